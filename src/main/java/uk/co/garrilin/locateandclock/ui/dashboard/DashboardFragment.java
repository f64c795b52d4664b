/*
 * Inflates the dashboard layout, fills the version label from HomeFragment's static m_ver, and
 * opens ImportsActivity when the import button is tapped.
 */
package uk.co.garrilin.locateandclock.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import uk.co.garrilin.locateandclock.R;
import uk.co.garrilin.locateandclock.ui.home.HomeFragment;

/** Shows the app's name and version, and opens the import of a customer's settings. */
public class DashboardFragment extends Fragment {

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        TextView version = root.findViewById(R.id.Version);
        // m_ver is read each time the view is created, so the label shows whatever HomeFragment
        // holds at that moment. The test expects "Version 1.0".
        version.setText("Version " + HomeFragment.m_ver);
        root.findViewById(R.id.btn_Import_settings).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), ImportsActivity.class)));
        return root;
    }
}
