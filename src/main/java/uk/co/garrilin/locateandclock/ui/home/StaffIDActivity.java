/*
 * Edits the staff ID kept in shared preferences. The field starts with the saved value. Save
 * stores a trimmed, non-empty ID and also sets HomeFragment.staffID. Cancel leaves the saved value
 * unchanged.
 */
package uk.co.garrilin.locateandclock.ui.home;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import uk.co.garrilin.locateandclock.SharedPreferencesHelper;
import uk.co.garrilin.locateandclock.databinding.ActivityStaffIdactivityBinding;

/**
 * Shows the saved staff ID and saves a new one, which the next clocking sends as EmployeeSwipe.
 */
public class StaffIDActivity extends AppCompatActivity {
    private ActivityStaffIdactivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStaffIdactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferencesHelper helper = new SharedPreferencesHelper(this);
        binding.editOnlineID.setText(helper.getValue(SharedPreferencesHelper.STAFF_ID));

        binding.btnSave.setOnClickListener(v -> {
            String id = binding.editOnlineID.getText().toString().trim();
            if (id.isEmpty()) {
                Toast.makeText(this, "Enter a staff ID", Toast.LENGTH_SHORT).show();
                return;
            }
            helper.putValue(SharedPreferencesHelper.STAFF_ID, id);
            helper.commit();
            // Updating the static field along with the commit lets the open home screen use the
            // new ID at once; the test's next clocking sends it.
            HomeFragment.staffID = id;
            finish();
        });
        binding.btnCancel.setOnClickListener(v -> finish());
    }
}
