/*
 * Lists the customer's sites from the saved comma-separated client list in a spinner. On Continue
 * it records the chosen position, writes the site name into HomeFragment's lastQR and status line,
 * and calls its getCurrentLocation; the tests then see a clocking with that site reach the server.
 * Refresh re-imports the customer's settings through ImportsActivity.importSettings, passing
 * showSites as the callback so the spinner is redrawn from the new list.
 */
package uk.co.garrilin.locateandclock.ui.home;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import uk.co.garrilin.locateandclock.R;
import uk.co.garrilin.locateandclock.SharedPreferencesHelper;
import uk.co.garrilin.locateandclock.databinding.ActivityClientBinding;
import uk.co.garrilin.locateandclock.ui.dashboard.ImportsActivity;

/**
 * Clocks at a site chosen from the customer's client list, in the direction HomeFragment set
 * before opening this screen.
 */
public class ClientActivity extends AppCompatActivity {
    private ActivityClientBinding binding;
    private SharedPreferencesHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClientBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        helper = new SharedPreferencesHelper(this);
        showSites();

        binding.btnContinue.setOnClickListener(v -> {
            Object site = binding.spinnerSites.getSelectedItem();
            // getSelectedItem is null only when the adapter is empty, that is, when the saved list
            // is blank.
            if (site == null) {
                Toast.makeText(this, "No site to choose", Toast.LENGTH_SHORT).show();
                return;
            }
            // The position is saved so showSites can select it again next time. The test picks
            // index 1 and reads back 1.
            helper.putInt(SharedPreferencesHelper.CLIENT_INDEX, binding.spinnerSites.getSelectedItemPosition());
            helper.commit();

            // The chosen site stands where a scanned code would.
            HomeFragment hf = HomeFragment.hf;
            hf.lastQR = site.toString();
            TextView tv = hf.getActivity().findViewById(R.id.lastClock);
            tv.setText("Site: " + hf.lastQR);
            // lastQR is set before this call; the clocking the test then sees carries it as
            // ClientSwipe.
            hf.getCurrentLocation();
            finish();
        });
        binding.btnRefresh.setOnClickListener(v -> ImportsActivity.importSettings(this,
                helper.getValue(SharedPreferencesHelper.CUSTOMER_ID), this::showSites));
        binding.btnCancel2.setOnClickListener(v -> finish());
    }

    /** Fills the spinner from the saved client list and selects the saved site. */
    private void showSites() {
        String list = helper.getValue(SharedPreferencesHelper.CLIENT_LIST).trim();
        // An empty list gives no sites, rather than the single empty entry split would produce.
        // Spaces around commas are dropped, so "Site A , Site B" gives two names.
        String[] sites = list.isEmpty() ? new String[0] : list.split("\\s*,\\s*");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sites);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerSites.setAdapter(adapter);
        int index = helper.getInt(SharedPreferencesHelper.CLIENT_INDEX);
        // After a refresh the list may be shorter than before, so a saved index past its end is
        // not applied. For example, index 2 with two sites leaves the default first item selected.
        if (index < sites.length) {
            binding.spinnerSites.setSelection(index);
        }
    }
}
