/*
 * Exercises the incident list's two tabs, My Incidents and All Incidents. Each tab is a fragment
 * with its own Medical / Non-medical / All switch, title search, filter dialog and create button.
 * openFromDashboard, tab and rows are static and package-visible, and every test waits on rows,
 * the texts a tab's view shows, after each tap. Two fixture incidents carry the assertions, and
 * they differ in type, status and priority, so each switch or filter leaves exactly one of them.
 * The last test enters through a past event from the drawer's history, where the create buttons
 * are hidden.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telratro.venuepro.activities.EventDetailsActivity;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.IncidentNewListActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.fragment.FragmentAllIncident;
import com.telratro.venuepro.fragment.FragmentMyIncident;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The incident list: My/All tabs, the Medical / Non-medical / All switch, search, filters, history mode. */
public class IncidentNewListActivityTest extends VenueAppTest {

    private static final String FAINTED = "Fan fainted in the queue at Gate 4"; // medical, In Progress, medium, by Sam
    private static final String SPILLED = "Spilled drinks on the concourse stairs"; // non-medical, New, low, by Alex, Sam assigned

    /** The hub's dashboard tile "Incidents" of today's event, until My Incidents shows its rows. */
    static IncidentNewListActivity openFromDashboard(PageListActivity hub) {
        // The found view is the tile's label. Climbing to the first ancestor with a click listener
        // reaches the tile itself, so performClick triggers the tile's handler.
        View tile = PageListActivityTest.find(hub.findViewById(R.id.gridLayout1), "Incidents");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        settle();
        IncidentNewListActivity list = follow(IncidentNewListActivity.class);
        // Loaded rows show "Details", so waiting for it ensures the first tab has data before the
        // caller asserts.
        waitFor(() -> rows(tab(list, FragmentMyIncident.class)).contains("Details"));
        return list;
    }

    /**
     * Returns the first fragment of that class among the activity's fragments, or fails the test.
     */
    static Fragment tab(IncidentNewListActivity list, Class<? extends Fragment> cls) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The texts a tab shows: its switch, its rows or its empty text. */
    static List<String> rows(Fragment tab) {
        return visibleTexts(tab.requireView());
    }

    /**
     * Looks up the id inside the tab's own view, so the same-id button in the other tab is not
     * hit, then settles.
     */
    private static void press(Fragment tab, int id) {
        tab.requireView().findViewById(id).performClick();
        settle();
    }

    @Test
    public void dashboardTileListsMyIncidentsAndAllIncidentsOfTheEvent() {
        IncidentNewListActivity list = openFromDashboard(signIn("sam.steward", "Gate4@Sam"));
        assertEquals("My Incidents", ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        // mine: the one Sam reported and the one he is assigned to
        Fragment mine = tab(list, FragmentMyIncident.class);
        // The list also includes the locations shown beside the titles.
        assertTrue(rows(mine).toString(), rows(mine).containsAll(Arrays.asList(FAINTED, SPILLED, "Gate 4 Concourse", "Food Court")));
        // sorted by status: New before In Progress
        assertTrue(rows(mine).indexOf(SPILLED) < rows(mine).indexOf(FAINTED));
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.fab).getVisibility());

