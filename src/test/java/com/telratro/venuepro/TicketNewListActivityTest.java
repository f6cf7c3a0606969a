/*
 * Drives the facilities ticket screens through Robolectric: it signs in, taps the dashboard tile,
 * follows into the ticket list activity and reads each tab's rows as visible texts. The helpers
 * run in a chain: openFacilities returns the activity, tab picks a fragment from it by class, and
 * rows reads that fragment's view. Tabs load on their own, so each check waits for its rows to
 * appear before it asserts anything.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.TicketNewListActivity;
import com.telratro.venuepro.fragment.FragmentActiveTickets;
import com.telratro.venuepro.fragment.FragmentClosedTickets;
import com.telratro.venuepro.fragment.FragmentCreatedTickets;
import com.telratro.venuepro.fragment.FragmentMyTickets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The facilities tickets from the dashboard: the Active, My, Created By Me and Closed tabs and their filters. */
public class TicketNewListActivityTest extends VenueAppTest {

    /**
     * These titles are matched exactly against visible texts, and each test checks which tabs and
     * filters show or hide them.
     */
    static final String LEAK = "Leaking tap in the north washroom"; // In Progress, medium, Facilities, by and for Alex
    static final String LIGHTS = "Flickering lights at Gate 4";     // New, high, Operations, by Sam, external vendor
    static final String SEAT = "Broken seat N12-34";                // Closed, low, Operations, by Alex for Priya

    /** The dashboard's Facilities tile, until the Active tab shows its rows. */
    static TicketNewListActivity openFacilities(PageListActivity hub) {
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout1), "Facilities");
        TicketNewListActivity list = follow(TicketNewListActivity.class);
        // Returning only once the Active tab shows LEAK means callers can read rows without racing
        // the first load.
        waitFor(() -> rows(tab(list, FragmentActiveTickets.class)).contains(LEAK));
        return list;
    }

    static Fragment tab(FragmentActivity activity, Class<? extends Fragment> cls) {
        // The first fragment that is an instance of cls wins, so subclasses also match.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        // Failing with the class name gives a clearer test failure than a null would.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static List<String> rows(Fragment tab) {
        // requireView throws if the fragment has no view yet, so this is only called on tabs that
        // are already shown.
        return visibleTexts(tab.requireView());
    }

    @Test
    public void facilitiesTileListsActiveMineCreatedAndClosedTickets() {
        TicketNewListActivity list = openFacilities(signIn("alex.morgan", "Arena#2024"));
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals("Active", tabs.getTabAt(0).getText().toString());
        List<String> active = rows(tab(list, FragmentActiveTickets.class));
        // The message prints the whole row list when the check fails.
        assertTrue(active.toString(), active.contains(LIGHTS) && active.contains("In Progress") && active.contains("Spark Electrical Ltd"));
        assertFalse(active.contains(SEAT));
        // Both indexOf calls find a row here because the earlier checks confirmed LIGHTS and LEAK,
        // so neither returns -1.
        assertTrue("newest first", active.indexOf(LIGHTS) < active.indexOf(LEAK));

        Fragment mine = tab(list, FragmentMyTickets.class);
        // Each tab loads separately, so each one gets its own wait before its negative check.
        waitFor(() -> rows(mine).contains(LEAK));
        assertFalse(rows(mine).contains(LIGHTS));
        Fragment created = tab(list, FragmentCreatedTickets.class);
        waitFor(() -> rows(created).contains(LEAK));
        assertFalse(rows(created).contains(LIGHTS));
        Fragment closed = tab(list, FragmentClosedTickets.class);
        waitFor(() -> rows(closed).contains(SEAT));
        assertFalse(rows(closed).contains(LEAK));

        // Created By Me's closed button: Alex's closed ticket
        settle();  // the tabs' own loads answer first
        created.requireView().findViewById(R.id.btn_closed).performClick();
        // SEAT only appears after the click, so this wait shows the button switched the list to
        // closed tickets.
        waitFor(() -> rows(created).contains(SEAT));
    }

    @Test
    public void priorityFilterAndDepartmentNarrowTheActiveTickets() {
        TicketNewListActivity list = openFacilities(signIn("alex.morgan", "Arena#2024"));
        Fragment active = tab(list, FragmentActiveTickets.class);
        settle();  // the tabs' own loads answer first
        active.requireView().findViewById(R.id.img_filter).performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the one the filter
        // icon just opened.
        Dialog filters = ShadowDialog.getLatestDialog();
        filters.findViewById(R.id.txt_high).performClick();
        filters.findViewById(R.id.txt_apply).performClick();
        // High priority keeps LIGHTS but drops LEAK, which is medium.
        waitFor(() -> !rows(active).contains(LEAK));
        assertTrue(rows(active).contains(LIGHTS));

        active.requireView().findViewById(R.id.img_filter).performClick();
        // The dialog is fetched again so the clear click goes to the one this tap opened.
        filters = ShadowDialog.getLatestDialog();
        filters.findViewById(R.id.clearAll_textView).performClick();
        waitFor(() -> rows(active).contains(LEAK));

        // the department drop-down asks again
        Spinner departments = active.requireView().findViewById(R.id.departmentSpinner);
        // Waiting for five entries ensures the adapter is filled; index 4 is the fifth entry,
        // which the test then asserts is Facilities.
        waitFor(() -> departments.getCount() == 5);
        departments.setSelection(4);
        // LIGHTS belongs to Operations, so it leaves the list once Facilities is chosen.
        waitFor(() -> !rows(active).contains(LIGHTS));
        assertEquals("Facilities", departments.getSelectedItem());
        assertTrue(rows(active).contains(LEAK));
    }
}
