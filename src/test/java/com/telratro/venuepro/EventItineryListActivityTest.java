/*
 * Drives the event-detailing list through its two entries, the event menu's item for today's event
 * and the hub's quick link, against the fake server whose JSON `data` the helpers read back.
 * detailing and item look up stored detailing by event id and item id, so a test can wait until a
 * tapped status or a post reaches the server. row climbs from a label to the row that holds the
 * status buttons. The last test empties the stored detailing before signing in, so the list's
 * first load finds nothing.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.EventItineryListActivity;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.PageListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Event detailing: an event's items by sub event and module, by event or for today; status and post. */
public class EventItineryListActivityTest extends VenueAppTest {

    /**
     * Linear scan of the server's "detailing" array. The first entry whose eventId matches wins,
     * and a missing event fails the test with an AssertionError instead of returning null.
     */
    private JsonObject detailing(int eventId) {
        for (JsonElement e : server.data.getAsJsonArray("detailing")) {
            if (e.getAsJsonObject().get("eventId").getAsInt() == eventId) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no detailing " + eventId);
    }

    /**
     * Searches only that event's "items". An absent event already fails inside detailing, before
     * any item is compared.
     */
    private JsonObject item(int eventId, int id) {
        for (JsonElement e : detailing(eventId).getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no item " + id);
    }

    /** The status row of an item, found by its name. */
    private static View row(EventItineryListActivity list, String name) {
        // Starts from the view showing the name and walks up parents until one contains
        // R.id.status1. It relies on the name sitting inside a row that holds that button.
        View view = PageListActivityTest.find(list.getWindow().getDecorView(), name);
        while (view.findViewById(R.id.status1) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static List<String> texts(EventItineryListActivity list) {
        return visibleTexts(list.getWindow().getDecorView());
    }

    @Test
    public void eventMenuDetailingSetsAnItemsStatusAndPostsTheEvent() {
        // Opens the menu of today's event for the signed-in user, which holds the "Event
        // detailing" item.
        HomeMenusActivity menu = openTodaysEventMenu(signIn("alex.morgan", "Arena#2024"));
        PageListActivityTest.tap(menu, "Event detailing");
        EventItineryListActivity list = follow(EventItineryListActivity.class);
        // Waiting for one item's name keeps the assertions below from running before the list has
        // loaded.
        waitFor(() -> shows(list, "Crowd barriers"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("Spring Concert", "Soundcheck",
                "Stage lighting check", "( 40 Nos)", "Stocks", "Services", "Bins emptied", "Not Completed")));

        // The statusFlag tap and its settle come before status1. The row is looked up afresh for
        // each step.
        row(list, "Crowd barriers").findViewById(R.id.statusFlag).performClick();
        settle();
        row(list, "Crowd barriers").findViewById(R.id.status1).performClick();
        // Item 8001 of event 51 is the row tapped above. The server stores completionFlag 1 and
        // the signed-in user's id as modifiedBy.
        waitFor(() -> item(51, 8001).get("completionFlag").getAsInt() == 1);
        assertEquals("6f1c2d3e-0011-4a5b-9c10-000000000011", item(51, 8001).get("modifiedBy").getAsString());
        waitFor(() -> "Status Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Completed", ((android.widget.TextView) row(list, "Crowd barriers").findViewById(R.id.txt_status)).getText().toString());

        // Posting acts on the whole event's detailing: the server marks event 51 as posted, then a
        // toast confirms.
        list.findViewById(R.id.post_detailing).performClick();
        waitFor(() -> detailing(51).get("posted").getAsBoolean());
        waitFor(() -> "Post Completed Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailingQuickLinkShowsTodaysItemsOfEveryEvent() {
        // The quick link in gridLayout is not tied to one event, so items of both events are
        // expected together.
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout), "Event Detailing");
        EventItineryListActivity list = follow(EventItineryListActivity.class);
        waitFor(() -> shows(list, "Pitch-side stewards"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("Spring Concert", "Youth Football Final",
                "Crowd barriers", "Staff")));
    }

    @Test
    public void aDayWithoutDetailingShowsTheEmptyText() {
        // Removes index 0 until nothing is left, clearing the shared array in place. This happens
        // before sign-in, so the first load already finds no detailing.
        JsonArray all = server.data.getAsJsonArray("detailing");
        while (all.size() > 0) {
            all.remove(0);
        }
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout), "Event Detailing");
        EventItineryListActivity list = follow(EventItineryListActivity.class);
        // With no items, the empty text shows and the recycler view is not shown.
        waitFor(() -> shows(list, "No event detailing found"));
        assertFalse(list.findViewById(R.id.recyclerview_event).isShown());
    }
}