        // all: a steward sees the ones he reported
        TabLayout.Tab all = ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1);
        assertEquals("All Incidents", all.getText().toString());
        // Clicking the tab's view moves the ViewPager to page 1, where the status text reads
        // INPROGRESS.
        all.view.performClick();
        settle();
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> shown = rows(tab(list, FragmentAllIncident.class));
        assertTrue(shown.toString(), shown.contains(FAINTED) && shown.contains("INPROGRESS"));
        assertFalse(shown.contains(SPILLED));
    }

    @Test
    public void medicalSwitchAndSearchNarrowBothTabs() {
        IncidentNewListActivity list = openFromDashboard(signIn("alex.morgan", "Arena#2024"));
        // The same checks run on each tab in turn. The second run starts only after the tab
        // switch, so each tab is checked with its own data.
        switchAndSearch(tab(list, FragmentMyIncident.class));
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        settle();
        switchAndSearch(tab(list, FragmentAllIncident.class));
    }

    private static void switchAndSearch(Fragment tab) {
        // Waits for both incidents first, so the narrowing below starts from the full list.
        waitFor(() -> rows(tab).containsAll(Arrays.asList(FAINTED, SPILLED)));
        press(tab, R.id.btn_medical);
        waitFor(() -> !rows(tab).contains(SPILLED));
        assertTrue(rows(tab).contains(FAINTED));
        press(tab, R.id.btn_nonmedical);
        waitFor(() -> rows(tab).contains(SPILLED));
        assertFalse(rows(tab).contains(FAINTED));
        press(tab, R.id.btn_All);
        waitFor(() -> rows(tab).contains(FAINTED) && rows(tab).contains(SPILLED));

        // the search matches the title, case-sensitively
        SearchView search = tab.requireView().findViewById(R.id.search);
        // With submit set to false the query filters as it is typed, and settle lets the list
        // update. The lower-case query then matches nothing and the empty text appears.
        search.setQuery("Spilled", false);
        settle();
        assertTrue(rows(tab).contains(SPILLED));
        assertFalse(rows(tab).contains(FAINTED));
        search.setQuery("spilled", false);
        settle();
        assertFalse(rows(tab).contains(SPILLED));
        assertTrue(rows(tab).contains("No incidents found"));
    }

    @Test
    public void filterDialogKeepsThePriorityAndStatusChosenInBothTabs() {
        IncidentNewListActivity list = openFromDashboard(signIn("alex.morgan", "Arena#2024"));
        filters(tab(list, FragmentMyIncident.class));
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        settle();
        filters(tab(list, FragmentAllIncident.class));
    }

    /**
     * Each pass reopens the dialog, and earlier choices stay selected between openings, so each
     * pass taps only what changes.
     */
    private static void filters(Fragment tab) {
        waitFor(() -> rows(tab).containsAll(Arrays.asList(FAINTED, SPILLED)));
        Dialog filters = openFilters(tab);
        // Low alone leaves only the low-priority spill.
        filters.findViewById(R.id.txt_low).performClick();
        filters.findViewById(R.id.txt_apply).performClick();
        settle();
        assertFalse(filters.isShowing());
        assertTrue(rows(tab).contains(SPILLED));
        assertFalse(rows(tab).contains(FAINTED));

        // priority and status together must both match: low and In Progress matches neither
        filters = openFilters(tab);
        // In Progress added to the kept Low choice gives a pair no incident matches.
        filters.findViewById(R.id.txt_inprogress).performClick();
        filters.findViewById(R.id.txt_apply).performClick();
        settle();
        assertTrue(rows(tab).contains("No incidents found"));

        // status alone
        filters = openFilters(tab);
        // A second tap on Low unselects it, leaving only the In Progress status, which only the
        // medical incident has.
        filters.findViewById(R.id.txt_low).performClick();
        filters.findViewById(R.id.txt_apply).performClick();
        settle();
        assertTrue(rows(tab).contains(FAINTED));
        assertFalse(rows(tab).contains(SPILLED));

        filters = openFilters(tab);
        // clearAll resets the choices and both incidents return without an apply tap.
        filters.findViewById(R.id.clearAll_textView).performClick();
        settle();
        assertTrue(rows(tab).containsAll(Arrays.asList(FAINTED, SPILLED)));
    }

    /**
     * Taps the tab's filter button and returns the dialog just shown, failing if it is not
     * showing.
     */
    private static Dialog openFilters(Fragment tab) {
        press(tab, R.id.fab_img_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void pastEventIncidentsOpenWithoutTheCreateButton() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        // Opens the event history from the drawer and picks a past event. Its details screen leads
        // to that event's own menu.
        PageListActivityTest.drawer(hub, R.id.eventhistory);
        PageListActivityTest.tap(hub, "Charity Run");
        hub.findViewById(R.id.eventDetails_button).performClick();
        EventDetailsActivity details = follow(EventDetailsActivity.class);
        click(details, R.id.goToEvent_Button);
        HomeMenusActivity eventMenu = follow(HomeMenusActivity.class);
        PageListActivityTest.tap(eventMenu, "Incidents");
        IncidentNewListActivity list = follow(IncidentNewListActivity.class);
        Fragment mine = tab(list, FragmentMyIncident.class);
        // The past event has no incidents, so the empty text shows, and both tabs hide the create
        // button.
        waitFor(() -> rows(mine).contains("No incidents found"));
        assertEquals(View.GONE, mine.requireView().findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, tab(list, FragmentAllIncident.class).requireView().findViewById(R.id.fab).getVisibility());
    }
}
