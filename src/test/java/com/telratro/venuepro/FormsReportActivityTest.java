/*
 * Walks one incident's report forms end to end, from today's Incidents tile into the list, on to
 * that incident's Reports, through one form's questions and back. FormsReportActivity holds two
 * tab fragments: FragmentReportsForm lists forms still to answer, FragmentReportsForm1 lists
 * submitted ones. page returns a tab's view, and row finds the list row that pairs a text with an
 * action button. submission and answers read the answers the fake server stored. Those reads hold
 * the lock on server.data, so a stored record is examined as one piece.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.FormQuestionsActivity;
import com.telratro.venuepro.activities.FormsReportActivity;
import com.telratro.venuepro.activities.IncidentNewListActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.fragment.FragmentMyIncident;
import com.telratro.venuepro.fragment.FragmentReportsForm;
import com.telratro.venuepro.fragment.FragmentReportsForm1;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Incidents: an incident's report forms, answered and submitted. */
public class FormsReportActivityTest extends VenueAppTest {

    private static final String FAINT = "Fan fainted in the queue at Gate 4"; // incident 1, medical: forms 1 and 2
    private static final String TREATMENT = "Medical Treatment Record"; // form 2

    @Test
    public void answeredFormIsStoredAndMovesToSubmitted() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout1), "Incidents"); // the event tile of today's event
        IncidentNewListActivity list = follow(IncidentNewListActivity.class);
        waitFor(() -> shows(list, FAINT));
        // row finds the container holding both the incident title and a "Reports" action. The tap
        // is limited to that row, so another incident's button is never hit.
        PageListActivityTest.tapIn(row(page(list, FragmentMyIncident.class), FAINT, "Reports"), "Reports");
        FormsReportActivity reports = follow(FormsReportActivity.class);
        // Before any answer, the treatment form appears only in the to-answer tab, beside
        // "Incident Report".
        waitFor(() -> visibleTexts(page(reports, FragmentReportsForm.class)).contains(TREATMENT));
        assertTrue(visibleTexts(page(reports, FragmentReportsForm.class)).contains("Incident Report"));
        assertFalse(visibleTexts(page(reports, FragmentReportsForm1.class)).contains(TREATMENT));

        PageListActivityTest.tapIn(row(page(reports, FragmentReportsForm.class), TREATMENT, "Submit"), "Submit");
        FormQuestionsActivity questions = follow(FormQuestionsActivity.class);
        waitFor(() -> shows(questions, "Treatment given *"));
        assertTrue(shows(questions, "Was the casualty conscious? *") && shows(questions, "Treatment notes"));
        // Submitting with the starred questions empty only toasts "Required". The settle gives any
        // request time to run, and the null lookup then shows nothing reached the server.
        click(questions, R.id.btn_submit); // the required answers come first
        assertEquals("Required", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(submission(2, 1));

        // Picks two radio options and fills the free-text answer, searching option texts only
        // inside ll_questions.
        PageListActivityTest.find(questions.findViewById(R.id.ll_questions), "Taken to hospital").performClick();
        PageListActivityTest.find(questions.findViewById(R.id.ll_questions), "Yes").performClick();
        notes(questions).setText("Oxygen given, left by ambulance");
        click(questions, R.id.btn_submit);
        waitFor(() -> "Create Successfully".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.data) {
            // submittedBy is the signed-in user's id. The expected string is the toString of the
            // stored answers in array order.
            JsonObject stored = submission(2, 1);
            assertEquals("6f1c2d3e-0011-4a5b-9c10-000000000011", stored.get("submittedBy").getAsString());
            assertEquals("[Taken to hospital, Yes, Oxygen given, left by ambulance]", answers(stored));
        }

        // After submitting, the app is back on the reports screen. The form now appears only in
        // the submitted tab, while Incident Report stays to answer.
        FormsReportActivity back = follow(FormsReportActivity.class);
        waitFor(() -> visibleTexts(page(back, FragmentReportsForm1.class)).contains(TREATMENT)
                && visibleTexts(page(back, FragmentReportsForm.class)).contains("Incident Report"));
        assertFalse(visibleTexts(page(back, FragmentReportsForm.class)).contains(TREATMENT));

        // the submitted form opens with its answers
        PageListActivityTest.tapIn(row(page(back, FragmentReportsForm1.class), TREATMENT, "Submit"), "Submit");
        // Opening it from the submitted tab shows the stored answers again: the radio is checked
        // and the note is refilled.
        FormQuestionsActivity submitted = follow(FormQuestionsActivity.class);
        waitFor(() -> shows(submitted, "Treatment given *"));
        RadioButton hospital = (RadioButton) PageListActivityTest.find(submitted.findViewById(R.id.ll_questions), "Taken to hospital");
        assertTrue(hospital.isChecked());
        assertEquals("Oxygen given, left by ambulance", notes(submitted).getText().toString());
    }

    // ---- helpers ----

    /** The view of the activity's tab fragment of that class. */
    private static View page(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> tab) {
        // Returns the view of the first fragment of that class in the support fragment manager.
        // requireView throws if that view has not been created yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The nearest ancestor of the text that also holds the action. */
    private static View row(View page, String text, String action) {
        // Climbs from the text's view until an ancestor's subtree also contains the action text.
        // The assert stops a missing start view, and the action must sit somewhere above it.
        View view = PageListActivityTest.find(page, text);
        assertTrue("no " + text, view != null);
        while (PageListActivityTest.find(view, action) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The free-text answer box (the form's only text question). */
    private static EditText notes(FormQuestionsActivity questions) {
        // Checks only the direct children of ll_questions and returns the first EditText among
        // them.
        ViewGroup all = questions.findViewById(R.id.ll_questions);
        for (int i = 0; i < all.getChildCount(); i++) {
            if (all.getChildAt(i) instanceof EditText) {
                return (EditText) all.getChildAt(i);
            }
        }
        throw new AssertionError("no text answer");
    }

    /**
     * Matches on both formId and incidentId and returns null when none is stored, as the first
     * check in the test expects. The lock on server.data is reentrant, so the test can call this
     * inside its own synchronized block.
     */
    private JsonObject submission(int formId, int incidentId) {
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonArray("formSubmissions")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("formId").getAsInt() == formId && s.get("incidentId").getAsInt() == incidentId) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * Collects each answer's "answer" string in array order and returns the List's toString, for
     * example "[a, b]".
     */
    private static String answers(JsonObject submission) {
        java.util.List<String> answers = new java.util.ArrayList<>();
        for (JsonElement a : submission.getAsJsonArray("answers")) {
            answers.add(a.getAsJsonObject().get("answer").getAsString());
        }
        return answers.toString();
    }
}
