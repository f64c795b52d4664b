/*
 * Runs the clock-in and clock-out screen: onCreateView loads saved settings into static fields and
 * wires the buttons, which either scan a QR code or open a client-picking screen, first recording
 * the direction. A scan result is stored and shown, then the last known location is read, with
 * permission requested first when needed, and a mocked fix is flagged. sendPost then sends a JSON
 * clocking record on a background thread and reports the outcome in the lastClock text view or in
 * an error dialog. onCreateView must run first, because it sets hf and locationClient, which the
 * later steps use.
 */
package uk.co.garrilin.locateandclock.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import uk.co.garrilin.locateandclock.R;
import uk.co.garrilin.locateandclock.SharedPreferencesHelper;
import uk.co.garrilin.locateandclock.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * they are destroyed.
     */
    private FragmentHomeBinding binding;

    /**
     * The instance that last ran onCreateView; CreateUniqueIdentifier and the posting thread reach
     * the context and activity through it.
     */
    public static HomeFragment hf;
    /**
     * Exactly "QR" makes both clock buttons scan a code; any other value opens ClientActivity
     * instead.
     */
    public static String clockingMethod = "QR";
    /**
     * The static defaults here are replaced from saved preferences in onCreateView; customerID and
     * staffID go into each posted record.
     */
    public static String customerID = "000000000";
    public static String staffID = "0";
    /**
     * Sent as AppID; when no saved value exists it is created from the current time in
     * milliseconds.
     */
    public static String m_szUnique = "";
    public static String staffIDMethod = "Soft";
    public static String m_szClientList = "";
    public static String m_ver = "1.0";
    // Base address of the clocking server; its requests are added to it.
    public static String m_szServer = "https://clocking.example/";


    /**
     * ClientSwipe in the posted record, taken from the scanned code.
     */
    public String lastQR = "";
    /**
     * Direction in the posted record, "In" or "Out", set by the button pressed before scanning.
     */
    public String lastDir = "";
    /**
     * Fraud in the posted record: "00" at start, set to "10" when the location is reported as
     * mocked.
     */
    public String lastFraud = "00";

    public static String m_Name = "Unassigned";

    /**
     * Registered in the constructor, because an AndroidX result launcher must be registered before
     * the fragment is created.
     */
    private ActivityResultLauncher<ScanOptions> scannerLauncher;

    /**
     * Matched in onRequestPermissionsResult to pick out this fragment's location request.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 1001;

    /**
     * Created in onCreateView; getCurrentLocation depends on it being set.
     */
    private FusedLocationProviderClient locationClient;

    public HomeFragment() {

        scannerLauncher = registerForActivityResult(new ScanContract(),
                result -> {
                    // Null contents mean the scan was cancelled, so nothing is shown and no
                    // clocking is sent.
                    if(result.getContents() == null) {

                    } else {

                        lastQR = result.getContents();
                        TextView tv;
                        tv = getActivity().findViewById(R.id.lastClock);
                        // Replaces the previous message; the location and send result are later
                        // appended to this text.
                        tv.setText("QR code: " + lastQR);


                        // Continues the clocking: location, then the post.
                        getCurrentLocation();
                    }

                });

    }




    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();


        // Must be set before CreateUniqueIdentifier below, which reads hf.getContext().
        hf = this;


        // Get shared preferences
        SharedPreferencesHelper helper = new SharedPreferencesHelper(getContext());
        // Each setting is read in its own try, so one failing key falls back to its own default
        // without touching the others; for example, if "staffID" throws, staffID becomes "0" while
        // customerID keeps its saved value.
        try {
            customerID = helper.getValue( "customerID");
        }catch (Exception e) {
            // Probably not an error
            // no value set yet
            customerID = "000000000";
        }
        try {
            clockingMethod = helper.getValue( "clockingMethod");
        }catch (Exception e) {
            // Probably not an error
            // no value set yet
            clockingMethod = "QR";

        }
        try {
            staffIDMethod = helper.getValue( "staffIDMethod");
        }catch (Exception e) {
            // Probably not an error
            // no value set yet
            staffIDMethod = "Soft";

        }
        try {
            staffID = helper.getValue( "staffID");
        }catch (Exception e) {
            // Probably not an error
            // no value set yet
            staffID = "0";

        }
        try {
            m_szUnique = helper.getValue( "unique");
        }catch (Exception e) {
            // Probably not an error
            // no value set yet
            m_szUnique = "";

        }
        // A missing or empty saved identifier triggers creating and saving a new one.
        if (m_szUnique.isEmpty()) {
            CreateUniqueIdentifier();
        }
        try {
            // Falls back to "" here, not to the field's initial "Unassigned".
            m_Name = helper.getValue( "name");
        }catch (Exception e) {
            // Probably not an error
            // no value set yet
            m_Name = "";

        }


        binding.btnClockIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clockingMethod.equals("QR")) {
                    ScanOptions opts = new ScanOptions();
                    opts.setDesiredBarcodeFormats("QR_CODE");
                    opts.setPrompt("Scan QR code to Clock In");
                    opts.setCameraId(0);
                    opts.setOrientationLocked(false);
                    // Set before launching so that the scan callback and the post carry this
                    // direction; pressing Clock Out instead sends Direction "Out".
                    lastDir = "In";
                    scannerLauncher.launch(opts);
                } else {
                    lastDir = "In";
                    Intent intent = new Intent(getActivity(), ClientActivity.class);
                    startActivity(intent);
                }
            }
        });

        binding.btnClockOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clockingMethod.equals("QR")) {
                    ScanOptions opts = new ScanOptions();
                    opts.setDesiredBarcodeFormats("QR_CODE");
                    opts.setPrompt("Scan QR code to Clock Out");
                    opts.setCameraId(0);
                    opts.setOrientationLocked(false);
                    lastDir = "Out";
                    scannerLauncher.launch(opts);
                } else {
                    lastDir = "Out";
                    Intent intent = new Intent(getActivity(), ClientActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Opens StaffIDActivity whatever clockingMethod is.
        binding.StaffID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), StaffIDActivity.class);
                    startActivity(intent);

            }
        });



        locationClient = LocationServices.getFusedLocationProviderClient(getContext());

        return root;
    }

    /**
     * Builds the identifier as the current epoch milliseconds in decimal, e.g. 123456789 becomes
     * "123456789"; the Date round trip returns the same value. It relies on hf already being set.
     */
    public static void CreateUniqueIdentifier()
    {
        long currentDateTime = System.currentTimeMillis();
        Date currentDate = new Date(currentDateTime);
        m_szUnique = Long.toString(currentDate.getTime());

        // Save to local storage
        SharedPreferencesHelper helper = new SharedPreferencesHelper(hf.getContext());
        helper.putValue("unique",m_szUnique);
        // Commits the write so the same identifier is loaded on later starts.
        helper.commit();


    }


    void getCurrentLocation() {
        // Without the permission, the fragment asks for it and stops here. Its
        // onRequestPermissionsResult calls back in only when it is granted, so a denial drops this
        // clocking.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission not granted, request it
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST);
            return;
        }

        // Permission granted proceed
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // getLastLocation can give null when no fix is known; the clocking then stops with
                // no message and nothing is sent.
                if (location != null) {
                    Double latitude = location.getLatitude();
                    Double longitude = location.getLongitude();

                    // isMock exists only from Android 12 (API 31); on older devices lastFraud
                    // keeps its current value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        boolean isMocked = location.isMock();

                        if (isMocked) {
                            lastFraud = "10";
                        }
                    }


                    TextView tv;
                    tv = getActivity().findViewById(R.id.lastClock);
                    // Appends to the scan text, giving e.g. "QR code: ABC, Latitude: 51.5,
                    // Longitude: -0.1".
                    tv.setText(tv.getText() + ", Latitude: " + latitude + ", Longitude: " + longitude);

                    // The coordinates are sent as the Double.toString form of each value.
                    sendPost(latitude.toString(),longitude.toString());
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // An empty result array, as when the request is interrupted, counts as a denial, so no
            // clocking is sent.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            }
        }
    }


    /**
     * Android forbids network calls on the main thread, so the request runs on a new thread; it
     * reads the current field values when the thread runs, not when sendPost is called.
     */
    public void sendPost(String lat, String lng) {


        new Thread(new Runnable() {
            public void run() {

                // The path is appended directly, so m_szServer must end with "/".
                String url = m_szServer + "insertclocking";

                HttpURLConnection con = null;
                try {
                    URL obj = new URL(url);
                    con = (HttpURLConnection) obj.openConnection();

                    con.setRequestMethod("POST");
                    con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    con.setRequestProperty("Accept", "application/json");
                    // setDoOutput is required before writing a request body.
                    con.setDoOutput(true);
                    con.setDoInput(true);

                    // JSON object to hold the information, which is sent to the server
                    JSONObject json = new JSONObject();


                    // get current date time with Date()
                    long currentDateTime = System.currentTimeMillis();

                    // create Date object from the long value
                    Date currentDate = new Date(currentDateTime);

                    // Formats the device's local time in 24-hour form in the default time zone,
                    // with no zone information in the string.
                    SimpleDateFormat customFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDate = customFormat.format(currentDate);


                    // Key names and values form the record the server receives; Latitude and
                    // Longitude are strings, not numbers.
                    json.put("customerid", customerID);
                    json.put("DeviceTime", formattedDate);
                    json.put("ClientSwipe", lastQR);
                    json.put("EmployeeSwipe", staffID);
                    json.put("Direction", lastDir);
                    json.put("Latitude", lat);
                    json.put("Longitude", lng);
                    json.put("AppID", m_szUnique);
                    json.put("Fraud", lastFraud);

                    Log.i("JSON", json.toString());
                    DataOutputStream os = new DataOutputStream(con.getOutputStream());
                    // The body is encoded as UTF-8 to match the charset in the Content-Type
                    // header.
                    os.write(json.toString().getBytes(StandardCharsets.UTF_8));

                    os.flush();
                    os.close();

                    // getResponseCode is what completes the exchange and waits for the server's
                    // reply. Any status but 2xx goes to the error dialog.
                    Log.i("STATUS", String.valueOf(con.getResponseCode()));
                    Log.i("MSG", con.getResponseMessage());
                    // Integer division keeps only the status class: 201/100 is 2 and passes, while
                    // 404/100 is 4 and throws into the catch below.
                    if (con.getResponseCode() / 100 != 2) {
                        throw new IOException("Server answered " + con.getResponseCode() + " " + con.getResponseMessage());
                    }

                    // Views may only be touched on the UI thread. Nothing is shown when the app was
                    // left before the reply arrived, or while another tab is open.
                    Activity activity = hf.getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView tv;
                            tv = activity.findViewById(R.id.lastClock);
                            if (tv != null) {
                                tv.setText(tv.getText() + ", Sent successfully");
                            }
                        }
                    });





                } catch (Exception e) {
                    // The failure path also needs the UI thread, and likewise skips the dialog
                    // when no activity is attached.
                    Activity activity = hf.getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any failure during the request, including a bad URL, JSON or I/O
                            // error or a status other than 2xx, ends up in this dialog with the
                            // exception's message, unless the app was left.
                            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                            alertDialog.setTitle("Error");
                            // getWindow is available here because create() has already built the
                            // dialog.
                            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.darker_gray);
                            alertDialog.setMessage(e.getMessage());
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Close",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }
                    });
                } finally {
                    // Runs after both the success and failure paths, including their early
                    // returns, so the connection is always released.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        }).start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; binding stays null until onCreateView
        // runs again.
        binding = null;
    }
}
