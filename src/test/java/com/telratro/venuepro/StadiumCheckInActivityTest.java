/*
 * Tests check-in and check-out by QR code and NFC card, and provides the helpers the other scanner
 * and NFC tests import. followWithController builds the last requested screen from its intent and
 * keeps the controller. tapCard sends a tag-discovered intent carrying the card id. scan calls the
 * screen's ZXing result handler directly. dialogMessage and press read and act on the latest
 * dialog. Each test checks the status line and the attendance records in the test server's data.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.StadiumCheckInActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

/** Check-in and out by QR code and NFC card, from the dashboard's and the event menu's tiles. */
public class StadiumCheckInActivityTest extends VenueAppTest {

    @Before
    public void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the device has an NFC reader
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // With both the NFC feature flag and the hardware set, NfcAdapter.getDefaultAdapter
        // returns an adapter, so a screen can enable foreground dispatch, as checked in the
        // assembly test.
        ShadowNfcAdapter.setNfcHardwareExists(true);
    }

    /** Starts the screen the app asked for last, keeping its controller for the NFC intents. */
    static <T extends Activity> ActivityController<T> followWithController(Class<T> expected) {
        // Consumes the next started intent, and fails if the app requested a different screen.
        Intent intent = PageListActivityTest.nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the lifecycle through resume, so work done on resume, such as enabling NFC
        // dispatch, has already happened.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** A card tapped on the reader, as the foreground dispatch delivers it. */
    static void tapCard(ActivityController<?> screen, byte... id) {
        // Only the action and the EXTRA_ID bytes are set, with no Tag object, so the screen
        // receives the raw id.
        screen.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id));
        settle();
    }

    /** A QR code decoded by the scanner. */
    static void scan(Object screen, String code) {
        ((me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler) screen)
                .handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        settle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has been shown, so waitFor predicates can compare
        // text without a null check.
        return dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the latest dialog (platform or AppCompat). */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The platform and AppCompat AlertDialog classes are unrelated, each with its own
        // getButton, so the cast must match the dialog actually shown.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        settle();
    }

    static JsonObject steward(VenueAppTest test, int stewardId) {
        // Finds the steward record by id in the server's data, and fails the test if there is
        // none.
        for (JsonElement e : test.server.data.getAsJsonArray("stewards")) {
            if (e.getAsJsonObject().get("stewardId").getAsInt() == stewardId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no steward");
    }

    private JsonArray attendance() {
        return server.data.getAsJsonArray("attendance");
    }

    private static String status(Activity screen) {
        return text(screen, R.id.txt_status);
    }

    @Test
    public void venueCheckInByQrRecordsTheScanAndShowsTheTime() {
        HomeMenusActivity menu = openTodaysEventMenu(signIn("alex.morgan", "Arena#2024"));
        PageListActivityTest.tap(menu, "Venue check-in");
        StadiumCheckInActivity screen = followWithController(StadiumCheckInActivity.class).get();
        assertEquals("Venue check-in", text(screen, R.id.txt_header));

        scan(screen, "STW021-RIVERSIDE");
        // After a check-in, the status reads "Venue check-in : " followed by the time.
        waitFor(() -> status(screen).startsWith("Venue check-in : "));
        assertTrue(shows(screen, "Sam Patel"));
        assertTrue(shows(screen, "Agency : Gateway Security Ltd"));
        assertEquals(1, attendance().size());
        JsonObject record = attendance().get(0).getAsJsonObject();
        assertEquals(21, record.get("stewardId").getAsInt());
        assertEquals("501", record.get("eventDetailId").getAsString());
        // Venue check-in records location "1", while the assembly point records "2".
        assertEquals("1", record.get("location").getAsString());
        // The shown time is the server's time formatted by the app's own Utils.getCheckinTimes, so
        // the test does not depend on a time format.
        assertTrue(status(screen).endsWith(com.telratro.venuepro.utils.Utils.getCheckinTimes(record.get("time").getAsString())));

        // the next person's scan follows; a second check-in is refused with the server's reason
        scan(screen, "STW021-RIVERSIDE");
        waitFor(() -> status(screen).equals("Already checked in"));
        // The refused second scan adds no record.
        assertEquals(1, attendance().size());
    }

    @Test
    public void aTappedCardChecksInAtTheAssemblyPoint() {
        HomeMenusActivity menu = openTodaysEventMenu(signIn("alex.morgan", "Arena#2024"));
        PageListActivityTest.tap(menu, "Assembly check-in");
        ActivityController<StadiumCheckInActivity> screen = followWithController(StadiumCheckInActivity.class);
        // The screen has foreground dispatch enabled for itself while resumed.
        assertSame(screen.get(), shadowOf(NfcAdapter.getDefaultAdapter(screen.get())).getEnabledActivity());

        // The test data ties these card bytes to Alex, steward 11.
        tapCard(screen, (byte) 0x04, (byte) 0xD5, (byte) 0xE6, (byte) 0xF7);
        waitFor(() -> status(screen.get()).startsWith("Assembly check-in : "));
        assertTrue(shows(screen.get(), "Alex Morgan"));
        assertEquals("2", attendance().get(0).getAsJsonObject().get("location").getAsString());
        assertEquals(11, attendance().get(0).getAsJsonObject().get("stewardId").getAsInt());
    }

    @Test
    public void employeeCheckFromTheDashboardOnlyLooksUp() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.tap(hub, "Employee Check");
        StadiumCheckInActivity screen = followWithController(StadiumCheckInActivity.class).get();
        assertEquals("Employee check", text(screen, R.id.txt_header));

        scan(screen, "STW022-RIVERSIDE");
        // The employee check only looks up. A "-" in the status means there is no check-in, and no
        // attendance is recorded.
        waitFor(() -> status(screen).equals("Venue check-in : -"));
        assertTrue(shows(screen, "Priya Shah"));
        assertEquals(0, attendance().size());
    }

    @Test
    public void anUnknownCodeShowsTheRefusalAndNoPerson() {
        HomeMenusActivity menu = openTodaysEventMenu(signIn("alex.morgan", "Arena#2024"));
        PageListActivityTest.tap(menu, "Venue check-out");
        StadiumCheckInActivity screen = followWithController(StadiumCheckInActivity.class).get();
        scan(screen, "NOT-A-BADGE");
        waitFor(() -> status(screen).equals("Invalid QR"));
        // For a refused code, the person details stay hidden and nothing is recorded.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_details).getVisibility());
        assertEquals(0, attendance().size());
    }
}
