package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A ticket of the lists: its form filled from the ticket, the update with root cause and parts, its history. */
public class UpdateTicketActivityTest extends VenueAppTest {

    /** Taps the ticket's row in the Active tab, until its form has loaded its status and category. */
    private static UpdateTicketActivity open(TicketNewListActivity list, String subject) {
        Fragment active = TicketNewListActivityTest.tab(list, FragmentActiveTickets.class);
        waitFor(() -> TicketNewListActivityTest.rows(active).contains(subject));
        PageListActivityTest.tapIn(active.requireView(), subject);
        UpdateTicketActivity update = follow(UpdateTicketActivity.class);
        View form = form(update);
        waitFor(() -> ((Spinner) form.findViewById(R.id.statusSpinner)).getSelectedItemPosition() > 0
                && ((Spinner) form.findViewById(R.id.categorySpinner)).getSelectedItemPosition() > 0);
        return update;
    }

    private static View form(UpdateTicketActivity update) {
        return TicketNewListActivityTest.tab(update, FragmentTicket.class).requireView();
    }

    private static List<String> history(UpdateTicketActivity update) {
        ((TabLayout) update.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        return visibleTexts(TicketNewListActivityTest.tab(update, FragmentTicketHistory.class).requireView());
    }

    @Test
    public void updateWithRootCauseAndPartShowsInTheHistory() {
        TicketNewListActivity list = TicketNewListActivityTest.openFacilities(signIn("alex.morgan", "Arena#2024"));
        UpdateTicketActivity update = open(list, TicketNewListActivityTest.LEAK);
        View form = form(update);
        assertEquals("Leaking tap in the north washroom", ((EditText) form.findViewById(R.id.editIssue)).getText().toString());
        assertEquals("In Progress", ((Spinner) form.findViewById(R.id.statusSpinner)).getSelectedItem());
        assertEquals("Plumbing", ((Spinner) form.findViewById(R.id.categorySpinner)).getSelectedItem());
        assertEquals("120.0", ((EditText) form.findViewById(R.id.txt_project_cost)).getText().toString());
        List<String> before = history(update);
        assertTrue(before.toString(), before.contains("In Progress") && before.contains("Medium"));

        CreateTicketNewActivityTest.choose(form, R.id.statusSpinner, "Resolved");
        form.findViewById(R.id.txt_rootcause_details).performClick();
        settle();
        CreateTicketNewActivityTest.choose(form, R.id.actionTakenSpinner, "Part replaced");
        form.findViewById(R.id.txt_partsreplaced_details).performClick();
        settle();
        form.findViewById(R.id.img_add_parts).performClick();
        Dialog part = ShadowDialog.getLatestDialog();
        ((EditText) part.findViewById(R.id.editPartName)).setText("Washer");
        ((EditText) part.findViewById(R.id.editPartNumber)).setText("W-12");
        ((EditText) part.findViewById(R.id.editReplacePartName)).setText("Ceramic washer");
        part.findViewById(R.id.statusConfirm).performClick();
        settle();
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.recyclerview_partslist)).getAdapter().getItemCount());
        form.findViewById(R.id.btnCreate).performClick();

        waitFor(() -> "Ticket Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        list = follow(TicketNewListActivity.class);
        Fragment active = TicketNewListActivityTest.tab(list, FragmentActiveTickets.class);
        waitFor(() -> TicketNewListActivityTest.rows(active).contains("Resolved"));
        JsonObject saved = server.data.getAsJsonArray("tickets").get(0).getAsJsonObject();
        assertEquals(6, saved.get("status").getAsInt());
        assertEquals("2", saved.get("actionTakenId").getAsString());
        assertEquals("Ceramic washer", saved.getAsJsonArray("parts").get(0).getAsJsonObject().get("replacedPartName").getAsString());

        // the history has the change after the first row
        List<String> after = history(open(list, TicketNewListActivityTest.LEAK));
        assertTrue(after.toString(), after.indexOf("In Progress") < after.indexOf("Resolved"));
        assertTrue(after.toString(), after.stream().anyMatch(t -> t.contains("Action Taken: Part replaced") && t.contains("Replaced Part Name: Ceramic washer")));
    }

    @Test
    public void aPartNeedsItsNamesAndTheTicketAStatus() {
        UpdateTicketActivity update = open(TicketNewListActivityTest.openFacilities(signIn("alex.morgan", "Arena#2024")),
                TicketNewListActivityTest.LIGHTS);
        View form = form(update);
        form.findViewById(R.id.txt_partsreplaced_details).performClick();
        settle();
        form.findViewById(R.id.img_add_parts).performClick();
        Dialog part = ShadowDialog.getLatestDialog();
        ((EditText) part.findViewById(R.id.editPartNumber)).setText("B-7");
        part.findViewById(R.id.statusConfirm).performClick();
        settle();
        assertTrue(part.isShowing());
        assertEquals("Required", ((EditText) part.findViewById(R.id.editPartName)).getError().toString());
        assertEquals("Required", ((EditText) part.findViewById(R.id.editReplacePartName)).getError().toString());
        part.findViewById(R.id.no_submit).performClick();

        // the parts section closed the basic details, where the status is
        form.findViewById(R.id.txt_basic_details).performClick();
        settle();
        CreateTicketNewActivityTest.choose(form, R.id.statusSpinner, "Select");
        form.findViewById(R.id.btnCreate).performClick();
        settle();
        assertEquals("Please Select Status", CreateTicketNewActivityTest.error(form, R.id.lblStatus));
        assertEquals(1, server.data.getAsJsonArray("tickets").get(1).getAsJsonObject().get("status").getAsInt());
    }
}
