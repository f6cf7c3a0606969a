/*
 * Drives the investigations list of today's event under Robolectric and checks both the screen and
 * the test server's records. Every test first signs in and opens the list through
 * openInvestigations, which waits for the Crowd disturbance row so that later taps act on a loaded
 * list. Row actions are followed into the screens or dialogs they open. Their effect is read back
 * from the server's incidents array through incident, mostly on incident 3, or from the hub
 * invocations the server records.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.AssignTeamActivity;
import com.telratro.venuepro.activities.FormsReportActivity;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.IncidentEmployeeLocationActivity;
import com.telratro.venuepro.activities.InvestigationNewListActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.UpdateInvestigationNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Investigations: the list (from an event's menu), converting back to an incident, the row actions. */
public class InvestigationNewListActivityTest extends VenueAppTest {

    /** The hub, today's Spring Concert's menu, then its Investigations tile. */
    InvestigationNewListActivity openInvestigations() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        HomeMenusActivity menu = openTodaysEventMenu(hub);
        PageListActivityTest.tap(menu, "Investigations");
        InvestigationNewListActivity list = follow(InvestigationNewListActivity.class);
        // Waiting for this row makes sure the first load has finished before any test reads or
        // taps rows.
        waitFor(() -> shows(list, "Crowd disturbance"));
        return list;
    }

    /**
     * Scans the server's incidents array for the entry whose integer id matches and returns that
     * JSON object. A missing id throws instead of returning null, so a missing fixture fails at
     * once. Each call rereads the array, which lets waitFor poll it.
     */
    JsonObject incident(int id) {
        for (JsonElement e : server.data.getAsJsonArray("incidents")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no incident " + id);
    }

    @Test
    public void listShowsTheEventsInvestigationsByKind() {
        InvestigationNewListActivity list = openInvestigations();
        assertFalse(shows(list, "Slip hazard"));
        // The first attached fragment holds the Medical and Non-Medical toggles and the rows they
        // filter, so texts are read from that same view. Crowd disturbance is hidden under Medical
        // and shown under Non-Medical.
        android.view.View myTab = list.getSupportFragmentManager().getFragments().get(0).requireView();
        PageListActivityTest.find(myTab, "Medical").performClick();
        // settle lets the reload finish before the texts are read.
        settle();
        assertFalse(visibleTexts(myTab).contains("Crowd disturbance"));
        PageListActivityTest.find(myTab, "Non-Medical").performClick();
        settle();
        assertTrue(visibleTexts(myTab).contains("Crowd disturbance"));
    }

    @Test
    public void updateSavesAndNotifiesTheAssignedMembers() {
        InvestigationNewListActivity list = openInvestigations();
        PageListActivityTest.tap(list, "Details");
        UpdateInvestigationNewActivity update = follow(UpdateInvestigationNewActivity.class);
        settle();
        click(update, R.id.txt_AssignTeam);
        // The assign-team screen is started for a result, and Robolectric does not run it, so the
        // test builds it from the captured intent and later hands its result back by hand.
        Intent pick = shadowOf(update).getNextStartedActivityForResult().intent;
        AssignTeamActivity assign = Robolectric.buildActivity(AssignTeamActivity.class, pick).setup().get();
        waitFor(() -> shows(assign, "First Aid"));
        PageListActivityTest.tap(assign, "First Aid");
        click(assign, R.id.btn_done);
        // Delivers the picker's result intent as RESULT_OK to the update screen, as the platform
        // would when the picker finishes; the chosen team then appears in txt_teamMembersname.
        shadowOf(update).receiveResult(pick, Activity.RESULT_OK, shadowOf(assign).getResultIntent());
        waitFor(() -> text(update, R.id.txt_teamMembersname).contains("First Aid"));
        settle();
        type(update, R.id.edit_steward_commentd, "Turnstiles closed, crowd moved to gate 6");
        click(update, R.id.update_btn);

        // The save is asynchronous, so the test polls incident 3 on the server for the new steward
        // comment, then checks that its title still holds the fixture value.
        waitFor(() -> incident(3).get("stewardComments").getAsString().startsWith("Turnstiles closed"));
        assertEquals("Crowd surge at the north turnstiles", incident(3).get("incidentTitle").getAsString());
        // server.hub.invocations collects the hub calls the app makes; the first one must target
        // SendNotification.
        waitFor(() -> !server.hub.invocations.isEmpty());
        assertEquals("SendNotification", server.hub.invocations.get(0).get("target").getAsString());
        assertTrue(server.hub.invocations.get(0).get("arguments").toString().contains("11"));
        // alex is in First Aid, so his own hub connection gets the assignment as a notification
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void convertingBackToAnIncidentNeedsAValidSupervisorLogin() {
        InvestigationNewListActivity list = openInvestigations();
        PageListActivityTest.tap(list, "Incident");
        // The first dialog is a confirmation; its yes button opens the supervisor login dialog,
        // which then becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_submit).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        // Submitting with an empty user name puts the Required error on the field.
        login.findViewById(R.id.yes_submit).performClick();
        assertEquals("Required", ((EditText) login.findViewById(R.id.edit_user)).getError().toString());

        ((EditText) login.findViewById(R.id.edit_user)).setText("alex.morgan");
        ((EditText) login.findViewById(R.id.edit_password)).setText("Wrong#2024");
        // A wrong password still produces a toast, but not the success one, and incident 3 keeps
        // its investigative flag.
        login.findViewById(R.id.yes_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse("Incident Created Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(incident(3).get("investigative").getAsBoolean());

        // Each attempt starts again from the row and goes through both dialogs.
        PageListActivityTest.tap(list, "Incident");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_submit).performClick();
        login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.edit_user)).setText("alex.morgan");
        ((EditText) login.findViewById(R.id.edit_password)).setText("Arena#2024");
        login.findViewById(R.id.yes_submit).performClick();
        waitFor(() -> "Incident Created Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The right credentials turn incident 3 back into a plain incident by clearing
        // investigative.
        assertFalse(incident(3).get("investigative").getAsBoolean());
    }

    @Test
    public void rowsOpenTheReportFormsAndTheLocation() {
        InvestigationNewListActivity list = openInvestigations();
        PageListActivityTest.tap(list, "Reports");
        // Each tap's started intent is read right after that tap.
        Intent forms = PageListActivityTest.nextStarted();
        assertEquals(FormsReportActivity.class.getName(), forms.getComponent().getClassName());
        PageListActivityTest.tap(list, "Map");
        Intent location = PageListActivityTest.nextStarted();
        assertEquals(IncidentEmployeeLocationActivity.class.getName(), location.getComponent().getClassName());
        // The map screen gets the incident's latitude as the CreateLat string extra, compared here
        // with the server's lat read as a string.
        assertEquals(incident(3).get("lat").getAsString(), location.getStringExtra("CreateLat"));
    }
}
