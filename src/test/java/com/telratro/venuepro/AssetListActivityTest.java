/*
 * Robolectric tests for the asset checklist screens, checked against the test server's JSON in
 * server.data. Each test signs in, opens the asset list from the dashboard and works through the
 * pager's three tabs or the checklist form. They then check both the rows on screen and the stored
 * asset records. Row, tab and answer helpers come from RosterListActivityTest. Some tests change
 * server.data first, before or while a screen is open, to force a case such as an added required
 * pick list or a vanished asset.
 */
package com.telratro.venuepro;

import static com.telratro.venuepro.RosterListActivityTest.answer;
import static com.telratro.venuepro.RosterListActivityTest.answerOf;
import static com.telratro.venuepro.RosterListActivityTest.press;
import static com.telratro.venuepro.RosterListActivityTest.question;
import static com.telratro.venuepro.RosterListActivityTest.rows;
import static com.telratro.venuepro.RosterListActivityTest.selectTab;
import static com.telratro.venuepro.RosterListActivityTest.stored;
import static com.telratro.venuepro.RosterListActivityTest.tab;
import static com.telratro.venuepro.RosterListActivityTest.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.telratro.venuepro.activities.AssetListActivity;
import com.telratro.venuepro.activities.AssetUpdateActivity;
import com.telratro.venuepro.fragment.FragmentAssets;
import com.telratro.venuepro.fragment.FragmentSubmittedAssets;
import com.telratro.venuepro.fragment.FragmentYourAssets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Asset checklists: my assets, the submitted ones and all assets, and filling one. */
public class AssetListActivityTest extends VenueAppTest {

    /**
     * Each constant is compared whole against row texts through contains, so it must match a shown
     * text exactly.
     */
    private static final String EXTINGUISHER = "Fire extinguisher FE-12"; // Alex's, zone level, to check
    private static final String DEFIBRILLATOR = "Defibrillator AED-3"; // Alex's, submitted
    private static final String TURNSTILE = "Turnstile T-4"; // Sam's, to check

    /**
     * Signs in and taps Assets, then follows the started list screen. It blocks until the first
     * tab shows the extinguisher, so no test reads a list that is still loading.
     */
    private AssetListActivity openFromDashboard() {
        PageListActivityTest.tap(signIn("alex.morgan", "Arena#2024"), "Assets");
        AssetListActivity list = follow(AssetListActivity.class);
        waitFor(() -> rows(tab(list, FragmentYourAssets.class)).contains(EXTINGUISHER));
        return list;
    }

    /**
     * Tests that add to or remove this record rely on it being the object held in the server's
     * "assets" array, found by its "id".
     */
    private JsonObject asset(int id) {
        return stored(server, "assets", "id", id);
    }

    @Test
    public void assetsLinkListsMyAssetsTheSubmittedOnesAndEveryonesToCheck() {
        AssetListActivity list = openFromDashboard();
        FragmentYourAssets mine = tab(list, FragmentYourAssets.class);
        // Passing the rows as the message prints the whole list if the check fails. The first tab
        // holds the location path, tag and category, but no other user's asset and no submitted
        // one.
        assertTrue(rows(mine).toString(), rows(mine).containsAll(Arrays.asList(
                "North Stand/Ground Floor/Gate 4 Concourse", "FE-12", "Extinguishers")));
        assertFalse(rows(mine).contains(TURNSTILE));
        assertFalse(rows(mine).contains(DEFIBRILLATOR));
        // The floor filter leaves nothing in this tab, so the empty-state row is what appears.
        press(mine, R.id.layout_peaps_floor);
        waitFor(() -> rows(mine).contains("No Assets Found"));

        // Tab 1 holds submitted checklists, each with its area and the name of the user who
        // submitted it.
        selectTab(list, 1);
        FragmentSubmittedAssets submitted = tab(list, FragmentSubmittedAssets.class);
        waitFor(() -> rows(submitted).contains(DEFIBRILLATOR));
        assertTrue(rows(submitted).containsAll(Arrays.asList("Concourse", "Alex Morgan")));
        press(submitted, R.id.layout_peaps_zone);
        waitFor(() -> rows(submitted).contains("No Submitted Assets Found"));

        // Tab 2 lists assets still to check for every owner, so a submitted asset is missing here
        // too.
        selectTab(list, 2);
        FragmentAssets all = tab(list, FragmentAssets.class);
        waitFor(() -> rows(all).containsAll(Arrays.asList(EXTINGUISHER, TURNSTILE, "South Stand/Ground Floor")));
        assertFalse(rows(all).contains(DEFIBRILLATOR));
    }

