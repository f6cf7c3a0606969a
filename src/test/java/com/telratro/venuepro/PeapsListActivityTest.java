/*
 * Robolectric tests drive the PEAP checklist screens end to end: each test signs in, opens today's
 * event menu, taps the Peaps tile and reads the four tab fragments of the list screen. Answers are
 * typed into the rows of the checklist screen's recycler view. The multi-select and photo
 * sub-screens are completed by hand through the shadow activity's result queue. Results are
 * checked on screen and in the server's JSON data, which is always read under its lock. One test
 * seeds a submitted checklist straight into that data, so the rectification flow can start from
 * the Submitted tab.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.ActionFormMultiSelectActivity;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.NonCompliancePeapsDetailActivity;
import com.telratro.venuepro.activities.PeapsListActivity;
import com.telratro.venuepro.activities.SubmittedPeapUpdateActivity;
import com.telratro.venuepro.activities.TicketNewListActivity;
import com.telratro.venuepro.fragment.FragmentActiveTickets;
import com.telratro.venuepro.fragment.FragmentNonCompliancePeaps;
import com.telratro.venuepro.fragment.FragmentNonSubmittedPeaps;
import com.telratro.venuepro.fragment.FragmentSubmittedPeaps;
import com.telratro.venuepro.fragment.FragmentYourPeaps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/** PEAP checklists: the four lists, filling a checklist, non-compliance and its rectification. */
public class PeapsListActivityTest extends VenueAppTest {

    private static final String GATE = "Gate Opening Checklist"; // rule 1: North Stand, pre-event, roles 2 and 5
    private static final String SWEEP = "Post Event Sweep"; // rule 3: South Stand ground floor, post-event

    /** The Peaps tile of today's Spring Concert's menu. */
    private static PeapsListActivity open(HomeMenusActivity menu) {
        // The tile click only queues the list screen; follow builds it, and settle runs pending
        // work so the tab fragments exist before page() searches for them.
        click(menu, R.id.peaps_textView);
        PeapsListActivity peaps = follow(PeapsListActivity.class);
        settle();
        return peaps;
    }

