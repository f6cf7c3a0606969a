/*
 * Drives the ticket update screen from the facilities list, through a real server round trip. The
 * open helper taps a ticket row in the Active tab, follows to UpdateTicketActivity and waits for
 * its spinners to load. The form and history helpers then reach the ticket and history tabs of
 * that activity. The first test fills in status, action taken, one part and an attachment, and
 * saves. It then checks the JSON the VenueServer kept, and the reopened ticket's attachment list
 * and history. The second test checks the required fields of the part dialog and the status check
 * that blocks saving.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.TicketNewListActivity;
import com.telratro.venuepro.activities.UpdateTicketActivity;
import com.telratro.venuepro.fragment.FragmentActiveTickets;
import com.telratro.venuepro.fragment.FragmentTicket;
import com.telratro.venuepro.fragment.FragmentTicketHistory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** A ticket of the lists: its form filled from the ticket, the update with root cause, parts and a file, its history. */
public class UpdateTicketActivityTest extends VenueAppTest {

    /** A 1x1 PNG, as the documents picker hands it over. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /** Taps the ticket's row in the Active tab, until its form has loaded its status and category. */
    private static UpdateTicketActivity open(TicketNewListActivity list, String subject) {
        // The row helpers come from TicketNewListActivityTest. Waiting for the subject to appear
        // means the list's HTTP load has answered before the row is tapped.
        Fragment active = TicketNewListActivityTest.tab(list, FragmentActiveTickets.class);
        waitFor(() -> TicketNewListActivityTest.rows(active).contains(subject));
        PageListActivityTest.tapIn(active.requireView(), subject);
        UpdateTicketActivity update = follow(UpdateTicketActivity.class);
        View form = form(update);
        // Both spinners start at position 0. Waiting until each has moved off it means the
        // ticket's own status and category are applied, so the assertions after open never read
        // the placeholders.
        waitFor(() -> ((Spinner) form.findViewById(R.id.statusSpinner)).getSelectedItemPosition() > 0
                && ((Spinner) form.findViewById(R.id.categorySpinner)).getSelectedItemPosition() > 0);
        return update;
    }

    private static View form(UpdateTicketActivity update) {
        return TicketNewListActivityTest.tab(update, FragmentTicket.class).requireView();
    }

