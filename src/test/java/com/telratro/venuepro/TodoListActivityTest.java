/*
 * Robolectric tests drive the Tasks screen and the resource-request screens against a fake server,
 * checking both what the screens show and the records the server keeps in its JSON store,
 * server.data. Most tests start from openTasks, which signs in, taps the dashboard's Tasks tile
 * and waits for a known All Tasks row. From there, select clicks a tab by position, tab locates
 * that page's fragment, and rows reads the page's visible text. Store checks poll with waitFor,
 * because saves reach the server asynchronously. The resource-request tests enter instead through
 * the drawer's non-event menu.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.CreateRequestActivity;
import com.telratro.venuepro.activities.CreateTicketNewActivity;
import com.telratro.venuepro.activities.CreateTodoNewListActivity;
import com.telratro.venuepro.activities.MyInternalTransactionDetailsActivity;
import com.telratro.venuepro.activities.MyServiceDetailsActivity;
import com.telratro.venuepro.activities.MyStockDetailsActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.ResourceRequestActivity;
import com.telratro.venuepro.activities.TodoListActivity;
import com.telratro.venuepro.activities.TodoListUpdateActivity;
import com.telratro.venuepro.fragment.FragmentAllTaskList;
import com.telratro.venuepro.fragment.FragmentAssignedByMe;
import com.telratro.venuepro.fragment.FragmentClosedTaskList;
import com.telratro.venuepro.fragment.FragmentInternalTransactionList;
import com.telratro.venuepro.fragment.FragmentMyServiceList;
import com.telratro.venuepro.fragment.FragmentMyStockList;
import com.telratro.venuepro.fragment.FragmentMyTodolist;
import com.telratro.venuepro.fragment.FragmentServiceList;
import com.telratro.venuepro.fragment.FragmentStockList;
import com.telratro.venuepro.model.apiDataModel.CommonDropDown;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Tasks (the hub's Tasks tile): task tabs, create and update, service tickets, services, stock, transactions; resource requests. */
public class TodoListActivityTest extends VenueAppTest {

    /**
     * The tab tests assert each of these titles as present or absent per tab, so changing a
     * fixture task's owner, assigner, status or event breaks the shown and hidden arrays below.
     */
    private static final String EXITS = "Check fire exits in North Stand"; // Alex's, by Priya
    private static final String KITS = "Restock first aid kits at Gate 4"; // Priya's, by Alex
    private static final String SIGN = "Replace broken turnstile sign"; // closed, by Alex
    private static final String PACKS = "Print stewards' briefing packs"; // Alex's, by Alex, another event