    @Test
    public void aSectionPickedOnAllAssetsListsTheAssetsThere() {
        AssetListActivity list = openFromDashboard();
        selectTab(list, 2);
        FragmentAssets all = tab(list, FragmentAssets.class);
        waitFor(() -> rows(all).contains(EXTINGUISHER));
        Spinner sections = all.requireView().findViewById(R.id.sectionsSpinner);
        waitFor(() -> sections.getCount() > 1);
        // Each adapter item is built as a view and its visible texts are searched. Any match sets
        // the selection, so the last matching row wins.
        for (int i = 0; i < sections.getCount(); i++) {
            if (visibleTexts(sections.getAdapter().getView(i, null, sections)).contains("South Stand")) {
                sections.setSelection(i);
            }
        }
        // Picking a section replaces the list: the other stand's asset appears and the first one
        // drops out.
        waitFor(() -> rows(all).contains(TURNSTILE) && !rows(all).contains(EXTINGUISHER));
    }

    @Test
    public void aFilledAssetChecklistIsStoredAndShowsUnderSubmitted() {
        AssetListActivity list = openFromDashboard();
        PageListActivityTest.tapIn(tab(list, FragmentYourAssets.class).requireView(), EXTINGUISHER);
        AssetUpdateActivity form = follow(AssetUpdateActivity.class);
        waitFor(() -> shows(form, "Seal number"));
        RecyclerView questions = form.findViewById(R.id.recycler_view);
        // The seal number is question 202 and the switch is question 201, which the stored answers
        // check below. A clicked switch is stored as "Yes".
        answer(questions, "Seal number", R.id.txt_textbox, "S4471");
        question(questions, "Gauge in the green").findViewById(R.id.switch_toogle).performClick();
        click(form, R.id.btn_update);
        // Submission is asynchronous, so the test waits for the server to stamp submittedOn before
        // reading answers.
        waitFor(() -> asset(1).has("submittedOn"));
        assertEquals("S4471", answerOf(server, "assets", "id", 1, 202));
        assertEquals("Yes", answerOf(server, "assets", "id", 1, 201));
        assertEquals("Alex Morgan", asset(1).get("strSubmittedBy").getAsString());

        // After saving, the list opens again on tab 1, so the new submission is in view.
        waitForNextScreen();
        AssetListActivity back = follow(AssetListActivity.class);
        assertEquals(1, ((ViewPager) back.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor(() -> rows(tab(back, FragmentSubmittedAssets.class)).contains(EXTINGUISHER));
    }

    @Test
    public void aRequiredPickListWithNothingChosenIsMarkedAndNothingIsSent() {
        // A required checklist entry with actionType 3 and nothing chosen. It is added under the
        // data lock because the server thread may read the same JSON.
        JsonObject pick = new JsonObject();
        pick.addProperty("id", 0);
        pick.addProperty("peaPsChecklistId", 203);
        pick.addProperty("peaPsItemName", "Hose condition");
        pick.addProperty("actionType", 3);
        pick.addProperty("isRequired", true);
        synchronized (server.data) {
            asset(1).getAsJsonArray("checklist").add(pick);
        }
        AssetListActivity list = openFromDashboard();
        PageListActivityTest.tapIn(tab(list, FragmentYourAssets.class).requireView(), EXTINGUISHER);
        AssetUpdateActivity form = follow(AssetUpdateActivity.class);
        waitFor(() -> shows(form, "Hose condition"));
        // The first press with nothing filled marks the required rows. The second press, with only
        // the text answered, still fails on the pick list.
        click(form, R.id.btn_update);
        settle();
        RecyclerView questions = form.findViewById(R.id.recycler_view);
        answer(questions, "Seal number", R.id.txt_textbox, "S4471");
        click(form, R.id.btn_update);
        assertEquals("Please fill the answer", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(asset(1).has("submittedOn"));
        assertFalse(form.isFinishing());
        // the answered row is no longer marked, the pick list still is
        assertNull(question(questions, "Seal number").findViewById(R.id.layout_item_answer).getBackground());
        assertNotNull(question(questions, "Hose condition").findViewById(R.id.layout_item_answer).getBackground());
    }

    @Test
    public void aRefusedSubmissionKeepsTheChecklistOpen() {
        AssetListActivity list = openFromDashboard();
        PageListActivityTest.tapIn(tab(list, FragmentYourAssets.class).requireView(), EXTINGUISHER);
        AssetUpdateActivity form = follow(AssetUpdateActivity.class);
        waitFor(() -> shows(form, "Seal number"));
        answer(form.findViewById(R.id.recycler_view), "Seal number", R.id.txt_textbox, "S4471");
        // the asset leaves the register while the checklist is open: the server refuses the answers
        server.data.getAsJsonArray("assets").remove(asset(1));
        click(form, R.id.btn_update);
        // The progress bar going away shows the request has finished. No next screen was started
        // and the form stays open.
        waitFor(() -> form.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(PageListActivityTest.nextStarted());
        assertFalse(form.isFinishing());
    }
}
