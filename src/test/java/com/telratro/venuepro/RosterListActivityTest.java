/*
 * Robolectric tests of the compliance roster list and its form, plus static helpers kept
 * package-visible for reuse. tab, rows, press and selectTab find and drive a fragment of a tabbed
 * list screen. question and answer walk a recycler list to a question's row and fill one of its
 * fields. stored and answerOf read saved records from the server's JSON arrays. Each test signs
 * in, opens the list from the dashboard, and checks both the rows on screen and the stored roster
 * after a submit.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.RosterListActivity;
import com.telratro.venuepro.activities.RosterUpdateActivity;
import com.telratro.venuepro.fragment.FragmentMyRoster;
import com.telratro.venuepro.fragment.FragmentSubmittedRoster;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.VenueServer;

import java.util.List;

/** Roster (compliance) checklists: mine and submitted by level, and filling one. */
public class RosterListActivityTest extends VenueAppTest {

    private static final String WALK = "North Stand safety walk"; // section level, to fill
    private static final String GATE = "Gate 4 opening checks"; // zone level, to fill
    private static final String CLOSE = "South Stand close-down"; // section level, submitted

    /**
     * The match is cast to the requested type, so callers get the fragment itself rather than its
     * view; the test fails if no fragment of that class is attached.
     */
    static <T extends Fragment> T tab(FragmentActivity list, Class<T> cls) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * requireView throws if the fragment's view has not been created yet.
     */
    static List<String> rows(Fragment tab) {
        return visibleTexts(tab.requireView());
    }

    /**
     * Settling after the click lets the fragment reload its list before the caller reads rows.
     */
    static void press(Fragment tab, int id) {
        tab.requireView().findViewById(id).performClick();
        settle();
    }

    /**
     * Clicking the tab's own view goes through TabLayout's selection, so the pager switches just
     * as it would for a user tap.
     */
    static void selectTab(FragmentActivity list, int index) {
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(index).view.performClick();
        settle();
    }

