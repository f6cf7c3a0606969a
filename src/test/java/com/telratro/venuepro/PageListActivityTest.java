/*
 * Tests the hub screen after sign-in: dashboard tiles and their chip filter, tile access for a
 * steward, the upcoming and past event lists, the non-event menu, logout and idle sign-out. It
 * also provides the view helpers the other tests use. find walks the view tree depth first for a
 * shown TextView with the exact text. tapIn climbs from that view to the nearest ancestor with a
 * click listener. drawer fires a navigation menu item. nextStarted takes the next activity start
 * the app requested.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.EventDetailsActivity;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.IncidentNewListActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.utils.AppLockManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The hub after login: dashboard, events, menus, the steward QR code, logout and auto-logout. */
public class PageListActivityTest extends VenueAppTest {

    /** The view under a hub area that shows the text (a tile, a row, a button). */
    static View find(View root, String text) {
        // A match needs the whole text to be equal and the view to be shown, so a hidden copy of
        // the same label is skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        // Children are searched in order, depth first, so when a label appears twice, the first
        // shown one in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing under root matches; callers assert on that.
        return null;
    }

    static void tap(Activity activity, String text) {
        tapIn(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text under root, or the nearest clickable view that holds it. */
    static void tapIn(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        // A label inside a row or tile often has no listener of its own, so the loop climbs
        // parents until it reaches the view that handles the click.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    static void drawer(PageListActivity hub, int item) {
        ((NavigationView) hub.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        settle();
    }

    static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns. Each call therefore sees the next
        // start, and null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private JsonObject staffing(String user, int eventDetailId) {
        // Finds the staffing row for this user at this event detail, and fails the test if there
        // is none.
        for (JsonElement e : server.data.getAsJsonArray("staffing")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("userName").getAsString().equals(user) && s.get("eventDetailId").getAsInt() == eventDetailId) {
                return s;
            }
        }
        throw new AssertionError("no staffing");
    }

    @Test
    public void dashboardShowsTodaysEventsAndItsTilesOpenTheirScreens() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        waitFor(() -> shows(hub, "Spring Concert"));
        // Only today's events are on the dashboard. Winter Gala appears later, in the event list
        // drawer.
        assertFalse(shows(hub, "Winter Gala"));
        tap(hub, "Investigations");
        Intent next = nextStarted();
        assertEquals("com.telratro.venuepro.activities.InvestigationNewListActivity", next.getComponent().getClassName());

        // the chip sheet takes Timeline off the event tiles and keeps the choice
        hub.findViewById(R.id.btn_event_custom).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ChipGroup chips = sheet.findViewById(R.id.chipGroup);
        // Clicking the Timeline chip unselects it, and the apply button below takes it off the
        // tiles.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((Chip) chips.getChildAt(i)).getText().toString().equals("Timeline")) {
                chips.getChildAt(i).performClick();
            }
        }
        sheet.findViewById(R.id.btn_apply).performClick();
        settle();
        assertFalse(find(hub.findViewById(R.id.gridLayout1), "Incidents") == null);
        assertNull(find(hub.findViewById(R.id.gridLayout1), "Timeline"));
        // The kept choice is the stored list of tile ids that remain after the chip change.
        assertEquals("1,4,5,9,10", new MyPreference(hub).getDashboardAccess());
    }

    @Test
    public void lockedTilesAreRefusedToAStewardWhoSeesTheQrCode() {
        PageListActivity hub = signIn("sam.steward", "Gate4@Sam");
        assertTrue(shows(hub, "Spring Concert"));
        tap(hub, "Investigations");
        assertEquals("Page Access Restricted",
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(nextStarted());
        NavigationView nav = hub.findViewById(R.id.navigation_view);
        // The drawer's QR item is visible to the steward, whereas for Alex it is hidden, as
        // asserted in the next test.
        assertTrue(nav.getMenu().findItem(R.id.qr).isVisible());
    }

    @Test
    public void upcomingEventsTakeTheStaffingAnswerAndLeadToTheEventMenu() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        assertFalse(((NavigationView) hub.findViewById(R.id.navigation_view)).getMenu().findItem(R.id.qr).isVisible());
        drawer(hub, R.id.eventlist);
        assertTrue(shows(hub, "Winter Gala"));
        assertFalse(shows(hub, "Charity Run"));
        tap(hub, "Food Festival");
        tap(hub, "Available");
        // Answering Available for Food Festival sets staffStatus 2 on Alex's staffing row for
        // event detail 503.
        waitFor(() -> staffing("alex.morgan", 503).get("staffStatus").getAsInt() == 2);
        drawer(hub, R.id.eventlist);
        // Reopening the list shows the saved answer.
        assertTrue(shows(hub, "Available"));
        ((android.widget.SearchView) hub.findViewById(R.id.search_textView)).setQuery("gala", false);
        settle();
        assertTrue(shows(hub, "Winter Gala"));
        assertFalse(shows(hub, "Food Festival"));
        ((android.widget.SearchView) hub.findViewById(R.id.search_textView)).setQuery("", false);
        settle();

        tap(hub, "Spring Concert");
        hub.findViewById(R.id.gotoEvent_button).performClick();
        Intent menu = nextStarted();
        assertEquals(HomeMenusActivity.class.getName(), menu.getComponent().getClassName());
        // Going to the event passes "peap" as "yes" and saves 501 as the current event detail.
        assertEquals("yes", menu.getStringExtra("peap"));
        assertEquals("501", new MyPreference(hub).getEventdetailid());
        // The event menu is built from that intent to check that its Incidents tile opens the
        // incident list.
        HomeMenusActivity eventMenu = org.robolectric.Robolectric.buildActivity(HomeMenusActivity.class, menu).setup().get();
        tap(eventMenu, "Incidents");
        assertEquals(IncidentNewListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pastEventsShowMyCheckInLog() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        drawer(hub, R.id.eventhistory);
        assertTrue(shows(hub, "Charity Run"));
        assertFalse(shows(hub, "Spring Concert"));
        tap(hub, "Charity Run");
        hub.findViewById(R.id.eventDetails_button).performClick();
        EventDetailsActivity details = follow(EventDetailsActivity.class);
        waitFor(() -> shows(details, "Duty Manager"));
        // All visible texts are joined into the assertion message. A check-in at 08:05 and a
        // check-out at 15:35 give 7.5 hours.
        String texts = visibleTexts(details.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("08:05") && texts.contains("15:35") && texts.contains("7.5"));
    }

    @Test
    public void nonEventMenuOpensItsScreens() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        drawer(hub, R.id.nonevent);
        // The non-event menu stores page 1 and event detail 0, so screens opened from it belong to
        // no event.
        assertEquals("1", new MyPreference(hub).getPage());
        assertEquals("0", new MyPreference(hub).getEventdetailid());
        tap(hub, "Investigations");
        assertEquals("com.telratro.venuepro.activities.InvestigationNewListActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSession() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        hub.findViewById(R.id.logout_icon).performClick();
        // Waits until the server has dropped the session. Only after that is the stored token
        // expected to be gone and the sign-in screen started.
        waitFor(() -> server.sessions.isEmpty());
        settle();
        assertNull(new MyPreference(hub).getToken());
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void idleAppSignsOutAfterTheLockTime() throws Exception {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        // The clock is moved to one minute short of the lock time. The real sleep gives any timer
        // thread a turn before checking that nothing started.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AppLockManager.LOCK_TIMEOUT_MS - 60_000));
        Thread.sleep(1500);
        settle();
        assertNull(nextStarted());
        // The interaction restarts the idle count. A second advance short of the lock time
        // therefore signs nothing out, even though the total time passed is beyond it.
        hub.onUserInteraction();
        ShadowSystemClock.advanceBy(Duration.ofMillis(AppLockManager.LOCK_TIMEOUT_MS - 60_000));
        Thread.sleep(1500);
        settle();
        assertNull(nextStarted());
        // Two more minutes put the time since the interaction one minute past the lock time, so
        // the sign-in screen is started.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
