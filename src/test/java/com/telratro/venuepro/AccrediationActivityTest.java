/*
 * Drives the accreditation scanner reached through the signed-in hub's non-event drawer, feeds it
 * a QR code through the shared scan helper, and checks the list activity it opens against the fake
 * server's stored history. Each test opens the scanner with open, scans, follows to the list and
 * polls the list's adapter before reading its texts. history reads the server's JSON directly, so
 * a test can confirm what the app recorded and not only what it shows.
 */
package com.telratro.venuepro;

import static com.telratro.venuepro.StadiumCheckInActivityTest.scan;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.AccrediationActivity;
import com.telratro.venuepro.activities.AccrediationListActivity;
import com.telratro.venuepro.activities.PageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Person and vehicle accreditation from the non-event menu: a QR scan in or out, then its history. */
public class AccrediationActivityTest extends VenueAppTest {

    @Before
    public void allowCamera() {
        // Runs before every test, so the scanner activity opened later already holds the camera
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Signs in, opens the non-event drawer menu, taps the tile by its label and returns the
     * scanner activity that the tap started.
     */
    private AccrediationActivity open(String tile) {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.drawer(hub, R.id.nonevent);
        PageListActivityTest.tap(hub, tile);
        return follow(AccrediationActivity.class);
    }

    /**
     * Finds the accreditation entry in the fake server's data by id and returns its history array;
     * the test fails if no entry has that id.
     */
    private JsonArray history(int accreditationId) {
        for (JsonElement e : server.data.getAsJsonArray("accreditations")) {
            if (e.getAsJsonObject().get("accreditationId").getAsInt() == accreditationId) {
                return e.getAsJsonObject().getAsJsonArray("history");
            }
        }
        throw new AssertionError("no accreditation");
    }

    private static int rows(AccrediationListActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerview_accrediation);
        // Reports 0 while no adapter is set yet, so waitFor can poll this before the data has
        // arrived.
        return recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
    }

    @Test
    public void aPersonsCheckInIsRecordedAndListed() {
        AccrediationActivity scanner = open("Person accreditation");
        assertEquals("Person Accrediation", text(scanner, R.id.txt_header));
        assertEquals("Check in", text(scanner, R.id.txt_qr_type));
        // The header and mode label show the scanner starts in check-in mode, and a person code
        // scanned here leads on to the list.
        scan(scanner, "ACC-P-701");
        AccrediationListActivity list = follow(AccrediationListActivity.class);
        waitFor(() -> rows(list) == 1);
        assertEquals("Jordan Lee", text(list, R.id.txt_personname));
        // A flag of 1 marks the first history entry of this accreditation as the check-in just
        // recorded.
        assertEquals(1, history(701).get(0).getAsJsonObject().get("checkInFlag").getAsInt());
    }

    @Test
    public void aVehiclesCheckOutIsListedNewestFirst() {
        AccrediationActivity scanner = open("Vehicle accreditation");
        assertEquals("Vehicle Accrediation", text(scanner, R.id.txt_header));
        click(scanner, R.id.txt_out);
        assertEquals("Check out", text(scanner, R.id.txt_qr_type));
        scan(scanner, "ACC-V-702");
        AccrediationListActivity list = follow(AccrediationListActivity.class);
        // The vehicle starts with one history entry, so the new check-out makes two rows, with the
        // check-out stored second and flagged 2.
        waitFor(() -> rows(list) == 2);
        assertEquals("Chris Doyle - KX21 BFD", text(list, R.id.txt_personname));
        JsonObject last = history(702).get(1).getAsJsonObject();
        assertEquals(2, last.get("checkInFlag").getAsInt());
        RecyclerView recycler = list.findViewById(R.id.recyclerview_accrediation);
        // Measuring and laying out over a fixed 1000 by 2000 area makes the RecyclerView create
        // its child rows; without it getChildAt(0) would return null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        // The top row shows the newest entry's time, formatted by the same utility the app uses,
        // which proves the list is ordered newest first.
        assertEquals(com.telratro.venuepro.utils.Utils.gettodolisttime(last.get("checkInOutTimeStamp").getAsString()),
                ((android.widget.TextView) recycler.getChildAt(0).findViewById(R.id.txt_inout_time)).getText().toString());
    }

    @Test
    public void anUnknownCodeShowsTheServersReason() {
        AccrediationActivity scanner = open("Person accreditation");
        // A vehicle code scanned from the person screen is refused: the list shows the server's
        // message in its empty-state view, and the vehicle's history keeps its single entry.
        scan(scanner, "ACC-V-702");
        AccrediationListActivity list = follow(AccrediationListActivity.class);
        waitFor(() -> list.findViewById(R.id.txt_noaccrediation).getVisibility() == View.VISIBLE);
        assertEquals("Invalid accreditation QR", text(list, R.id.txt_noaccrediation));
        assertEquals(1, history(702).size());
    }
}
