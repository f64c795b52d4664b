/*
 * Sets up the app's main screen. On creation the activity stores itself in a static field,
 * inflates its layout through the binding, and asks in one batch for any camera and location
 * permissions not yet granted. It then links the bottom navigation bar to the navigation host and
 * shows HomeFragment.m_Name in the CustomerMain text. The permission results are ignored.
 * getAppContext reads the static instance, so it only works after some MainActivity has run
 * onCreate.
 */
package uk.co.garrilin.locateandclock;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import uk.co.garrilin.locateandclock.databinding.ActivityMainBinding;
import uk.co.garrilin.locateandclock.ui.home.HomeFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the most recently created instance; it is only assigned in onCreate, so it stays null
     * until the first onCreate runs.
     */
    public static MainActivity m_mn;
    private ActivityMainBinding binding;  // ViewBinding
    // The permission result is not acted upon.
    private ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), results -> {
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, so getAppContext already works in code reached from the rest of
        // onCreate.
        m_mn = this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());  // ViewBinding
        // Must come before findViewById and findNavController, which search this view hierarchy.
        setContentView(binding.getRoot());
        checkPermission();


        // Looked up by ID rather than through binding.navView; both resolve to the same view under
        // R.id.nav_view.
        BottomNavigationView navView = findViewById(R.id.nav_view);

        // Finds the controller through the host fragment that setContentView attached; if no
        // controller is found under that ID, findNavController throws IllegalStateException.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(navView, navController);
        TextView tx = findViewById(R.id.CustomerMain);
        // HomeFragment.m_Name is read only once, here, so later changes to it are not shown until
        // the activity is created again.
        tx.setText(HomeFragment.m_Name);
    }
    /**
     * Asks in one request, as only one can be in flight, for the camera and for fine location;
     * if fine location is already granted, coarse location and extra commands are not asked for
     * either.
     */
    private void checkPermission() {
        // Holds only permissions that are still missing; for example, if neither camera nor fine
        // location is granted it ends up as CAMERA, FINE, COARSE, EXTRA_COMMANDS.
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Directly ask for the permission
            permissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Directly ask for the permission
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissions.add(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        }
        // An empty list means everything needed is already granted, so no request is launched and
        // no dialog appears.
        if (!permissions.isEmpty()) {
            requestPermissionLauncher.launch(permissions.toArray(new String[0]));
        }
    }
    /**
     * Throws NullPointerException if no MainActivity has been created yet in this process; the
     * application context it returns outlives the activity.
     */
    public static Context getAppContext() {
        return MainActivity.m_mn.getApplicationContext();
    }
}
