/*
 * Covers the event timeline screen, opened from the "Timeline" tile in the hub's gridLayout1 for
 * the event chosen on the dashboard. Tapping an entry opens an edit dialog whose picked time and
 * comment are sent to the fake server. entry reads a timeline entry back from the server's JSON by
 * id, and chip finds a quick-link chip by its label. The second test deletes the entry on the
 * server after the list shows it, so the submit is refused. The third reaches the screen through a
 * quick link added via the chip sheet, which carries no event.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.EventTimeLineActivity1;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.app.MyPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The event timeline: the itinerary of the event chosen on the dashboard, and an entry's edit. */
public class EventTimeLineActivity1Test extends VenueAppTest {

    /**
     * Returns the first "timelines" element with that id; a missing entry fails the test.
     */
    private JsonObject entry(int id) {
        for (JsonElement e : server.data.getAsJsonArray("timelines")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no entry " + id);
    }

    /**
     * Walks the direct children of the sheet's chipGroup, casts each to Chip and matches the exact
     * label text.
     */
    private static Chip chip(Dialog sheet, String name) {
        ChipGroup chips = sheet.findViewById(R.id.chipGroup);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((Chip) chips.getChildAt(i)).getText().toString().equals(name)) {
                return (Chip) chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void timelineTileListsTheEventsItineraryAndSetsAnEntrysActualStart() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        // gridLayout1 holds tiles for the chosen event only, so "Kick-off", an entry of another
        // event, must not appear.
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout1), "Timeline");
        EventTimeLineActivity1 timeline = follow(EventTimeLineActivity1.class);
        waitFor(() -> shows(timeline, "Gates open"));
        assertTrue(shows(timeline, "Main act") && shows(timeline, "17:00") && shows(timeline, "North Stand - Gate 4"));
        assertFalse(shows(timeline, "Kick-off"));

        // The entry tap opens the edit dialog, and the time field stacks a TimePickerDialog on top
        // of it. getLatestDialog is therefore read right after each tap that shows a dialog.
        PageListActivityTest.tap(timeline, "Gates open");
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.txt_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // After 17:05 is confirmed, submit sends it as the entry's actualStartTime along with the
        // comment.
        picker.updateTime(17, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) edit.findViewById(R.id.edt_comments)).setText("Opened late: scanner fault");
        edit.findViewById(R.id.txt_submit).performClick();
        // Waits first for the server copy of entry 7001 to change, then for the reloaded list to
        // show the new time. The dialog closes on success.
        waitFor(() -> entry(7001).get("actualStartTime").getAsString().equals("17:05"));
        assertEquals("Opened late: scanner fault", entry(7001).get("comments").getAsString());
        waitFor(() -> shows(timeline, "17:05"));
        assertFalse(edit.isShowing());
        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEditTheServerRefusesKeepsTheDialogAndSaysSo() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout1), "Timeline");
        EventTimeLineActivity1 timeline = follow(EventTimeLineActivity1.class);
        waitFor(() -> shows(timeline, "Gates open"));
        // Removing the entry after the list has loaded makes the later update target an id the
        // server no longer holds.
        server.data.getAsJsonArray("timelines").remove(entry(7001));
        PageListActivityTest.tap(timeline, "Gates open");
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.txt_submit).performClick();
        // the list loads again all the same, without the entry, and the dialog keeps the edit
        waitFor(() -> "Update Failed".equals(ShadowToast.getTextOfLatestToast()) && !shows(timeline, "Gates open"));
        assertTrue(edit.isShowing());
        assertTrue(shows(timeline, "Main act"));
    }

    @Test
    public void timelineQuickLinkHasNoEventAndFindsNoItinerary() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        // btn_operations_custom opens the sheet that chooses which quick links the hub shows.
        hub.findViewById(R.id.btn_operations_custom).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // nine links at most: Tasks off, then Timeline on
        chip(sheet, "Tasks").performClick();
        chip(sheet, "Timeline").performClick();
        // Apply, then settle, so the grid is rebuilt with the Timeline link before it is tapped.
        sheet.findViewById(R.id.btn_apply).performClick();
        settle();
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout), "Timeline");
        EventTimeLineActivity1 timeline = follow(EventTimeLineActivity1.class);
        // With no event behind the link, the screen toasts "No Event Found" and the stored event
        // detail id stays "0".
        waitFor(() -> "No Event Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", new MyPreference(timeline).getEventdetailid());
    }
}