    /** The row of a checklist list that asks the question. */
    static View question(RecyclerView list, String question) {
        View view = PageListActivityTest.find(list, question);
        // The loop climbs from the matched text view until its parent is the list itself, giving
        // the whole item view so the row's other fields can be found.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until the app has asked for its next screen. */
    static void waitForNextScreen() {
        // peekNextStartedActivity leaves the intent queued, so a following follow() can still take
        // it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    static void answer(RecyclerView list, String question, int field, String text) {
        ((TextView) question(list, question).findViewById(field)).setText(text);
    }

    /**
     * A linear scan returns the first element whose key equals id; every element of the array must
     * carry that key.
     */
    static JsonObject stored(VenueServer server, String store, String key, int id) {
        for (JsonElement e : server.data.getAsJsonArray(store)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + id);
    }

    /** The stored answer of a question of a roster or asset. */
    static String answerOf(VenueServer server, String store, String key, int id, int question) {
        // The question is matched by its peaPsChecklistId, and its actualValues is returned as a
        // string.
        for (JsonElement e : stored(server, store, key, id).getAsJsonArray("checklist")) {
            if (e.getAsJsonObject().get("peaPsChecklistId").getAsInt() == question) {
                return e.getAsJsonObject().get("actualValues").getAsString();
            }
        }
        throw new AssertionError("no question " + question);
    }

    private JsonObject roster(int id) {
        return stored(server, "rosters", "rosterId", id);
    }

    private RosterListActivity openFromDashboard() {
        // The dashboard's Compliance link opens the roster list; the wait ensures the
        // section-level rows have loaded.
        PageListActivityTest.tap(signIn("alex.morgan", "Arena#2024"), "Compliance");
        RosterListActivity list = follow(RosterListActivity.class);
        waitFor(() -> rows(tab(list, FragmentMyRoster.class)).contains(WALK));
        return list;
    }

    @Test
    public void complianceLinkListsMyRostersByLevelAndTheSubmittedOnes() {
        RosterListActivity list = openFromDashboard();
        assertEquals("My Compliance", ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        FragmentMyRoster mine = tab(list, FragmentMyRoster.class);
        // grouped under section/floor/quadrant/zone, the levels that are not set as "-"
        assertTrue(rows(mine).toString(), rows(mine).contains("North Stand/-/-/-"));
        assertFalse(rows(mine).contains(GATE));
        assertFalse(rows(mine).contains(CLOSE));

        // The zone level replaces the section rows with the zone checklist and its full path.
        press(mine, R.id.layout_peaps_zone);
        waitFor(() -> rows(mine).contains(GATE));
        assertTrue(rows(mine).contains("North Stand/Ground Floor/-/Gate 4 Concourse"));
        assertFalse(rows(mine).contains(WALK));
        press(mine, R.id.layout_peaps_quadrant);
        // No roster is set at quadrant level, so the empty text shows.
        waitFor(() -> rows(mine).contains("No Compliance Found"));

        selectTab(list, 1);
        FragmentSubmittedRoster submitted = tab(list, FragmentSubmittedRoster.class);
        waitFor(() -> rows(submitted).contains(CLOSE));
        assertTrue(rows(submitted).contains("Alex Morgan"));
        assertFalse(rows(submitted).contains(WALK));
        // The submitted roster is section level, so the zone filter on that tab empties it.
        press(submitted, R.id.layout_zone);
        waitFor(() -> rows(submitted).contains("No Submitted Compliance Found"));
    }

    @Test
    public void aFilledRosterChecklistIsStoredAndShowsUnderSubmitted() {
        RosterListActivity list = openFromDashboard();
        PageListActivityTest.tapIn(tab(list, FragmentMyRoster.class).requireView(), WALK);
        RosterUpdateActivity form = follow(RosterUpdateActivity.class);
        waitFor(() -> shows(form, "Hazards seen"));
        RecyclerView questions = form.findViewById(R.id.recycler_view);

        // the required answers are missing: the screen says so and nothing is sent
        click(form, R.id.btn_update);
        settle();
        answer(questions, "Stewards on post", R.id.txt_numberic_textbox, "12");
        click(form, R.id.btn_update);
        // The toast repeats while any required answer is still empty, and no submittedOn is
        // stored.
        assertEquals("Please fill the answer", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(roster(1).has("submittedOn"));
        // The still-empty text question carries a Required error, while the filled numeric row has
        // lost its highlight.
        assertEquals("Required", ((TextView) question(questions, "Hazards seen").findViewById(R.id.txt_multiline_textbox)).getError().toString());
        assertNull(question(questions, "Stewards on post").findViewById(R.id.layout_item_answer).getBackground());

        answer(questions, "Hazards seen", R.id.txt_multiline_textbox, "Loose cable at row F");
        // Flipping the switch is what stores question 101 as "True" below.
        question(questions, "Exits and gangways clear").findViewById(R.id.switch_toogle).performClick();
        click(form, R.id.btn_update);
        // submittedOn appears only once the post has landed, so waiting on it orders the checks
        // that follow.
        waitFor(() -> roster(1).has("submittedOn"));
        assertEquals("Alex Morgan", roster(1).get("strSubmittedBy").getAsString());
        // Questions 101 to 103 are the switch, the numeric field and the multiline text, in that
        // order.
        assertEquals("True", answerOf(server, "rosters", "rosterId", 1, 101));
        assertEquals("12", answerOf(server, "rosters", "rosterId", 1, 102));
        assertEquals("Loose cable at row F", answerOf(server, "rosters", "rosterId", 1, 103));

        // back on the list's Submitted tab
        waitForNextScreen();
        RosterListActivity back = follow(RosterListActivity.class);
        assertEquals(1, ((ViewPager) back.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor(() -> rows(tab(back, FragmentSubmittedRoster.class)).contains(WALK));
        // The filled roster leaves My Compliance once it shows under Submitted.
        waitFor(() -> !rows(tab(back, FragmentMyRoster.class)).contains(WALK));
    }
}
