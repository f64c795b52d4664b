/*
 * Takes a customer ID from the screen, fetches that customer's settings from the server over HTTP
 * on a background thread, stores them in shared preferences and returns through a callback.
 * onCreate only checks the input and hands off to the static importSettings, which ClientActivity
 * also calls for its refresh button. The network call, the saving and the error dialog therefore
 * live in one place. The server base comes from HomeFragment.m_szServer, shared static state that
 * the tests point at their local server.
 */
package uk.co.garrilin.locateandclock.ui.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import uk.co.garrilin.locateandclock.MainActivity;
import uk.co.garrilin.locateandclock.R;
import uk.co.garrilin.locateandclock.SharedPreferencesHelper;
import uk.co.garrilin.locateandclock.databinding.ActivityImportsBinding;
import uk.co.garrilin.locateandclock.ui.home.HomeFragment;

/** Imports a customer's settings from the clocking server. */
public class ImportsActivity extends AppCompatActivity {
    private ActivityImportsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImportsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnImport.setOnClickListener(v -> {
            // Trimming first means an ID of only spaces counts as empty and is refused with a
            // toast rather than sent.
            String customerID = binding.editCustomerID2.getText().toString().trim();
            if (customerID.isEmpty()) {
                Toast.makeText(this, "Enter a customer ID", Toast.LENGTH_SHORT).show();
                return;
            }
            // finish is passed as done, so it runs only on success. A failed import leaves this
            // screen open for another try, as the unknown-customer test checks.
            importSettings(this, customerID, this::finish);
        });
        binding.btnCancelImport.setOnClickListener(v -> finish());
    }

    /**
     * Posts the customer ID to the server's getsettings on its own thread, saves the settings of
     * the reply with the ID in one commit, shows the name in MainActivity's header and then runs
     * done on the UI thread. A failure shows the "Error" dialog, unless the screen was left, and
     * saves nothing.
     */
    public static void importSettings(Activity activity, String customerID, Runnable done) {
        // The request runs off the main thread because Android forbids network calls on it. Every
        // view change goes back through runOnUiThread.
        new Thread(() -> {
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(HomeFragment.m_szServer + "getsettings").openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                con.setRequestProperty("Accept", "application/json");
                con.setDoOutput(true);
                JSONObject request = new JSONObject();
                request.put("customerid", customerID);
                try (OutputStream os = con.getOutputStream()) {
                    os.write(request.toString().getBytes("UTF-8"));
                }
                // Any status other than 200 becomes an IOException whose message the catch below
                // shows in the dialog, for example "Server answered 404 Not Found" for an unknown
                // customer.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Server answered " + con.getResponseCode() + " " + con.getResponseMessage());
                }
                // The \A delimiter makes next() return the whole body as one token. An empty body
                // makes next throw, and that also lands in the catch.
                JSONObject reply = new JSONObject(new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next());

                // Nothing is written until the reply has parsed, and all five values go out in one
                // commit. A failure at any earlier step leaves the old settings as they were.
                SharedPreferencesHelper helper = new SharedPreferencesHelper(activity);
                helper.putValue(SharedPreferencesHelper.CUSTOMER_ID, customerID);
                for (String key : new String[]{SharedPreferencesHelper.NAME, SharedPreferencesHelper.CLOCKING_METHOD,
                        SharedPreferencesHelper.STAFF_ID_METHOD, SharedPreferencesHelper.CLIENT_LIST}) {
                    // optString gives an empty string for a key the reply lacks, so a missing
                    // field overwrites any earlier saved value with an empty string.
                    helper.putValue(key, reply.optString(key));
                }
                helper.commit();
                activity.runOnUiThread(() -> {
                    // The header is updated before done runs, so the caller returns to a main
                    // screen that already shows the new customer name.
                    TextView header = MainActivity.m_mn.findViewById(R.id.CustomerMain);
                    header.setText(reply.optString(SharedPreferencesHelper.NAME));
                    done.run();
                });
            } catch (Exception e) {
                activity.runOnUiThread(() -> {
                    // A screen that was left gets no dialog.
                    if (!activity.isFinishing()) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Error")
                                .setMessage(e.getMessage())
                                .setPositiveButton("Close", null)
                                .show();
                    }
                });
            } finally {
                // disconnect runs on success and failure alike, after the reply is read or the
                // error is handed to the dialog.
                if (con != null) {
                    con.disconnect();
                }
            }
        }).start();
    }
}
