/*
 * Robolectric tests for the incident create form, opened from today's incident list and checked
 * against server.data's "incidents" array. createFromList opens the form, in medical or
 * non-medical mode. The test fills it through buttons, search-spinner dialogs and drop-downs, and
 * save presses create. save then waits for the stored record and for the list screen the app
 * returns to. The photo and team tests answer the form's for-result launches themselves with
 * receiveResult. pick, choose, listView and PNG are package-visible so other tests can use them.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.AssignTeamActivity;
import com.telratro.venuepro.activities.CreateNewIncidentActivity;
import com.telratro.venuepro.activities.IncidentNewListActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.fragment.FragmentMyIncident;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Creating incidents from the list's create button: medical and non-medical, the checks, the photo, the team picker. */
public class CreateNewIncidentActivityTest extends VenueAppTest {

    /** A 1x1 PNG, as the gallery hands it over. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    @Test
    public void createsAMedicalIncidentWithAPhotoFromTheGallery() {
        // Details add the zone, seat, ticket and comments fields to the basic medical form.
        CreateNewIncidentActivity create = createFromList(false);
        fillMedical(create, "Fan collapsed near Gate 4");
        type(create, R.id.editAge, "34");
        click(create, R.id.txtAdddetails);
        choose(create, R.id.Zone_list_name, "North Upper Tier");
        type(create, R.id.editSeatNo, "N12");
        type(create, R.id.editTicketNumber, "T10234");
        type(create, R.id.editIncidentComments, "Given water and oxygen");
        attachPhoto(create);

        // The list row shows the zone name.
        IncidentNewListActivity list = save(create, "Fan collapsed near Gate 4");
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(list).contains("North Upper Tier"));
        JsonObject saved = stored("Fan collapsed near Gate 4");
        assertEquals("Medical", saved.get("strType").getAsString());
        // The two ability buttons are stored as "1,5". The test expects category id 3 and Female
        // stored as gender 2.
        assertEquals("1,5", saved.get("personAbility").getAsString());
        assertEquals(3, saved.get("masterIncidentTypeId").getAsInt());
        assertEquals("Breathing difficulty", saved.get("incidentTypeName").getAsString());
        assertEquals(2, saved.get("gender").getAsInt());
        assertEquals("Medical", saved.get("departmentName").getAsString());
        assertEquals("34", saved.get("age").getAsString());
        // The chosen tier is zone 2.
        assertEquals(2, saved.get("zoneId").getAsInt());
        assertEquals("N12", saved.get("seatNumber").getAsString());
        assertEquals("T10234", saved.get("ticketNumber").getAsString());
        assertEquals("Given water and oxygen", saved.get("stewardComments").getAsString());
        // The event and employee ids come from the signed-in session, and the position from the
        // base class's HERE coordinates.
        assertEquals(501, saved.get("eventDetailsID").getAsInt());
        assertEquals(11, saved.get("employeeId").getAsInt());
        assertEquals(String.valueOf(HERE_LATITUDE), saved.get("lat").getAsString());
        assertEquals(String.valueOf(HERE_LONGITUDE), saved.get("long").getAsString());
        assertEquals(1, saved.getAsJsonArray("photos").size());
        // The record keeps a key into incidentPhotos, which holds the upload as Base64. Decoding
        // it proves the bytes arrived unchanged.
        String photo = saved.getAsJsonArray("photos").get(0).getAsString();
        assertArrayEquals(PNG, Base64.getDecoder().decode(server.data.getAsJsonObject("incidentPhotos").get(photo).getAsString()));
    }

    @Test
    public void createsANonMedicalIncidentFromTheNonMedicalList() {
        CreateNewIncidentActivity create = createFromList(true);
        // Opening from the non-medical list shows the non-medical abilities and hides the medical
        // section.
        assertEquals(View.VISIBLE, create.findViewById(R.id.nonMedicalPersonability).getVisibility());
        assertEquals(View.GONE, create.findViewById(R.id.ll_medicalLayout).getVisibility());
        click(create, R.id.btnFire);
        click(create, R.id.btnMisc);
        type(create, R.id.incident_title, "Smoke from a food stall");
        click(create, R.id.txt_incidentcategory);
        pick("Damaged property");
        click(create, R.id.txtAdddetails);
        choose(create, R.id.Zone_list_name, "Food Court");
        ((SeekBar) create.findViewById(R.id.seekbar_create)).setProgress(2);

        IncidentNewListActivity list = save(create, "Smoke from a food stall");
        assertFalse(rows(list).contains("Fan fainted in the queue at Gate 4"));
        JsonObject saved = stored("Smoke from a food stall");
        assertEquals("Non-Medical", saved.get("strType").getAsString());
        assertEquals("8,12", saved.get("personAbility").getAsString());
        assertEquals(7, saved.get("masterIncidentTypeId").getAsInt());
        assertEquals("Food Court", saved.get("zoneName").getAsString());
        assertEquals(3, saved.get("incidentLevel").getAsInt());
        // No gender was chosen, so gender is sent as 0. No photos were attached, so the photos
        // array is empty.
        assertEquals(0, saved.get("gender").getAsInt());
        assertEquals(0, saved.getAsJsonArray("photos").size());
    }

    @Test
    public void aZoneSetBackToThePromptIsNotSent() {
        CreateNewIncidentActivity create = createFromList(true);
        click(create, R.id.btnFire);
        type(create, R.id.incident_title, "Loose cable on the concourse");
        click(create, R.id.txt_incidentcategory);
        pick("Damaged property");
        click(create, R.id.txtAdddetails);
        choose(create, R.id.Zone_list_name, "Food Court");
        ((Spinner) create.findViewById(R.id.Zone_list_name)).setSelection(0);
        settle();
        save(create, "Loose cable on the concourse");
        assertEquals(0, stored("Loose cable on the concourse").get("zoneId").getAsInt());
    }

    @Test
    public void requiredFieldsAreCheckedBeforeAnythingIsSent() {
        CreateNewIncidentActivity create = createFromList(false);
        // Pressing create on an empty form shows every required-field error at once.
        click(create, R.id.btnCreateIncident);
        assertEquals(View.VISIBLE, create.findViewById(R.id.txt_personError).getVisibility());
        assertEquals("Select at least one person ability", text(create, R.id.txt_personError));
        assertEquals("Enter Incident Title", String.valueOf(((EditText) create.findViewById(R.id.incident_title)).getError()));
        assertEquals("Enter Incident Category", error(create, R.id.lblIncident));
        assertEquals("Please Select Gender", error(create, R.id.lbl_gender));
        assertEquals("Please Select Department", error(create, R.id.lblDepart));

        // everything but the department
        click(create, R.id.btnMobile);
        type(create, R.id.incident_title, "Fan feels faint");
        click(create, R.id.txt_incidentcategory);
        pick("Fainting");
        choose(create, R.id.gender_list, "Male");
        click(create, R.id.btnCreateIncident);
        assertEquals("Please Select Department", error(create, R.id.lblDepart));
        // With the gender chosen, its error reads back as null through error(), while the
        // department error stays.
        assertNull(error(create, R.id.lbl_gender));

        // an age of 150 or more loses its last digit
        type(create, R.id.editAge, "150");
        assertEquals("15", text(create, R.id.editAge));

        // non-medical wants one of its own abilities; the medical one chosen does not count
        create.findViewById(R.id.button_nonmedical).performClick();
        // Switching to non-medical leaves the medical ability selected, but that ability does not
        // count for this mode.
        settle();
        assertEquals(View.VISIBLE, create.findViewById(R.id.nonMedicalPersonability).getVisibility());
        type(create, R.id.incident_title, "Fan feels faint");
        click(create, R.id.txt_incidentcategory);
        pick("Lost child");
        click(create, R.id.btnCreateIncident);
        assertEquals(View.VISIBLE, create.findViewById(R.id.txt_personError).getVisibility());
        settle();
        // The test settles first so that a late request would show up in the data. Then it checks
        // that nothing was saved and the create button is still offered.
        assertNull(stored("Fan feels faint"));
        assertEquals(View.VISIBLE, create.findViewById(R.id.btnCreateIncident).getVisibility());
    }

    @Test
    public void assignsAWholeTeamAndOneMemberOfAnother() {
        CreateNewIncidentActivity create = createFromList(false);
        fillMedical(create, "Fan fell on the stairs");
        click(create, R.id.txtAdddetails);
        click(create, R.id.txt_AssignTeam);
        // The team screen is only recorded as a for-result launch. The test builds it itself from
        // the same intent.
        ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(AssignTeamActivity.class.getName(), request.intent.getComponent().getClassName());
        AssignTeamActivity picker = Robolectric.buildActivity(AssignTeamActivity.class, request.intent).setup().get();
        waitFor(() -> shows(picker, "Gateway Security Ltd"));

        // Tapping an internal team's row takes the whole team.
        PageListActivityTest.tap(picker, "First Aid");
        View external = PageListActivityTest.find(picker.getWindow().getDecorView(), "Gateway Security Ltd");
        ((View) external.getParent()).findViewById(R.id.img_detail).performClick();
        waitFor(() -> shows(picker, "Jo Lin"));
        assertTrue(shows(picker, "Sam Patel"));
        PageListActivityTest.tap(picker, "Jo Lin");
        click(picker, R.id.btn_done);
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the form. The label then lists the teams with a ",
        // " after each.
        shadowOf(create).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("First Aid, Gateway Security Ltd, ", text(create, R.id.txt_teamMembersname));

        save(create, "Fan fell on the stairs");
        List<String> members = new ArrayList<>();
        for (JsonElement m : stored("Fan fell on the stairs").getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            // Each member becomes userId/teamId/internalOrExternal, using the JSON text of each
            // field.
            members.add(member.get("userId") + "/" + member.get("teamId") + "/" + member.get("internalOrExternal"));
        }
        // Sorting makes the check independent of the order the members were sent in. Both members
        // of internal team 1 are flagged 0, and the one external member of team 3 is flagged 1.
        members.sort(null);
        assertEquals("[11/1/0, 12/1/0, 22/3/1]", members.toString());
    }

    @Test
    public void nonEventMenuOffersNoCreateIncidentTile() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.drawer(hub, R.id.nonevent);
        // The non-event menu has an Incidents tile but no create tile.
        assertTrue(shows(hub, "Incidents"));
        assertFalse(shows(hub, "Create incident"));
    }

    /** Signs in, opens today's incidents from the dashboard, optionally switches to Non-Medical, taps create. */
    private CreateNewIncidentActivity createFromList(boolean nonMedical) {
        IncidentNewListActivity list = IncidentNewListActivityTest.openFromDashboard(signIn("alex.morgan", "Arena#2024"));
        Fragment mine = IncidentNewListActivityTest.tab(list, FragmentMyIncident.class);
        // Non-medical is toggled on the list before the create button is pressed, so the form
        // opens in that mode.
        if (nonMedical) {
            mine.requireView().findViewById(R.id.btn_nonmedical).performClick();
            settle();
        }
        mine.requireView().findViewById(R.id.fab).performClick();
        CreateNewIncidentActivity create = follow(CreateNewIncidentActivity.class);
        settle();
        return create;
    }

