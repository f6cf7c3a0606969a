/*
 * Robolectric tests of the incident screens, each starting from the dashboard's Incidents list and
 * opening a row's Details to reach the update screen. They check what the screens show and what
 * the fake server stored in its JSON store. Reads of server.data hold that object's monitor, so a
 * check sees the store as a whole. Helpers find a list row by title and action, choose a status or
 * action through its field and spinner, and fake a gallery answer to the upload chooser.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.IncidentEmployeeLocationActivity;
import com.telratro.venuepro.activities.IncidentNewListActivity;
import com.telratro.venuepro.activities.InvestigationNewListActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.UpdateIncidentNewActivity;
import com.telratro.venuepro.fragment.FragmentMyIncident;
import com.telratro.venuepro.utils.Permissions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Base64;

/** Incidents: update an incident, turn it into an investigation, see where it was reported. */
public class UpdateIncidentNewActivityTest extends VenueAppTest {

    private static final String SPILL = "Spilled drinks on the concourse stairs"; // incident 2, non-medical, New
    private static final String FAINT = "Fan fainted in the queue at Gate 4"; // incident 1, medical, In Progress
    /**
     * Image bytes served for every picked photo; the upload test compares the server's stored
     * Base64 for a photo with these bytes re-encoded.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void updateStoresStatusActionCommentAndPhotoAndTheListAndHistoryShowIt() {
        UpdateIncidentNewActivity update = details(openIncidents(signIn("alex.morgan", "Arena#2024")), SPILL);
        // choose taps the status field first, then selects the entry in the spinner behind it.
        choose(update, R.id.txt_status, R.id.statusspinner, "In Progress");
        waitFor(() -> ((Spinner) update.findViewById(R.id.actionSpinner)).getCount() == 3); // Select Action + 2
        choose(update, R.id.txt_action, R.id.actionSpinner, "Area cordoned off");
        assertEquals("Area cordoned off", text(update, R.id.txt_action));
        type(update, R.id.edit_steward_commentd, "Stairs mopped and taped off");
        pickPhoto(update);
        // The slider holds the incident's existing photo plus the one just picked.
        assertEquals(2, ((ViewPager) update.findViewById(R.id.img_slider)).getAdapter().getCount());
        click(update, R.id.update_btn);
        waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (server.data) {
            JsonObject stored = incident(2);
            // The chosen status and action are stored by their ids, here 2 and 4.
            assertEquals(2, stored.get("status").getAsInt());
            assertEquals(4, stored.get("actionTaken").getAsInt());
            assertEquals("Stairs mopped and taped off", stored.get("stewardComments").getAsString());
            JsonArray photos = stored.getAsJsonArray("photos");
            assertEquals(2, photos.size());
            // The photos array holds keys into incidentPhotos; the second key is the new upload,
            // whose stored value must be the picked bytes in Base64.
            assertEquals(Base64.getEncoder().encodeToString(PNG),
                    server.data.getAsJsonObject("incidentPhotos").get(photos.get(1).getAsString()).getAsString());
            // The update adds one history row to the fixture's one, giving two for this incident.
            assertEquals(2, history(2));
        }
        IncidentNewListActivity list = follow(IncidentNewListActivity.class);
        waitFor(() -> shows(list, SPILL));
        // The list row shows the new status in capitals, without spaces.
        assertTrue(visibleTexts(row(list, SPILL, "Details")).contains("INPROGRESS"));
        UpdateIncidentNewActivity again = details(list, SPILL);
        // Tapping the header shows the history list that the next lines read.
        click(again, R.id.layout_header_history);
        String history = visibleTexts(again.findViewById(R.id.recyclerview_historylist)).toString();
        assertTrue(history, history.contains("In Progress") && history.contains("Stairs mopped and taped off"));
    }

    @Test
    public void deletingAnUploadedImageRemovesItFromTheVenue() {
        UpdateIncidentNewActivity update = details(openIncidents(signIn("alex.morgan", "Arena#2024")), SPILL);
        ViewPager slider = update.findViewById(R.id.img_slider);
        // The incident starts with one stored photo, held in the store under the key
        // "2-stairs.png".
        assertEquals(1, slider.getAdapter().getCount());
        slider.findViewById(R.id.iv_close).performClick();
        waitFor(() -> "Image Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.data) {
            assertEquals(0, incident(2).getAsJsonArray("photos").size());
            assertFalse(server.data.getAsJsonObject("incidentPhotos").has("2-stairs.png"));
        }
        assertEquals(0, slider.getAdapter().getCount());
    }

    @Test
    public void aPickedPhotoDeletedBeforeTheUpdateLeavesTheOtherToUpload() {
        UpdateIncidentNewActivity update = details(openIncidents(signIn("alex.morgan", "Arena#2024")), FAINT);
        // Tapping btnMobile gets the update past the person check that the refusal test shows
        // through txt_personError.
        click(update, R.id.btnMobile);
        pickPhoto(update);
        pickPhoto(update);
        ViewPager slider = update.findViewById(R.id.img_slider);
        assertEquals(2, slider.getAdapter().getCount());
        // Incident 1 starts without photos, so the slider counts only the two picks; removing one
        // leaves a single photo, the only one uploaded.
        slider.findViewById(R.id.iv_close).performClick();
        assertEquals(1, slider.getAdapter().getCount());
        click(update, R.id.update_btn);
        waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.data) {
            assertEquals(1, incident(1).getAsJsonArray("photos").size());
        }
    }

    @Test
    public void updateIsRefusedWithoutPersonAbilityOrStatusAndPhotosWithoutPermission() {
        UpdateIncidentNewActivity update = details(openIncidents(signIn("alex.morgan", "Arena#2024")), FAINT);
        click(update, R.id.update_btn);
        // The first save is stopped at once by the person check.
        assertEquals(View.VISIBLE, update.findViewById(R.id.txt_personError).getVisibility());

        click(update, R.id.btnMobile);
        // Choosing the placeholder entry makes the status check fail next.
        choose(update, R.id.txt_status, R.id.statusspinner, "Select Status");
        click(update, R.id.update_btn);
        assertEquals("Please Select Status", ((TextInputLayout) update.findViewById(R.id.lblStatus)).getError().toString());

        // no media permission yet: the app asks, and a refusal ends the upload
        click(update, R.id.txt_upload);
        // Without granted media permissions, the upload asks for them; Robolectric records that
        // request as an activity started for result, here with code 4.
        assertEquals(4, shadowOf(update).getNextStartedActivityForResult().requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Every permission in Permissions.permissions() is denied, which must end the upload with
        // a toast.
        update.onRequestPermissionsResult(4, Permissions.permissions(), denied);
        assertEquals("You can not upload the file now!", ShadowToast.getTextOfLatestToast());

        settle();
        synchronized (server.data) {
            // Neither refusal reached the server: the incident keeps its single history row and
            // its stored status 2.
            assertEquals(1, history(1));
            assertEquals(2, incident(1).get("status").getAsInt());
        }
    }

    @Test
    public void investigateOnAListRowAfterConfirmingMovesTheIncidentToInvestigations() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        IncidentNewListActivity list = openIncidents(hub);
        PageListActivityTest.tapIn(row(list, SPILL, "Investigate"), "Investigate");
        // Declining the confirmation leaves the incident as it was.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_submit).performClick();
        settle();
        assertFalse(investigative(2));

        PageListActivityTest.tapIn(row(list, SPILL, "Investigate"), "Investigate");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_submit).performClick();
        waitFor(() -> "Investigation Created Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(investigative(2));
        // After confirming, the app reloads the list, which no longer shows the incident.
        IncidentNewListActivity reloaded = follow(IncidentNewListActivity.class);
        waitFor(() -> shows(reloaded, FAINT));
        assertFalse(shows(reloaded, SPILL));

        // today's event menu: the drawer's upcoming events, Spring Concert, go to the event
        HomeMenusActivity menu = openTodaysEventMenu(hub);
        PageListActivityTest.tap(menu, "Investigations");
        InvestigationNewListActivity investigations = follow(InvestigationNewListActivity.class);
        waitFor(() -> shows(investigations, "Slip hazard")); // investigation rows show the incident type
        assertTrue(shows(investigations, "Crowd disturbance"));
    }

    @Test
    public void investigateOnTheUpdateScreenMovesTheIncidentToInvestigations() {
        UpdateIncidentNewActivity update = details(openIncidents(signIn("alex.morgan", "Arena#2024")), FAINT);
        click(update, R.id.covertToInvestigationButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_submit).performClick();
        waitFor(() -> "Investigation Created Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(investigative(1));
        IncidentNewListActivity reloaded = follow(IncidentNewListActivity.class);
        waitFor(() -> shows(reloaded, SPILL));
        assertFalse(shows(reloaded, FAINT));
    }

    @Test
    public void locationControlOpensTheMapScreenWhereTheIncidentWasReported() {
        IncidentNewListActivity list = openIncidents(signIn("alex.morgan", "Arena#2024"));
        UpdateIncidentNewActivity update = details(list, SPILL);
        click(update, R.id.steward_location);
        IncidentEmployeeLocationActivity location = follow(IncidentEmployeeLocationActivity.class);
        // The map screen receives the page name and the reported coordinates as string extras.
        assertEquals("Incident", location.getIntent().getStringExtra("Pagename"));
        assertEquals("51.5036", location.getIntent().getStringExtra("CreateLat"));
        assertEquals("-0.1201", location.getIntent().getStringExtra("Createlong"));
        // no map here (no Play services): the screen stays open without one, and never places its marker
        assertFalse(location.isFinishing());

        // the venue has no position for an incident reported without one: the app says so and stays
        synchronized (server.data) {
            // Blanking lat on incident 1 in the store before its details open means the screen
            // loads an empty position.
            incident(1).addProperty("lat", "");
        }
        UpdateIncidentNewActivity other = details(list, FAINT);
        click(other, R.id.steward_location);
        waitFor(() -> "History Not Created".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PageListActivityTest.nextStarted());
    }

    // ---- helpers ----

    /** The hub's dashboard tile "Incidents", with the incidents of today's event loaded. */
    private IncidentNewListActivity openIncidents(PageListActivity hub) {
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout1), "Incidents"); // the event tile of today's event
        IncidentNewListActivity list = follow(IncidentNewListActivity.class);
        // Both fixture incidents must be shown before any test picks a row.
        waitFor(() -> shows(list, SPILL) && shows(list, FAINT));
        return list;
    }

    /** A row's "Details": the update screen, with its lists and history loaded. */
    private UpdateIncidentNewActivity details(IncidentNewListActivity list, String title) {
        PageListActivityTest.tapIn(row(list, title, "Details"), "Details");
        UpdateIncidentNewActivity update = follow(UpdateIncidentNewActivity.class);
        // A status list with more than one entry and a non-empty action list mean the screen has
        // loaded; the extra settle lets its views bind the loaded data.
        waitFor(() -> ((Spinner) update.findViewById(R.id.statusspinner)).getCount() > 1
                && ((Spinner) update.findViewById(R.id.actionSpinner)).getCount() > 0);
        settle();
        return update;
    }

    /** The row of the incident on the "My Incidents" tab: the title's nearest ancestor holding the action. */
    private static View row(IncidentNewListActivity list, String title, String action) {
        // Keeps the view of the last FragmentMyIncident found, then climbs from the title's view
        // until its subtree holds the action text, giving the smallest ancestor that is the row.
        View page = null;
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMyIncident) {
                page = f.requireView();
            }
        }
        View view = PageListActivityTest.find(page, title);
        assertTrue("no " + title, view != null);
        while (PageListActivityTest.find(view, action) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the field, which opens its spinner, and picks the item as the spinner's list would. */
    private static void choose(Activity activity, int field, int spinnerId, String item) {
        // Entries are matched with equals against the spinner's items, so these spinners are
        // expected to hold plain strings.
        click(activity, field);
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** Upload: the gallery answers the chooser with one PNG. */
    private static void pickPhoto(UpdateIncidentNewActivity update) {
        // Granting the camera and media permissions first sends the upload straight to the
        // chooser, so nothing asks for permission as in the refusal test. The content URI is
        // registered to return the image bytes, and the chooser's result carries that URI back as
        // the gallery's answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        click(update, R.id.txt_upload);
        ShadowActivity.IntentForResult chooser = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri photo = Uri.parse("content://com.example.gallery/photos/41");
        shadowOf(update.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PNG));
        shadowOf(update).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        settle();
    }

    /**
     * Finds the stored incident whose id matches, throwing when none does.
     */
    private JsonObject incident(int id) {
        for (JsonElement e : server.data.getAsJsonArray("incidents")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no incident " + id);
    }

    /**
     * Counts the history rows whose id field equals the incident id.
     */
    private int history(int id) {
        int rows = 0;
        for (JsonElement e : server.data.getAsJsonArray("incidentHistory")) {
            rows += e.getAsJsonObject().get("id").getAsInt() == id ? 1 : 0;
        }
        return rows;
    }

    /**
     * Takes the lock itself, so callers outside a synchronized block read the flag consistently.
     */
    private boolean investigative(int id) {
        synchronized (server.data) {
            return incident(id).get("investigative").getAsBoolean();
        }
    }
}
