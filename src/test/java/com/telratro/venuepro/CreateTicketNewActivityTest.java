/*
 * Walks the ticket form reached from the Tasks screen: picks spinner values, fills texts, expands
 * optional sections, submits, then checks the toast, the active tickets list and the record the
 * fake server stored. choose polls until a spinner holds the wanted label before selecting it,
 * because the form's lists fill asynchronously. The validation test reads TextInputLayout errors
 * and checks that nothing was stored, and the cost test checks the filters on the cost fields.
 * stored reads a saved ticket back from the server data by subject.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.CreateTicketNewActivity;
import com.telratro.venuepro.activities.TicketNewListActivity;
import com.telratro.venuepro.activities.TodoListActivity;
import com.telratro.venuepro.fragment.FragmentActiveTickets;
import com.telratro.venuepro.fragment.FragmentMyServiceList;
import com.telratro.venuepro.fragment.FragmentTicket;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A new ticket from the Tasks screen's Tickets tab: the form's lists, its checks, the save and the lists after it. */
public class CreateTicketNewActivityTest extends VenueAppTest {

    /** Dashboard, Tasks, the Tickets tab's create button, until the form's categories have loaded. */
    private View openForm() {
        // tapIn limits the search for the Tasks label to the dashboard grid.
        PageListActivityTest.tapIn(signIn("alex.morgan", "Arena#2024").findViewById(R.id.gridLayout1), "Tasks");
        TodoListActivity tasks = follow(TodoListActivity.class);
        ((TabLayout) tasks.findViewById(R.id.tabs)).getTabAt(4).select();
        settle();
        TicketNewListActivityTest.tab(tasks, FragmentMyServiceList.class).requireView().findViewById(R.id.fab_task_create).performClick();
        CreateTicketNewActivity create = follow(CreateTicketNewActivity.class);
        View form = TicketNewListActivityTest.tab(create, FragmentTicket.class).requireView();
        // Three category items signal that the form's data has arrived from the server.
        waitFor(() -> ((Spinner) form.findViewById(R.id.categorySpinner)).getCount() == 3);
        return form;
    }