    /** The medical form's required fields: two abilities, title, category, gender, department. */
    private static void fillMedical(CreateNewIncidentActivity create, String title) {
        click(create, R.id.btnMobile);
        click(create, R.id.btnBleed);
        type(create, R.id.incident_title, title);
        click(create, R.id.txt_incidentcategory);
        pick("Breathing difficulty");
        choose(create, R.id.gender_list, "Female");
        choose(create, R.id.Department_list, "Medical");
    }

    /** Create, the stand-in stores it, and the app goes back to the list, which shows it. */
    private IncidentNewListActivity save(CreateNewIncidentActivity create, String title) {
        // The test waits for the stored record first, then settles so the app's move back to the
        // list has run before following it.
        click(create, R.id.btnCreateIncident);
        waitFor(() -> stored(title) != null);
        settle();
        IncidentNewListActivity list = follow(IncidentNewListActivity.class);
        // the list's requests answer before the test ends, not into the next one
        waitFor(() -> rows(list).contains(title));
        return list;
    }

    private static List<String> rows(IncidentNewListActivity list) {
        // Rows of the list's My Incidents tab.
        return IncidentNewListActivityTest.rows(IncidentNewListActivityTest.tab(list, FragmentMyIncident.class));
    }

    private static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // An empty error counts as no error, so assertNull works for a cleared field either way.
        return error == null || error.length() == 0 ? null : error.toString();
    }

    /** Picks a row of the list dialog that a search spinner opened, as a user taps it. */
    static void pick(String label) {
        // The search spinner's dialog is the latest dialog shown, and its first ListView holds the
        // rows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = listView(dialog.getWindow().getDecorView());
        assertNotNull("no list", rows);
        Adapter adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(String.valueOf(adapter.getItem(i)))) {
                // The child at index i is passed as the clicked view, with the adapter's position
                // and id.
                rows.performItemClick(rows.getChildAt(i), i, adapter.getItemId(i));
                settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    static ListView listView(View view) {
        // Depth-first search starting with the view itself. It returns the first ListView found,
        // or null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses an entry of one of the screen's drop-downs. */
    static void choose(Activity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched by their string form. setSelection's listener runs during settle.
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Upload; the user allows the camera and media, and the gallery hands back a picture. */
    private static void attachPhoto(CreateNewIncidentActivity create) {
        // Granting the camera and media permissions lets the upload go ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        Uri picture = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/77");
        // The content resolver serves the PNG bytes for this Uri, so the app reads the picture
        // from it.
        shadowOf(create.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(PNG));
        click(create, R.id.txtUpload);
        ShadowActivity.IntentForResult chooser = shadowOf(create).getNextStartedActivityForResult();
        // Upload starts a chooser for a result. Answering it with RESULT_OK and the Uri plays the
        // part of the gallery.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(create).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        settle();
        // The slider is shown once the picture has been read.
        assertEquals(View.VISIBLE, create.findViewById(R.id.img_slider).getVisibility());
    }

    private JsonObject stored(String title) {
        // Returns the first incident whose title matches, or null. It reads under the data lock,
        // which the server thread also uses.
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonArray("incidents")) {
                if (title.equals(e.getAsJsonObject().get("incidentTitle").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }
}