    /** The dashboard's Tasks tile, until All Tasks shows its rows. */
    private TodoListActivity openTasks() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.tapIn(hub.findViewById(R.id.gridLayout1), "Tasks");
        TodoListActivity tasks = follow(TodoListActivity.class);
        // Waiting for a known row means later steps see a loaded list, not an empty one still
        // being fetched.
        waitFor(() -> rows(tab(tasks, FragmentAllTaskList.class)).contains(EXITS));
        return tasks;
    }

    /** A task of the My Tasks tab, opened for update with its statuses loaded. */
    private TodoListUpdateActivity openMyTask(String title) {
        // Position 1 is My Tasks; the position and the fragment class must agree with the tab
        // order the first test asserts.
        Fragment mine = select(openTasks(), 1, FragmentMyTodolist.class);
        waitFor(() -> rows(mine).contains(title));
        PageListActivityTest.tapIn(mine.requireView(), title);
        TodoListUpdateActivity update = follow(TodoListUpdateActivity.class);
        // A count above one is the readiness signal; a single entry does not yet prove the
        // statuses arrived.
        waitFor(() -> ((Spinner) update.findViewById(R.id.sp_status)).getCount() > 1);
        return update;
    }

    /**
     * Searches the activity's fragments and then one level into each one's child fragments, so a
     * list hosted inside another tab's fragment is found too. The first instance of the class
     * wins, and no match throws AssertionError instead of returning null.
     */
    private static Fragment tab(TodoListActivity tasks, Class<? extends Fragment> cls) {
        for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) {
                    return child;
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static List<String> rows(Fragment tab) {
        return visibleTexts(tab.requireView());
    }

    /**
     * settle runs after the click and before the lookup, so the newly shown page is attached when
     * tab searches for it.
     */
    private static Fragment select(TodoListActivity tasks, int position, Class<? extends Fragment> cls) {
        ((TabLayout) tasks.findViewById(R.id.tabs)).getTabAt(position).view.performClick();
        settle();
        return tab(tasks, cls);
    }

    /** Taps "View details" of the row that shows the text. */
    private static void details(Fragment tab, String text) {
        // Climbs from the view that shows the text through its parents until one contains the
        // details control, which marks the list row holding that text.
        View row = PageListActivityTest.find(tab.requireView(), text);
        while (row.findViewById(R.id.txt_view_details) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.txt_view_details).performClick();
        settle();
    }

    /**
     * Returns the first object of the named top-level array whose key, read as a string, equals
     * the value; objects without the key are skipped, and no match throws.
     */
    private JsonObject stored(String array, String key, String value) {
        for (JsonElement e : server.data.getAsJsonArray(array)) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + value);
    }

    @Test
    public void tasksTileListsAllMineAssignedByMeAndClosedTasks() {
        TodoListActivity tasks = openTasks();
        TabLayout tabs = tasks.findViewById(R.id.tabs);
        // Seven tabs: the loop below covers positions 1 to 3, and other tests use 4, 5 and 6 for
        // tickets, stock and services.
        assertEquals(7, tabs.getTabCount());
        // the dashboard opens the tasks of today's event
        List<String> all = rows(tab(tasks, FragmentAllTaskList.class));
        // All Tasks must mix tasks of every owner, including the closed one, and show a status and
        // an assignee name, yet leave out the task of another event.
        assertTrue(all.toString(), all.containsAll(Arrays.asList(EXITS, KITS, SIGN, "In Progress", "Alex Morgan")));
        assertFalse(all.contains(PACKS));
        String[] titles = {"My Tasks", "Assigned By Me", "Closed Tasks"};
        List<Class<? extends Fragment>> pages = Arrays.asList(FragmentMyTodolist.class, FragmentAssignedByMe.class, FragmentClosedTaskList.class);
        // shown[i] and hidden[i] line up with titles[i] and pages[i], which sit at tab i + 1
        // because position 0 is All Tasks; for example i = 1 selects tab 2, Assigned By Me, where
        // KITS and SIGN must appear and EXITS and PACKS must not.
        String[][] shown = {{EXITS}, {KITS, SIGN}, {SIGN}};
        String[][] hidden = {{KITS, SIGN, PACKS}, {EXITS, PACKS}, {EXITS, KITS}};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i + 1).getText().toString());
            List<String> texts = rows(select(tasks, i + 1, pages.get(i)));
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList(shown[i])));
            for (String h : hidden[i]) {
                assertFalse(texts.toString(), texts.contains(h));
            }
        }
    }

    @Test
    public void createdTaskIsStoredWithItsAssigneeAndShowsInTheLists() {
        TodoListActivity tasks = openTasks();
        // The create button lives inside the All Tasks fragment's view, not on the activity.
        tab(tasks, FragmentAllTaskList.class).requireView().findViewById(R.id.fab_task_create).performClick();
        CreateTodoNewListActivity create = follow(CreateTodoNewListActivity.class);
        // The department list must be loaded before a department can be chosen below.
        waitFor(() -> ((Spinner) create.findViewById(R.id.sp_department)).getCount() > 1);

        // without a name nothing is sent
        click(create, R.id.btn_save);
        // getError returns a possibly null CharSequence; String.valueOf turns a missing error into
        // the text "null", so the assertion fails readably instead of throwing.
        assertEquals("Please enter the Task Name", String.valueOf(((android.widget.TextView) create.findViewById(R.id.editname)).getError()));
        // The store still holds its four fixture tasks, which proves the refused save sent
        // nothing.
        assertEquals(4, server.data.getAsJsonArray("tasks").size());

        type(create, R.id.editname, "Sweep the concourse");
        type(create, R.id.edit_description, "Before doors open");
        choose(create, R.id.sp_prioriy, "High");
        // the department narrows the assignees to its staff
        choose(create, R.id.sp_department, "Security");
        // Each poll reopens the assignee dialog, and the helper closes it unless it lists exactly
        // two people. The wait therefore ends with the dialog open on the department's filtered
        // staff, ready for pick.
        waitFor(() -> assigneeDialogRows(create) == 2);
        CreateNewIncidentActivityTest.pick("Nina Okafor");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Nina Okafor", text(create, R.id.txt_assignee));
        click(create, R.id.btn_save);
        // A fifth task in the store marks the save as done.
        waitFor(() -> server.data.getAsJsonArray("tasks").size() == 5);
        JsonObject task = stored("tasks", "taskName", "Sweep the concourse");
        // The record keeps the assignee as an id string and the shown name separately, along with
        // the priority and department names.
        assertEquals("14", task.get("assignee").getAsString());
        assertEquals("Nina Okafor", task.get("strAssignee").getAsString());
        assertEquals("High", task.get("strPriority").getAsString());
        assertEquals("Security", task.get("departmentName").getAsString());
        waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // After the save the app starts a fresh task list, where the new task must appear in All
        // Tasks and, because the signed-in user created it, in Assigned By Me at position 2.
        TodoListActivity again = follow(TodoListActivity.class);
        waitFor(() -> rows(tab(again, FragmentAllTaskList.class)).contains("Sweep the concourse"));
        assertTrue(rows(select(again, 2, FragmentAssignedByMe.class)).contains("Sweep the concourse"));
    }

    @Test
    public void taskRowOpensTheUpdateAndItsNewStatusIsStored() {
        TodoListUpdateActivity update = openMyTask(EXITS);
        assertEquals(EXITS, text(update, R.id.editname));
        assertEquals("Alex Morgan", text(update, R.id.txt_assignee));
        choose(update, R.id.sp_status, "Resolved"); // only the status changes: the task keeps its assignee
        click(update, R.id.btn_save);
        // The store is polled because the save is asynchronous; choosing Resolved stores the
        // status as "6".
        waitFor(() -> "6".equals(stored("tasks", "taskName", EXITS).get("status").getAsString()));
        // The assignee is unchanged and the task count stays four, so the update edits the
        // existing record instead of adding one.
        assertEquals("11", stored("tasks", "taskName", EXITS).get("assignee").getAsString());
        assertEquals(4, server.data.getAsJsonArray("tasks").size());
        TodoListActivity again = follow(TodoListActivity.class);
        waitFor(() -> rows(tab(again, FragmentAllTaskList.class)).contains("Resolved"));
        Fragment stillMine = select(again, 1, FragmentMyTodolist.class);
        // A resolved task still belongs in My Tasks.
        waitFor(() -> rows(stillMine).contains(EXITS));

        // a closed task does not open
        PageListActivityTest.tapIn(tab(again, FragmentAllTaskList.class).requireView(), SIGN);
        // Tapping the closed task starts no screen at all.
        assertEquals(null, PageListActivityTest.nextStarted());
    }

    @Test
    public void aSaveTheServerRefusesSaysSoAndStaysOnTheForm() {
        TodoListUpdateActivity update = openMyTask(EXITS);
        choose(update, R.id.sp_status, "Resolved");
        // With its sessions cleared, the fake server refuses the save; the app must show its
        // failure toast and start no other screen.
        server.sessions.clear();
        click(update, R.id.btn_save);
        waitFor(() -> "Update Failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, PageListActivityTest.nextStarted());
    }

    @Test
    public void ticketsTabListsMyServiceTicketsAndOpensOneOrANewTicket() {
        // Position 4 is the service ticket list.
        Fragment tickets = select(openTasks(), 4, FragmentMyServiceList.class);
        waitFor(() -> rows(tickets).contains("Leaking tap in Gate 4 toilets"));
        assertTrue(rows(tickets).contains("Flickering light above Block C"));
        // The third fixture ticket is not among this user's tickets and must stay out of the list.
        assertFalse(rows(tickets).contains("Jammed shutter at the kiosk"));

        PageListActivityTest.tapIn(tickets.requireView(), "Leaking tap in Gate 4 toilets");
        MyServiceDetailsActivity details = follow(MyServiceDetailsActivity.class);
        List<String> shown = visibleTexts(details.getWindow().getDecorView());
        // The details screen shows the ticket's code, category and status, and both linked codes.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("SRV-301", "Plumbing", "Accepted", "TC-40", "TC-42")));

        tickets.requireView().findViewById(R.id.fab_task_create).performClick();
        // Only the intent is checked here; the new-ticket screen is not followed.
        assertEquals(CreateTicketNewActivity.class.getName(), PageListActivityTest.nextStarted().getComponent().getClassName());

        // the filter's By event keeps the tickets of the chosen event
        tickets.requireView().findViewById(R.id.img_filter).performClick();
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_event).performClick();
        Spinner events = filter.findViewById(R.id.event_spinner);
        // The event to filter by is expected at position 1 of the filter's event spinner.
        assertTrue(String.valueOf(events.getItemAtPosition(1)).startsWith("Spring Concert"));
        events.setSelection(1);
        settle();
        filter.findViewById(R.id.tv_apply).performClick();
        // After Apply, only the ticket of the chosen event remains.
        waitFor(() -> rows(tickets).contains("Leaking tap in Gate 4 toilets"));
        assertFalse(rows(tickets).contains("Flickering light above Block C"));
    }

    @Test
    public void servicesTabListsMyServices() {
        // Position 6 is the services list, which shows its status in capitals.
        Fragment services = select(openTasks(), 6, FragmentServiceList.class);
        waitFor(() -> rows(services).contains("Annual lift inspection"));
        assertTrue(rows(services).contains("SCHEDULED"));
        assertFalse(rows(services).contains("Kitchen extractor clean"));
    }

    @Test
    public void stocksTabListsMyDepartmentsPurchaseOrdersAndOpensOne() {
        TodoListActivity tasks = openTasks();
        // Selecting position 5 attaches the stock page; the purchase-order list is then found as
        // its own fragment class, which tab also finds among child fragments.
        select(tasks, 5, FragmentMyStockList.class);
        Fragment stock = tab(tasks, FragmentStockList.class);
        waitFor(() -> rows(stock).contains("SafeStock Supplies"));
        // The purchase order of another department must not be listed.
        assertFalse(rows(stock).contains("MediPlus"));
        details(stock, "SafeStock Supplies");
        MyStockDetailsActivity details = follow(MyStockDetailsActivity.class);
        // The details screen shows the order number, the department and the item line.
        assertTrue(visibleTexts(details.getWindow().getDecorView()).containsAll(Arrays.asList("701", "Operations", "Hi-vis vests, 40")));
    }

    /**
     * From the stock tab, the transaction button brings up the transaction list. The helper then
     * waits for the requested code, checks that transactions are not repeated, opens the row's
     * details, and waits until a stock line of either fixture transaction appears.
     */
    private static MyInternalTransactionDetailsActivity openTransaction(TodoListActivity tasks, String code) {
        Fragment stocks = select(tasks, 5, FragmentMyStockList.class);
        stocks.requireView().findViewById(R.id.btn_transaction).performClick();
        settle();
        Fragment transactions = tab(tasks, FragmentInternalTransactionList.class);
        waitFor(() -> rows(transactions).contains(code));
        // one row a transaction, though the list has one a stock line
        assertEquals(1, rows(transactions).stream().filter("IT-801"::equals).count());
        details(transactions, code);
        MyInternalTransactionDetailsActivity details = follow(MyInternalTransactionDetailsActivity.class);
        waitFor(() -> shows(details, "Radio battery") || shows(details, "Cold pack"));
        return details;
    }

    @Test
    public void transactionShowsItsStockLinesAndIsApproved() {
        MyInternalTransactionDetailsActivity details = openTransaction(openTasks(), "IT-801");
        assertTrue(visibleTexts(details.getWindow().getDecorView()).containsAll(Arrays.asList("Hi-vis vest", "20.0", "pcs", "Stores")));
        click(details, R.id.accept_button);
        waitFor(() -> "Updated Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting writes statusName "Approved" on the stored transaction.
        assertEquals("Approved", stored("stockTransactions", "requestCode", "IT-801").get("statusName").getAsString());
        TodoListActivity again = follow(TodoListActivity.class);
        // The reopened list must still show the pending transaction and drop the approved one.
        Fragment transactions = openTransactionList(again);
        waitFor(() -> rows(transactions).contains("IT-802"));
        assertFalse(rows(transactions).contains("IT-801"));
    }

    /**
     * Repeats the first steps of openTransaction without waiting for any row.
     */
    private static Fragment openTransactionList(TodoListActivity tasks) {
        select(tasks, 5, FragmentMyStockList.class).requireView().findViewById(R.id.btn_transaction).performClick();
        settle();
        return tab(tasks, FragmentInternalTransactionList.class);
    }

    @Test
    public void rejectThatCannotReachTheServerKeepsTheButtons() throws Exception {
        MyInternalTransactionDetailsActivity details = openTransaction(openTasks(), "IT-802");
        // Once the server is shut down the reject call cannot succeed: the failure toast shows,
        // the button container stays visible and no screen starts.
        server.shutdown();
        click(details, R.id.reject_button);
        waitFor(() -> "Update Failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_btn).getVisibility());
        assertEquals(null, PageListActivityTest.nextStarted());
    }

    /** The non-event menu's Resource requests tile, until its list shows. */
    private ResourceRequestActivity openRequests() {
        // The requests tile is reached through the drawer's non-event menu, not the dashboard
        // grid.
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.drawer(hub, R.id.nonevent);
        PageListActivityTest.tap(hub, "Resource requests");
        return follow(ResourceRequestActivity.class);
    }

    @Test
    public void resourceRequestsListAndANewMaterialRequest() {
        ResourceRequestActivity requests = openRequests();
        waitFor(() -> shows(requests, "Radio battery"));
        click(requests, R.id.fab);
        CreateRequestActivity create = follow(CreateRequestActivity.class);
        // Three stock entries and at least one location mean both of the form's lists have loaded.
        waitFor(() -> ((Spinner) create.findViewById(R.id.stocksSpinner)).getCount() == 3
                && ((Spinner) create.findViewById(R.id.spinnerLocation)).getCount() > 0);

        // all three fields are needed
        click(create, R.id.txt_item);
        type(create, R.id.edit_quantity, "5");
        click(create, R.id.btn_submit);
        // The toast is asserted at once, without waiting, so this check happens on the screen
        // before any request is sent.
        assertEquals("Please Enter All the Fields", ShadowToast.getTextOfLatestToast());

        choose(create, R.id.stocksSpinner, "Cold pack");
        choose(create, R.id.spinnerLocation, "Food Court");
        type(create, R.id.edit_referencenumber, "R7");
        type(create, R.id.edit_comments, "For the medics");
        click(create, R.id.btn_submit);
        // The save is done once the app starts its next screen; peeking leaves that intent in
        // place for follow.
        waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        JsonObject request = stored("resourceRequests", "referenceNo", "R7");
        // The chosen stock is stored by its id, 3, with the quantity and the location name.
        assertEquals(3, request.get("stockId").getAsInt());
        assertEquals(5, request.get("quantity").getAsInt());
        assertEquals("Food Court", request.get("locationName").getAsString());
        ResourceRequestActivity again = follow(ResourceRequestActivity.class);
        waitFor(() -> shows(again, "Cold pack"));
    }

    @Test
    public void personRequestNamesTheDepartment() {
        click(openRequests(), R.id.fab);
        CreateRequestActivity create = follow(CreateRequestActivity.class);
        waitFor(() -> ((Spinner) create.findViewById(R.id.departmentsSpinner)).getCount() > 1
                && ((Spinner) create.findViewById(R.id.spinnerLocation)).getCount() > 0);
        type(create, R.id.edit_quantity, "4");
        type(create, R.id.edit_referencenumber, "P1");
        type(create, R.id.edit_comments, "Extra gate staff");
        // the server refuses a person request without a department, and the screen stays
        click(create, R.id.btn_submit);
        waitFor(() -> "Client Error".equals(ShadowToast.getTextOfLatestToast()));
        // The store still holds only its single fixture request, so the refused submit added
        // nothing.
        assertEquals(1, server.data.getAsJsonArray("resourceRequests").size());
        choose(create, R.id.departmentsSpinner, "Security");
        click(create, R.id.btn_submit);
        waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        JsonObject request = stored("resourceRequests", "personReferenceNo", "P1");
        // A person request is stored with request type 2 and the typed number as noOfPersons.
        assertEquals(2, request.get("requestType").getAsInt());
        assertEquals(4, request.get("noOfPersons").getAsInt());
        ResourceRequestActivity again = follow(ResourceRequestActivity.class);
        waitFor(() -> shows(again, "Persons: Security"));
    }

    @Test
    public void emptyRequestListSaysSo() {
        // Removing the only fixture request leaves the list empty before the screen loads it.
        server.data.getAsJsonArray("resourceRequests").remove(0);
        openRequests();
        waitFor(() -> "No ResourceRequest Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the assignee dialog and counts the rows of its list, counting zero when it has no
     * list. Any count other than two dismisses the dialog so the next poll opens a fresh one; at
     * two it stays open for the caller to pick from.
     */
    private static int assigneeDialogRows(Activity activity) {
        activity.findViewById(R.id.txt_assignee).performClick();
        settle();
        ListView rows = CreateNewIncidentActivityTest.listView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int count = rows == null ? 0 : rows.getAdapter().getCount();
        if (count != 2) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        return count;
    }

    /** Chooses an entry of a drop-down, by its shown name. */
    private static void choose(Activity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            if (label.equals(item instanceof CommonDropDown ? ((CommonDropDown) item).getDisplayName() : String.valueOf(item))) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }
}