    /**
     * Returns the root view of the first attached fragment of the given class, scanning the
     * activity's fragment manager where the ViewPager's tabs live; it fails the test with the
     * class's simple name when none is attached.
     */
    private static View page(FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * The texts are re-read on each call, so a waitFor lambda sees the latest rows rather than a
     * snapshot.
     */
    private static List<String> rows(View page) {
        return visibleTexts(page);
    }

    @Test
    public void dashboardTileListsTheEventsChecklistsBySwitchAndEventTime() {
        // The Your tab opens with the pre-event type and the section level selected, so the gate
        // checklist shows its section, 0 of 4 answered and the role, while the post-event sweep
        // stays hidden.
        PeapsListActivity peaps = open(openTodaysEventMenu(signIn("alex.morgan", "Arena#2024")));
        View your = page(peaps, FragmentYourPeaps.class);
        // Rows arrive asynchronously; waiting for the title first keeps the content assertions
        // from reading an empty list.
        waitFor(() -> rows(your).contains(GATE));
        // The row texts are the failure message, so a mismatch shows what was actually on screen.
        assertTrue(rows(your).toString(), rows(your).containsAll(Arrays.asList("North Stand", "0/4", "Duty Manager")));
        assertFalse(rows(your).contains(SWEEP));

        your.findViewById(R.id.layout_peaps_floor).performClick(); // no pre-event floor checklist
        settle();
        assertTrue(rows(your).contains("No Peaps Found"));
        ((Spinner) your.findViewById(R.id.spn_peapType)).setSelection(1); // Post Event
        // The floor level stays selected, so the post-event type brings up the sweep with its
        // section and floor joined by " - ".
        waitFor(() -> rows(your).contains(SWEEP));
        assertTrue(rows(your).contains("South Stand - Ground Floor"));

        // The pending tab lists both checklists at once, whatever the Your tab's filters are, and
        // shows the gate one with its full path.
        View pending = page(peaps, FragmentNonSubmittedPeaps.class);
        waitFor(() -> rows(pending).contains(SWEEP));
        assertTrue(rows(pending).containsAll(Arrays.asList(GATE, "North Stand - Ground Floor - Gate 4 Concourse")));
        // Nothing has been submitted yet, so both remaining tabs show their empty texts, the
        // second with its double space exactly as printed.
        assertTrue(rows(page(peaps, FragmentSubmittedPeaps.class)).contains("No Submitted Peaps Found"));
        assertTrue(rows(page(peaps, FragmentNonCompliancePeaps.class)).contains("No PEAP's  Found"));
    }

    @Test
    public void stewardSeesOnlyTheChecklistsOfHisEventRole() {
        View your = page(open(openTodaysEventMenu(signIn("sam.steward", "Gate4@Sam"))), FragmentYourPeaps.class);
        waitFor(() -> rows(your).contains("No Peaps Found")); // the section checklist is for other roles
        // The gate checklist appears for this user only under the zone level, with the path down
        // to the concourse.
        your.findViewById(R.id.layout_peaps_zone).performClick();
        settle();
        assertTrue(rows(your).toString(), rows(your).containsAll(Arrays.asList(GATE, "North Stand - Ground Floor - Gate 4 Concourse")));
    }

    @Test
    public void filledChecklistIsStoredMovesToSubmittedAndShowsItsNonCompliance() {
        PeapsListActivity peaps = open(openTodaysEventMenu(signIn("alex.morgan", "Arena#2024")));
        View your = page(peaps, FragmentYourPeaps.class);
        waitFor(() -> rows(your).contains(GATE));
        // Tapping the title row starts the checklist screen, which follow then builds.
        PageListActivityTest.tapIn(your, GATE);
        SubmittedPeapUpdateActivity checklist = follow(SubmittedPeapUpdateActivity.class);
        waitFor(() -> shows(checklist, "Exit routes clear*"));
        // An unanswered checklist labels its button Submit; the rectification test checks that a
        // submitted one reads Update.
        assertEquals("Submit", text(checklist, R.id.btn_update));

        click(checklist, R.id.btn_update); // the required answers come first
        assertEquals("Please fill the answer", ShadowToast.getTextOfLatestToast());

        ((EditText) row(checklist, 0).findViewById(R.id.txt_textbox)).setText("Clear and signed");
        // Rows 0 to 3 are questions 1 to 4 of the rule (text, numeric range, multi-select, photo),
        // matching the peapAnswers keys 1 to 4 checked further down.
        click(checklist, R.id.btn_update); // the others are still missing: only they stay marked
        settle();
        // A filled row loses its highlight background, while a row that is still empty keeps it.
        assertNull(row(checklist, 0).findViewById(R.id.layout_item_answer).getBackground());
        assertNotNull(row(checklist, 2).findViewById(R.id.layout_item_answer).getBackground());
        assertEquals(View.VISIBLE, row(checklist, 1).findViewById(R.id.txt_to_numberic).getVisibility()); // the range's upper bound can be entered
        ((EditText) row(checklist, 1).findViewById(R.id.txt_from_numberic)).setText("4"); // 6 to 12 expected
        // The 4 typed above falls outside 6 to 12, which is why question 2 is later stored with
        // isMatch false.
        pick(checklist, R.id.img_back, "Radios"); // left with Back: no answer
        assertEquals("", ((TextView) row(checklist, 2).findViewById(R.id.txt_multi_select)).getText().toString());
        // Done returns the ticked options, and the row shows them comma-joined in the order they
        // were ticked.
        pick(checklist, R.id.txt_ok, "Radios", "Torches", "First aid kit");
        assertEquals("Radios,Torches,First aid kit", ((TextView) row(checklist, 2).findViewById(R.id.txt_multi_select)).getText().toString());
        attachPhoto(checklist, row(checklist, 3));

        // With all four rows answered, Submit opens a confirmation dialog; confirming it then
        // opens a second dialog that lists the non-compliant answers.
        click(checklist, R.id.btn_update);
        ShadowDialog.getLatestDialog().findViewById(R.id.tex_submit).performClick(); // fit to open
        Dialog tickets = ShadowDialog.getLatestDialog(); // the stewards' count does not comply
        settle();
        // Only the selected answer gets a ticket when that dialog is submitted.
        PageListActivityTest.find(tickets.findViewById(R.id.rescyclerview_ticket), "Stewards on the gate").performClick(); // raise it
        tickets.findViewById(R.id.tex_submit).performClick();
        waitFor(() -> "Update Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The server data is read under the lock that guards it, because the app's requests may
        // still be writing to it.
        synchronized (server.data) {
            JsonObject answers = server.data.getAsJsonObject("peapAnswers");
            assertEquals("Clear and signed", answers.getAsJsonObject("1").get("actualValues").getAsString());
            // The out-of-range numeric answer is the only mismatch; the multi-select answer
            // matches even though its options were ticked in a different order.
            assertFalse(answers.getAsJsonObject("2").get("isMatch").getAsBoolean());
            assertTrue(answers.getAsJsonObject("3").get("isMatch").getAsBoolean());
            assertTrue(answers.getAsJsonObject("4").get("actualValues").getAsString().endsWith(".jpg"));
            assertEquals("Alex Morgan", answers.getAsJsonObject("1").get("strSubmittedBy").getAsString());
            JsonArray stored = server.data.getAsJsonArray("tickets"); // the raised answer's ticket: New, at the rule's place
            // The raised ticket is the newest one, so it sits last in the array.
            JsonObject raised = stored.get(stored.size() - 1).getAsJsonObject();
            assertEquals(raised.get("id"), answers.getAsJsonObject("2").get("ticketId"));
            // Five fields are compared in one list, so a failure shows all of them together.
            assertEquals(Arrays.asList("Stewards on the gate", "New", "501", "1", "6f1c2d3e-0011-4a5b-9c10-000000000011"),
                    Arrays.asList(raised.get("subject").getAsString(), raised.get("strStatus").getAsString(),
                            raised.get("eventDetailId").getAsString(), raised.get("section_Id").getAsString(), raised.get("createdBy").getAsString()));
        }

        // After the post the app returns to the list, opened on the Submitted tab at pager index
        // 1.
        PeapsListActivity back = follow(PeapsListActivity.class); // on the Submitted tab
        assertEquals(1, ((ViewPager) back.findViewById(R.id.viewpager)).getCurrentItem());
        View submitted = page(back, FragmentSubmittedPeaps.class);
        waitFor(() -> rows(submitted).contains(GATE));
        // "4/4" counts answered questions, and the non-compliance count of 1 is the single
        // isMatch-false answer.
        assertTrue(rows(submitted).containsAll(Arrays.asList("4/4", "Non Compliance Count : 1", "Alex Morgan")));
        View nonCompliance = page(back, FragmentNonCompliancePeaps.class);
        // The trailing comma and space are part of the row text as the tab prints it.
        waitFor(() -> rows(nonCompliance).contains("Stewards on the gate, "));
        assertTrue(rows(nonCompliance).containsAll(Arrays.asList("North Stand", "4")));
        View left = page(back, FragmentYourPeaps.class);
        waitFor(() -> rows(left).contains("No Peaps Found")); // nothing left to fill

        // opened again: the item shows its ticket's status, and Update posts without offering it again
        PageListActivityTest.tapIn(submitted, GATE);
        SubmittedPeapUpdateActivity again = follow(SubmittedPeapUpdateActivity.class);
        waitFor(() -> shows(again, "Stewards on the gate*"));
        assertEquals("New", ((TextView) row(again, 1).findViewById(R.id.txt_ticketstatus)).getText().toString());
        // The reset keeps the wait below from succeeding on the toast left over from the first
        // submission.
        ShadowToast.reset();
        click(again, R.id.btn_update);
        ShadowDialog.getLatestDialog().findViewById(R.id.tex_submit).performClick(); // fit to open: no ticket dialog
        waitFor(() -> "Update Successfully".equals(ShadowToast.getTextOfLatestToast()));
        follow(PeapsListActivity.class);
        synchronized (server.data) {
            // The ticket count is taken after the second post; a repeated ticket offer would have
            // added another.
            assertEquals(4, server.data.getAsJsonArray("tickets").size());
        }
        // The raised ticket also appears under Active on the facilities ticket list.
        TicketNewListActivity facilities = TicketNewListActivityTest.openFacilities(signIn("alex.morgan", "Arena#2024"));
        assertTrue(TicketNewListActivityTest.rows(TicketNewListActivityTest.tab(facilities, FragmentActiveTickets.class)).contains("Stewards on the gate"));
    }

    @Test
    public void nonComplianceShowsTheFindingWithItsRectifications() {
        // The stored answers are seeded directly, so this test starts from a submitted checklist
        // without filling the form.
        submitGateChecklist();
        HomeMenusActivity menu = openTodaysEventMenu(signIn("alex.morgan", "Arena#2024"));
        View submitted = page(open(menu), FragmentSubmittedPeaps.class);
        waitFor(() -> rows(submitted).contains(GATE));
        PageListActivityTest.tapIn(submitted, GATE);
        SubmittedPeapUpdateActivity checklist = follow(SubmittedPeapUpdateActivity.class);
        waitFor(() -> shows(checklist, "Stewards on the gate*"));
        // A submitted checklist shows Update, and the stored numeric answer is loaded back into
        // its from field.
        assertEquals("Update", text(checklist, R.id.btn_update));
        assertEquals("4", ((TextView) row(checklist, 1).findViewById(R.id.txt_from_numberic)).getText().toString());

        // The add-rectification icon opens a dialog that first loads the item's defects; there are
        // none yet, hence the toast.
        row(checklist, 1).findViewById(R.id.image_addrect).performClick();
        Dialog defects = ShadowDialog.getLatestDialog();
        waitFor(() -> "No Defect's Found".equals(ShadowToast.getTextOfLatestToast()));
        // An empty defect is rejected with a field error, and nothing is posted.
        defects.findViewById(R.id.btn_create).performClick(); // nothing typed
        assertEquals("Enter Defect", ((EditText) defects.findViewById(R.id.edit_data)).getError().toString());
        ((EditText) defects.findViewById(R.id.edit_data)).setText("Two more stewards posted");
        defects.findViewById(R.id.btn_create).performClick();
        waitFor(() -> "Update Successfully".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.data) {
            assertEquals(1, server.data.getAsJsonArray("peapDefects").size());
        }

        // The menu activity is still alive, so its tile is clicked again to open a fresh list with
        // the new data.
        View findings = page(open(menu), FragmentNonCompliancePeaps.class);
        waitFor(() -> rows(findings).contains("Stewards on the gate, "));
        PageListActivityTest.tapIn(findings, "Stewards on the gate, ");
        NonCompliancePeapsDetailActivity detail = follow(NonCompliancePeapsDetailActivity.class);
        settle();
        // The decor view covers the whole window, so texts outside the detail's list are read too.
        List<String> shown = visibleTexts(detail.getWindow().getDecorView());
        // The expected answer shows the range's two bounds comma-joined, next to the submitted 4.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("North Stand", "Expected Answer : 6,12",
                "Submitted Answer : 4", "Submitted By  : Alex Morgan", "List of defects", "Two more stewards posted")));
    }

    // ---- helpers ----

    private static View row(Activity checklist, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // only pass positions already on screen after settle.
        RecyclerView list = checklist.findViewById(R.id.peaps_recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The multi-select answer's pick screen: tick the options, then leave it with Done or Back. */
    private static void pick(SubmittedPeapUpdateActivity checklist, int leave, String... ticked) {
        row(checklist, 2).findViewById(R.id.txt_select_multiselect).performClick();
        // The shadow records the started intent instead of launching it, so the pick screen is
        // built by hand from that same intent.
        ShadowActivity.IntentForResult request = shadowOf(checklist).getNextStartedActivityForResult();
        ActionFormMultiSelectActivity options = Robolectric.buildActivity(ActionFormMultiSelectActivity.class, request.intent).setup().get();
        settle();
        for (String option : ticked) {
            PageListActivityTest.tapIn(options.findViewById(R.id.recyclerView), option);
        }
        click(options, leave);
        // The pick screen's result code and intent are delivered back to the checklist, matched to
        // the request by its intent, as a real return would deliver them.
        shadowOf(checklist).receiveResult(request.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        settle();
    }

    /** The photo answer: the user allows the camera and media, and the gallery hands back a picture. */
    private static void attachPhoto(SubmittedPeapUpdateActivity checklist, View row) {
        // The permissions are granted up front, so tapping the photo field goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        Uri picture = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/78");
        // A readable stream is registered for the URI, so the app can open the picked file; a few
        // bytes are enough.
        shadowOf(checklist.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        row.findViewById(R.id.txt_document_select).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(checklist).getNextStartedActivityForResult();
        // The picker's request is answered with RESULT_OK and the picture's URI as data.
        shadowOf(checklist).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        settle();
    }

    /** Rule 1 as the checklist screen posts it, with too few stewards at the gate. */
    private void submitGateChecklist() {
        // Index 1 is the numeric answer, the only one stored with isMatch false, matching the
        // out-of-range 4 from the form test.
        String[] answers = {"Clear and signed", "4", "Radios,First aid kit,Torches", "gate.png"};
        synchronized (server.data) {
            for (int i = 0; i < answers.length; i++) {
                JsonObject answer = new JsonObject();
                // i + 1 gives checklist ids 1 to 4, which are also the keys in peapAnswers.
                answer.addProperty("peaPsChecklistId", i + 1);
                answer.addProperty("peaPsRulesID", 1);
                answer.addProperty("actualValues", answers[i]);
                answer.addProperty("isMatch", i != 1);
                answer.addProperty("createdBy", "6f1c2d3e-0011-4a5b-9c10-000000000011");
                answer.addProperty("strSubmittedBy", "Alex Morgan");
                server.data.getAsJsonObject("peapAnswers").add(String.valueOf(i + 1), answer);
            }
            // The submission record under rule 1 is what makes the checklist list as submitted.
            JsonObject submission = new JsonObject();
            submission.addProperty("strSubmittedBy", "Alex Morgan");
            submission.addProperty("modifiedOn", "2026-05-01T10:00:00");
            server.data.getAsJsonObject("peapSubmissions").add("1", submission);
        }
    }
}
