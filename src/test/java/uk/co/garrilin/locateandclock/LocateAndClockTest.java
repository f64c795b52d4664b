/*
 * Runs the app under Robolectric against a local HTTP ClockingServer and drives it as a user
 * would: it taps buttons, answers the scanner and permission dialogs, and feeds a location fix. It
 * then waits for the server to record clockings or for an error dialog to appear. Each test starts
 * a fresh server on a free port, points HomeFragment.m_szServer at it, seeds shared preferences
 * through start and builds MainActivity. Because the app's network calls run on their own threads,
 * waitFor alternates running the main looper with short sleeps until a condition holds.
 */
package uk.co.garrilin.locateandclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import clockingserver.ClockingServer;
import uk.co.garrilin.locateandclock.ui.dashboard.ImportsActivity;
import uk.co.garrilin.locateandclock.ui.home.ClientActivity;
import uk.co.garrilin.locateandclock.ui.home.HomeFragment;
import uk.co.garrilin.locateandclock.ui.home.StaffIDActivity;

@RunWith(RobolectricTestRunner.class)
public class LocateAndClockTest {
    /**
     * Holds the settings table that getsettings answers from. The server's handler threads read
     * it, hence a concurrent map; tests fill it before the app asks.
     */
    private final Map<String, JSONObject> customers = new ConcurrentHashMap<>();
    private ClockingServer server;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port, so the address is known only after creation, and m_szServer is
        // set from it for each test.
        server = new ClockingServer(0, customers);
        HomeFragment.m_szServer = server.address();
    }

    @After
    public void stopServer() {
        // Stopping in @After frees the port even when a test fails.
        server.stop();
    }

    @Test
    public void startShowsHeaderHomeAndDashboard() {
        start(SharedPreferencesHelper.NAME, "Hill Care");
        // MainActivity asks for camera and fine location in one request on start; containsAll
        // still passes if other permissions are in the same request.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)));
        assertEquals("Hill Care", text(main, R.id.CustomerMain));
        assertEquals("Clock In", text(main, R.id.btn_clock_in));
        assertEquals("Clock Out", text(main, R.id.btn_clock_out));
        assertEquals("Staff ID", text(main, R.id.StaffID));

        navigate(R.id.navigation_dashboard);
        assertEquals("Locate and Clock", text(main, R.id.ProgName));
        assertEquals("Version 1.0", text(main, R.id.Version));
        // Navigating replaces the home fragment, so its buttons are gone from the view tree while
        // the dashboard shows.
        assertNull(main.findViewById(R.id.btn_clock_in));

        navigate(R.id.navigation_home);
        assertNotNull(main.findViewById(R.id.btn_clock_in));
        assertNull(main.findViewById(R.id.ProgName));
    }

    @Test
    public void qrClockInAndOutReachTheServer() throws Exception {
        start(SharedPreferencesHelper.CUSTOMER_ID, "C1", SharedPreferencesHelper.CLOCKING_METHOD, "QR",
                SharedPreferencesHelper.STAFF_ID, "S7");
        // The fix is given before the scan so that a location is already known when the scan
        // result arrives. false marks it as a real fix, not a mock one.
        giveFix(false);

        click(main, R.id.btn_clock_in);
        scan("SITE-42");
        waitFor(() -> text(main, R.id.lastClock).endsWith("Sent successfully"));
        // 51.5 and -0.125 are exact in binary, so their string forms match with no rounding.
        assertEquals("QR code: SITE-42, Latitude: 51.5, Longitude: -0.125, Sent successfully",
                text(main, R.id.lastClock));
        JSONObject in = server.clockings().get(0);
        assertEquals("SITE-42", in.getString("ClientSwipe"));
        assertEquals("In", in.getString("Direction"));
        assertEquals("C1", in.getString("customerid"));
        assertEquals("S7", in.getString("EmployeeSwipe"));
        assertEquals("51.5", in.getString("Latitude"));
        assertEquals("-0.125", in.getString("Longitude"));
        // Only the shape of DeviceTime is checked, yyyy-MM-dd HH:mm:ss, since its value comes from
        // the device clock.
        assertTrue(in.getString("DeviceTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertFalse(in.getString("AppID").isEmpty());
        // "00" is sent for a fix not marked as mock; mockFixSendsFraud10 expects "10" for a mock
        // one.
        assertEquals("00", in.getString("Fraud"));

        click(main, R.id.btn_clock_out);
        scan("SITE-42");
        waitFor(() -> server.clockings().size() == 2);
        JSONObject out = server.clockings().get(1);
        assertEquals("Out", out.getString("Direction"));
        // Both clockings carry the same AppID, so it stays the same from one clocking to the next.
        assertEquals(in.getString("AppID"), out.getString("AppID"));
    }

    @Test
    public void scanWithoutLocationPermissionClocksOnceItIsGranted() {
        start(SharedPreferencesHelper.CLOCKING_METHOD, "QR");
        // The denial answers the request made at start. The grant below answers the request the
        // app makes once the scan arrives without permission.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        click(main, R.id.btn_clock_in);
        scan("SITE-42");
        giveFix(false);
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        waitFor(() -> server.clockings().size() == 1);
    }

    @Test
    public void mockFixSendsFraud10() throws Exception {
        start(SharedPreferencesHelper.CLOCKING_METHOD, "QR");
        giveFix(true);
        click(main, R.id.btn_clock_in);
        scan("SITE-42");
        waitFor(() -> server.clockings().size() == 1);
        assertEquals("10", server.clockings().get(0).getString("Fraud"));
    }

    @Test
    public void cancelledScanSendsNothingAndServerErrorsShowTheError() {
        start(SharedPreferencesHelper.CLOCKING_METHOD, "QR");
        giveFix(false);
        click(main, R.id.btn_clock_in);
        // A cancelled scan returns RESULT_CANCELED with no data, and the status line stays empty.
        scan(null);
        assertEquals("", text(main, R.id.lastClock));

        // With the extra path segment, the request path no longer starts with any context the
        // server has, so the server answers 404.
        HomeFragment.m_szServer = server.address() + "missing/";
        click(main, R.id.btn_clock_in);
        scan("SITE-42");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertError("Server answered 404 Not Found");
        assertFalse(text(main, R.id.lastClock).endsWith("Sent successfully"));

        Dialog notFound = ShadowDialog.getLatestDialog();
        // With the server stopped, the connection itself fails, and the exception's message
        // reaches the dialog unchanged.
        server.stop();
        click(main, R.id.btn_clock_in);
        scan("SITE-42");
        // getLatestDialog still returns the earlier dialog, so comparing against it waits for a
        // new one.
        waitFor(() -> ShadowDialog.getLatestDialog() != notFound);
        assertError("Connection refused");
        assertTrue(server.clockings().isEmpty());
    }

    @Test
    public void repliesArrivingOnTheDashboardKeepTheAppRunning() {
        start(SharedPreferencesHelper.CLOCKING_METHOD, "QR");
        navigate(R.id.navigation_dashboard);
        // sendPost is called directly on the static fragment while the dashboard shows, so both
        // its success and its error dialog arrive with the home view gone.
        HomeFragment.hf.sendPost("51.5", "-0.125");
        waitFor(() -> server.clockings().size() == 1);
        HomeFragment.m_szServer = server.address() + "missing/";
        HomeFragment.hf.sendPost("51.5", "-0.125");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertError("Server answered 404 Not Found");
    }

    @Test
    public void staffIdIsSavedRefusedWhenEmptyAndKeptOnCancel() throws Exception {
        start(SharedPreferencesHelper.CLOCKING_METHOD, "QR", SharedPreferencesHelper.STAFF_ID, "S1");
        StaffIDActivity staff = open(R.id.StaffID, StaffIDActivity.class);
        assertEquals("S1", text(staff, R.id.editOnlineID));
        // A lone space trims to empty and is refused, and the screen stays open.
        enter(staff, R.id.editOnlineID, " ");
        click(staff, R.id.btnSave);
        assertEquals("Enter a staff ID", ShadowToast.getTextOfLatestToast());
        assertFalse(staff.isFinishing());

        enter(staff, R.id.editOnlineID, "S99");
        click(staff, R.id.btnSave);
        assertTrue(staff.isFinishing());
        assertEquals("S99", prefs().getValue(SharedPreferencesHelper.STAFF_ID));
        giveFix(false);
        click(main, R.id.btn_clock_in);
        scan("SITE-42");
        waitFor(() -> server.clockings().size() == 1);
        assertEquals("S99", server.clockings().get(0).getString("EmployeeSwipe"));

        staff = open(R.id.StaffID, StaffIDActivity.class);
        enter(staff, R.id.editOnlineID, "S5");
        // Cancel finishes without saving, so the stored ID stays S99 even though S5 was typed.
        click(staff, R.id.btnCancel);
        assertTrue(staff.isFinishing());
        assertEquals("S99", prefs().getValue(SharedPreferencesHelper.STAFF_ID));
    }

    @Test
    public void siteListClocksAtTheChosenSiteAndRefreshes() throws Exception {
        // The server holds three sites while the app has saved two, so the refresh below shows as
        // the count going from 2 to 3.
        customers.put("C1", new JSONObject().put("name", "Acme Care").put("clientList", "Site A,Site B,Site C"));
        start(SharedPreferencesHelper.CUSTOMER_ID, "C1", SharedPreferencesHelper.CLIENT_LIST, "Site A,Site B");
        giveFix(false);
        // With no CLOCKING_METHOD saved, Clock Out opens the site list rather than the scanner,
        // and the direction sent is still Out.
        ClientActivity client = open(R.id.btn_clock_out, ClientActivity.class);
        Spinner sites = client.findViewById(R.id.spinnerSites);
        assertEquals(2, sites.getCount());
        sites.setSelection(1);
        click(client, R.id.btnContinue);
        assertTrue(client.isFinishing());
        waitFor(() -> server.clockings().size() == 1);
        assertEquals("Site B", server.clockings().get(0).getString("ClientSwipe"));
        assertEquals("Out", server.clockings().get(0).getString("Direction"));
        assertEquals(1, prefs().getInt(SharedPreferencesHelper.CLIENT_INDEX));

        ClientActivity again = open(R.id.btn_clock_in, ClientActivity.class);
        Spinner refreshed = again.findViewById(R.id.spinnerSites);
        // Reopening selects the index saved by the last Continue.
        assertEquals(1, refreshed.getSelectedItemPosition());
        click(again, R.id.btnRefresh);
        waitFor(() -> refreshed.getCount() == 3);
        assertEquals("Site C", refreshed.getItemAtPosition(2));
    }

    @Test
    public void emptySiteListIsRefused() {
        // With no settings saved, the client list is blank, so the spinner is empty.
        start();
        giveFix(false);
        ClientActivity client = open(R.id.btn_clock_in, ClientActivity.class);
        click(client, R.id.btnContinue);
        assertEquals("No site to choose", ShadowToast.getTextOfLatestToast());
        assertFalse(client.isFinishing());
        assertTrue(server.clockings().isEmpty());
    }

    @Test
    public void importSavesTheCustomersSettings() throws Exception {
        customers.put("C9", new JSONObject().put("name", "Acme Care").put("clockingMethod", "QR")
                .put("staffIDMethod", "Soft").put("clientList", "Site A,Site B"));
        start();
        navigate(R.id.navigation_dashboard);
        ImportsActivity imports = open(R.id.btn_Import_settings, ImportsActivity.class);
        enter(imports, R.id.editCustomerID2, "C9");
        click(imports, R.id.btnImport);
        waitFor(imports::isFinishing);

        SharedPreferencesHelper prefs = prefs();
        assertEquals("C9", prefs.getValue(SharedPreferencesHelper.CUSTOMER_ID));
        assertEquals("Acme Care", prefs.getValue(SharedPreferencesHelper.NAME));
        assertEquals("QR", prefs.getValue(SharedPreferencesHelper.CLOCKING_METHOD));
        assertEquals("Soft", prefs.getValue(SharedPreferencesHelper.STAFF_ID_METHOD));
        assertEquals("Site A,Site B", prefs.getValue(SharedPreferencesHelper.CLIENT_LIST));
        assertEquals("Acme Care", text(main, R.id.CustomerMain));

        navigate(R.id.navigation_home);
        click(main, R.id.btn_clock_in);
        // The imported clocking method QR makes Clock In start the scanner, which shows the import
        // took effect.
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void importRefusesAnEmptyIdAndShowsAnUnknownCustomer() {
        start();
        navigate(R.id.navigation_dashboard);
        ImportsActivity imports = open(R.id.btn_Import_settings, ImportsActivity.class);
        // The customer ID field starts empty, so the first tap is refused with a toast.
        click(imports, R.id.btnImport);
        assertEquals("Enter a customer ID", ShadowToast.getTextOfLatestToast());

        enter(imports, R.id.editCustomerID2, "C404");
        click(imports, R.id.btnImport);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertError("Server answered 404 Not Found");
        assertFalse(imports.isFinishing());
        // Nothing was committed, so the customer ID still reads as empty.
        assertEquals("", prefs().getValue(SharedPreferencesHelper.CUSTOMER_ID));
    }

    /** Saves the settings given as key, value pairs, then starts the app as Android would. */
    private void start(String... settings) {
        SharedPreferencesHelper prefs = prefs();
        // Arguments must come in key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < settings.length; i += 2) {
            prefs.putValue(settings[i], settings[i + 1]);
        }
        prefs.commit();
        // setup runs create, start and resume, so MainActivity has its fragments and its
        // permission request in place before the test acts.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SharedPreferencesHelper prefs() {
        // Built on the application context, so it sees the same preferences the activities read
        // and write.
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
    }

    private void navigate(int item) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        // Idling runs the fragment change that the selection posts, so the new screen's views
        // exist when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void giveFix(boolean mock) {
        // The permission is granted first so the app may read the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.125);
        // A current timestamp makes this the newest last known fix, the one getLastLocation
        // returns.
        fix.setTime(System.currentTimeMillis());
        fix.setMock(mock);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Answers the scanner that the app started: with a code, or cancelled for null. */
    private void scan(String code) {
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner's reply carries the code under the SCAN_RESULT extra; a null code sends
        // RESULT_CANCELED with no data at all.
        shadowOf(main).receiveResult(scanner, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra("SCAN_RESULT", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the app's last permission request, as the user would in Android's dialog. */
    private void answerPermissions(int result) {
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        // Robolectric records the permission dialog as an activity started for result. It is
        // answered here with one result for each requested permission.
        Intent dialog = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button in the main screen that starts an activity, and starts it. */
    private <T extends Activity> T open(int button, Class<T> type) {
        click(main, button);
        // getNextStartedActivity also removes the intent from the queue, so each open sees only
        // the activity its own tap started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so it receives any extras the app put
        // in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void assertError(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is read from AppCompat's alertTitle view, since the app builds its dialogs
        // with androidx's AlertDialog.
        assertEquals("Error", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling afterwards runs anything the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enter(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until done holds, while the app's network threads work. */
    private static void waitFor(BooleanSupplier done) {
        // Ten seconds bound the wait, so a clocking that never arrives fails with "timed out"
        // instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause gives the app's network thread time to work between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