    static void choose(View form, int spinnerId, String label) {
        Spinner spinner = form.findViewById(spinnerId);
        // Retries until an item whose string form equals the label appears, then selects the first
        // such item; settle afterwards lets selection listeners run.
        waitFor(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                    spinner.setSelection(i);
                    return true;
                }
            }
            return false;
        });
        settle();
    }

    static String error(View form, int layoutId) {
        CharSequence error = ((TextInputLayout) form.findViewById(layoutId)).getError();
        // An absent error becomes an empty string, so tests can check for no error with equals.
        return error == null ? "" : error.toString();
    }

    @Test
    public void createsATicketWithItsCategoryLocationVendorAndCost() {
        View form = openForm();
        choose(form, R.id.categorySpinner, "Plumbing");
        choose(form, R.id.issueTypeSpinner, "Replacement");
        ((EditText) form.findViewById(R.id.editIssue)).setText("Blocked sink in the food court");
        choose(form, R.id.subCategorySpinner, "Blocked drain");
        choose(form, R.id.departmentSpinner, "Facilities");
        ((EditText) form.findViewById(R.id.editDesc)).setText("Water stands in the left sink");
        // Opening the details section reveals the vendor and cost fields; the location section
        // reveals section, floor and zone.
        form.findViewById(R.id.txt_add_details).performClick();
        settle();
        choose(form, R.id.preferredVendorSpinner, "FlowRight Plumbing");
        ((EditText) form.findViewById(R.id.txt_project_cost)).setText("250.5");
        form.findViewById(R.id.txt_location_details).performClick();
        settle();
        choose(form, R.id.sectionSpinner, "South Stand");
        choose(form, R.id.floorSpinner, "Ground Floor");
        choose(form, R.id.zoneSpinner, "South Lower Tier");
        form.findViewById(R.id.btnCreate).performClick();

        waitFor(() -> "Ticket Created Successfully".equals(ShadowToast.getTextOfLatestToast()));
        TicketNewListActivity list = follow(TicketNewListActivity.class);
        Fragment active = TicketNewListActivityTest.tab(list, FragmentActiveTickets.class);
        waitFor(() -> TicketNewListActivityTest.rows(active).contains("Blocked sink in the food court"));
        // An active ticket row shows the category and sub category joined by a slash, the vendor,
        // and the New status.
        assertTrue(TicketNewListActivityTest.rows(active).containsAll(Arrays.asList("Plumbing/Blocked drain", "FlowRight Plumbing", "New")));

        // The stored record holds the ids behind the chosen labels, for example issue type 2 for
        // Replacement and sub category 12 for Blocked drain; source and assigned_By are not set on
        // the form.
        JsonObject saved = stored("Blocked sink in the food court");
        assertEquals(2, saved.get("issueType_Id").getAsInt());
        assertEquals(12, saved.get("sub_CategoryId").getAsInt());
        assertEquals(4, saved.get("dep_Id").getAsInt());
        assertEquals(3, saved.get("zone_Id").getAsInt());
        assertEquals(1, saved.get("source").getAsInt());
        assertEquals(2, saved.get("vendorId").getAsInt());
        // A delta of 0 demands the cost is stored as exactly 250.5.
        assertEquals(250.5, saved.get("projectedCost").getAsDouble(), 0);
        assertEquals("Water stands in the left sink", saved.get("description").getAsString());
        assertEquals("6f1c2d3e-0011-4a5b-9c10-000000000011", saved.get("assigned_By").getAsString());
    }

    @Test
    public void issueTypeIssueAndCategoryAreRequired() {
        View form = openForm();
        // Submitting an empty form sets all three required-field errors at once.
        form.findViewById(R.id.btnCreate).performClick();
        settle();
        assertEquals("Please Select Issue", error(form, R.id.lblIssueType));
        assertEquals("Enter Issue Name", error(form, R.id.lblIssue));
        assertEquals("Please Select Category", error(form, R.id.lblCategory));

        choose(form, R.id.categorySpinner, "Electrical");
        choose(form, R.id.issueTypeSpinner, "Inspection");
        form.findViewById(R.id.btnCreate).performClick();
        settle();
        // Once category and issue type are chosen their errors clear while the issue name error
        // stays, the create button is still visible, and the server keeps its three starting
        // tickets, so nothing was saved.
        assertEquals("", error(form, R.id.lblIssueType));
        assertEquals("", error(form, R.id.lblCategory));
        assertEquals("Enter Issue Name", error(form, R.id.lblIssue));
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnCreate).getVisibility());
        assertEquals(3, server.data.getAsJsonArray("tickets").size());
    }

    @Test
    public void costsTakeFiveDigitsAndTwoDecimalsAtMost() {
        View form = openForm();
        form.findViewById(R.id.txt_add_details).performClick();
        settle();
        EditText cost = form.findViewById(R.id.txt_actual_cost);
        // Appending one character at a time runs the input filter as typing would; the sixth digit
        // is refused because the whole part stops at five digits.
        for (char c : "123456".toCharArray()) {
            cost.getText().append(c);
        }
        assertEquals("12345", cost.getText().toString());
        for (char c : ".678".toCharArray()) {
            cost.getText().append(c);
        }
        // After the point only two decimals are kept, so appending .678 adds .67 to give 12345.67.
        assertEquals("12345.67", cost.getText().toString());
        // A text with two points is refused as a whole and leaves the field empty.
        cost.setText("1.2.3");
        assertEquals("", cost.getText().toString());
        EditText projected = form.findViewById(R.id.txt_project_cost);
        // The projected cost field accepts the largest allowed value, five digits with two
        // decimals.
        projected.setText("99999.99");
        assertEquals("99999.99", projected.getText().toString());
    }

    /**
     * Returns the first ticket in the server data with the given subject and fails the test if
     * there is none.
     */
    private JsonObject stored(String subject) {
        for (JsonElement e : server.data.getAsJsonArray("tickets")) {
            if (e.getAsJsonObject().get("subject").getAsString().equals(subject)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("not stored: " + subject);
    }
}