    /**
     * Selecting tab 1 and settling lets the history fragment be created and its data arrive. The
     * texts come back in view order, so callers can compare positions with indexOf.
     */
    private static List<String> history(UpdateTicketActivity update) {
        ((TabLayout) update.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        return visibleTexts(TicketNewListActivityTest.tab(update, FragmentTicketHistory.class).requireView());
    }

    @Test
    public void updateWithRootCausePartAndFileShowsInTheHistory() {
        TicketNewListActivity list = TicketNewListActivityTest.openFacilities(signIn("alex.morgan", "Arena#2024"));
        UpdateTicketActivity update = open(list, TicketNewListActivityTest.LEAK);
        View form = form(update);
        // The form is filled from the stored ticket; the cost is shown in decimal form, so 120
        // reads as "120.0".
        assertEquals("Leaking tap in the north washroom", ((EditText) form.findViewById(R.id.editIssue)).getText().toString());
        assertEquals("In Progress", ((Spinner) form.findViewById(R.id.statusSpinner)).getSelectedItem());
        assertEquals("Plumbing", ((Spinner) form.findViewById(R.id.categorySpinner)).getSelectedItem());
        assertEquals("120.0", ((EditText) form.findViewById(R.id.txt_project_cost)).getText().toString());
        // The history before the update is read for comparison; the list's toString is the failure
        // message.
        List<String> before = history(update);
        assertTrue(before.toString(), before.contains("In Progress") && before.contains("Medium"));

        CreateTicketNewActivityTest.choose(form, R.id.statusSpinner, "Resolved");
        // Each *_details header opens its section. settle lets the layout change before the
        // spinner inside the section is chosen.
        form.findViewById(R.id.txt_rootcause_details).performClick();
        settle();
        CreateTicketNewActivityTest.choose(form, R.id.actionTakenSpinner, "Part replaced");
        form.findViewById(R.id.txt_partsreplaced_details).performClick();
        settle();
        form.findViewById(R.id.img_add_parts).performClick();
        // The latest dialog is the one the add-parts button just showed.
        Dialog part = ShadowDialog.getLatestDialog();
        ((EditText) part.findViewById(R.id.editPartName)).setText("Washer");
        ((EditText) part.findViewById(R.id.editPartNumber)).setText("W-12");
        ((EditText) part.findViewById(R.id.editReplacePartName)).setText("Ceramic washer");
        // Confirming with all three names filled adds exactly one row to the parts list.
        part.findViewById(R.id.statusConfirm).performClick();
        settle();
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.recyclerview_partslist)).getAdapter().getItemCount());
        attachQuote(update, form);
        // The save button sends the whole update, including the parts and the attachment queued by
        // attachQuote.
        form.findViewById(R.id.btnCreate).performClick();

        // The success toast is followed by a start of the ticket list, which follow picks up.
        waitFor(() -> "Ticket Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        list = follow(TicketNewListActivity.class);
        Fragment active = TicketNewListActivityTest.tab(list, FragmentActiveTickets.class);
        // Waiting for "Resolved" in a row shows the refreshed list has loaded after the save.
        waitFor(() -> TicketNewListActivityTest.rows(active).contains("Resolved"));
        // Ticket 0 in the server data is the one just updated; the test expects "Resolved" stored
        // as status 6 and "Part replaced" as actionTakenId "2".
        JsonObject saved = server.data.getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals(6, saved.get("status").getAsInt());
        assertEquals("2", saved.get("actionTakenId").getAsString());
        assertEquals("Ceramic washer", saved.getAsJsonArray("parts").get(0).getAsJsonObject().get("replacedPartName").getAsString());

        JsonObject certificate = saved.getAsJsonArray("certificates").get(0).getAsJsonObject();
        assertEquals("Quote from the plumber", certificate.get("comments").getAsString());
        // Removing the files URL prefix and the venue code leaves the stored file name. The server
        // also uses that name as the key in incidentPhotos.
        String stored = certificate.get("uploadPhoto").getAsString().replace("https://files.example/" + server.venueCode() + "/", "");
        assertTrue(stored, stored.startsWith("ticket-1-") && stored.endsWith("quote.png"));
        // The uploaded bytes must equal the picked PNG; both sides are compared as base64 text.
        assertEquals(Base64.getEncoder().encodeToString(PNG), server.data.getAsJsonObject("incidentPhotos").get(stored).getAsString());

        // the reopened ticket lists the file, and the history has the change after the first row
        update = open(list, TicketNewListActivityTest.LEAK);
        // Opening the upload section of the reopened ticket lists the stored file name next to its
        // comment.
        form(update).findViewById(R.id.txt_upload_details).performClick();
        settle();
        assertTrue(visibleTexts(form(update)).containsAll(Arrays.asList(stored, "Quote from the plumber")));
        List<String> after = history(update);
        // The new "Resolved" row must come after the earlier "In Progress" row.
        assertTrue(after.toString(), after.indexOf("In Progress") < after.indexOf("Resolved"));
        assertTrue(after.toString(), after.stream().anyMatch(t -> t.contains("Action Taken: Part replaced") && t.contains("Replaced Part Name: Ceramic washer")));
    }

    /** Attachments: the documents picker hands back a picture, which is added with a comment. */
    private static void attachQuote(UpdateTicketActivity update, View form) {
        // Camera and media permissions are granted beforehand, as on a device where they were
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        // The provider answers the app's queries for the picked file's name and type. The
        // registered stream supplies its bytes when the app opens the URI, so both are needed.
        Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);
        Uri quote = Uri.parse("content://" + Documents.AUTHORITY + "/quote.png");
        shadowOf(update.getContentResolver()).registerInputStreamSupplier(quote, () -> new ByteArrayInputStream(PNG));
        form.findViewById(R.id.txt_upload_details).performClick();
        settle();
        ((EditText) form.findViewById(R.id.editComment)).setText("Quote from the plumber");
        form.findViewById(R.id.txt_uploadphoto).performClick();
        // The upload tap starts a chooser for a result. receiveResult then hands back the quote
        // URI as if the user had picked it.
        ShadowActivity.IntentForResult chooser = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(update).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(quote));
        settle();
        // Adding queues the file with its comment. The list shows the URI's last segment,
        // "quote.png", as the name.
        form.findViewById(R.id.btn_add).performClick();
        settle();
        assertTrue(visibleTexts(form).containsAll(Arrays.asList("quote.png", "Quote from the plumber")));
    }

    /** The device's documents provider: the picked document's name and type. */
    public static class Documents extends ContentProvider {
        /**
         * The authority must match the one in the URI that attachQuote builds, so the resolver
         * routes queries here.
         */
        static final String AUTHORITY = "com.telratro.venuepro.test.documents";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each requested column gets the URI's last segment, except mime_type. For projection
            // {"_display_name", "mime_type"} on .../quote.png, the row is {"quote.png",
            // "image/png"}.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = "mime_type".equals(projection[i]) ? "image/png" : uri.getLastPathSegment();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type, matching the bytes registered for the quote.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives no URI, and delete and update change 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPartNeedsItsNamesAndTheTicketAStatus() {
        // This test uses the second ticket, so the first test's data is not involved.
        UpdateTicketActivity update = open(TicketNewListActivityTest.openFacilities(signIn("alex.morgan", "Arena#2024")),
                TicketNewListActivityTest.LIGHTS);
        View form = form(update);
        form.findViewById(R.id.txt_partsreplaced_details).performClick();
        settle();
        form.findViewById(R.id.img_add_parts).performClick();
        Dialog part = ShadowDialog.getLatestDialog();
        ((EditText) part.findViewById(R.id.editPartNumber)).setText("B-7");
        // With only the part number filled, confirming keeps the dialog open and marks both name
        // fields "Required".
        part.findViewById(R.id.statusConfirm).performClick();
        settle();
        assertTrue(part.isShowing());
        assertEquals("Required", ((EditText) part.findViewById(R.id.editPartName)).getError().toString());
        assertEquals("Required", ((EditText) part.findViewById(R.id.editReplacePartName)).getError().toString());
        // Cancelling closes the dialog without adding a part.
        part.findViewById(R.id.no_submit).performClick();

        // the parts section closed the basic details, where the status is
        form.findViewById(R.id.txt_basic_details).performClick();
        settle();
        // "Select" is the placeholder at the top of the status spinner.
        CreateTicketNewActivityTest.choose(form, R.id.statusSpinner, "Select");
        form.findViewById(R.id.btnCreate).performClick();
        settle();
        // The status check stops the save. The server's ticket 1 keeps status 1, showing no update
        // was sent.
        assertEquals("Please Select Status", CreateTicketNewActivityTest.error(form, R.id.lblStatus));
        assertEquals(1, server.data.getAsJsonArray("tickets").get(1).getAsJsonObject().get("status").getAsInt());
    }
}
