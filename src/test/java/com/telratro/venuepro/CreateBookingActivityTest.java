/*
 * Robolectric tests for new and edited bookings, their clients and calendar notes. Each form is
 * opened from the UI, filled through drop-downs, dialogs and text fields, then submitted. Results
 * are read from the "bookings" and "clients" arrays under the "booking" object in server.data.
 * After a save the app moves on to the booking calendar, where the booking's row is awaited. Tests
 * that need extra records add them to server.data under its lock before opening the form.
 * chooseMany and find are package-visible so other tests can use them.
 */
package com.telratro.venuepro;

import static com.telratro.venuepro.CreateNewIncidentActivityTest.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.AddClientActivity;
import com.telratro.venuepro.activities.BookingCalendarActivity;
import com.telratro.venuepro.activities.BookingDetailsActivity;
import com.telratro.venuepro.activities.CreateBookingActivity;
import com.telratro.venuepro.activities.CreateNoteActivity;
import com.telratro.venuepro.activities.PageListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/** New bookings from the events list's "+" and notes from the calendar, saved on the stand-in. */
public class CreateBookingActivityTest extends VenueAppTest {

    /** A searchable spinner's item, picked in its dialog (and confirmed with OK where it has one). */
    static void chooseMany(Activity activity, int spinnerId, String label) {
        // The click opens the spinner's dialog, which is then the latest dialog shown.
        activity.findViewById(spinnerId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by their string form. The clicked view is passed as null, with
            // position and id both set to i.
            if (String.valueOf(list.getItemAtPosition(i)).equals(label)) {
                list.performItemClick(null, i, i);
                // Only dialogs with an OK button need it pressed to take the choice. Single-pick
                // dialogs act on the item click alone.
                if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
                // settle lets the selection's posted work run before the caller goes on.
                settle();
                return;
            }
        }
        // A label with no matching item fails here rather than leaving the field unchosen.
        throw new AssertionError("no " + label);
    }

    /** The first view of that type in a window. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in child order, starting with the view itself. It returns null when
        // nothing in the tree has that type.
        if (type.isInstance(view)) {
            return (T) view;
        }
        // The instanceof check in the condition means a leaf view never enters the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first booking whose eventName equals the name, or null. It holds the data lock
     * because the server thread writes the same array.
     */
    private JsonObject stored(String name) {
        synchronized (server.data) {
            for (JsonElement e : server.data.getAsJsonObject("booking").getAsJsonArray("bookings")) {
                if (e.getAsJsonObject().get("eventName").getAsString().equals(name)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    /** The events list's "+", with the form's lists loaded and a tentative single-day booking filled in. */
    private CreateBookingActivity newBooking(String status) {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.drawer(hub, R.id.eventlist);
        hub.findViewById(R.id.btn_add_event).performClick();
        CreateBookingActivity form = follow(CreateBookingActivity.class);
        // Both spinners must have more than their first row before choosing. Until then choose
        // would throw for any label.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spn_primary_incharge)).getCount() > 1
                && ((Spinner) form.findViewById(R.id.spn_status)).getCount() > 1);
        type(form, R.id.etxt_event_name, "Poetry Slam");
        choose(form, R.id.spn_status, status);
        // The section is a searchable spinner, so it is picked through its dialog rather than set
        // directly.
        chooseMany(form, R.id.spn_section, "Main Hall");
        choose(form, R.id.spn_evnt_category, "Concert");
        choose(form, R.id.spn_primary_incharge, "Alex Morgan");
        return form;
    }

    @Test
    public void eventsListPlusSavesASingleDayBookingAndReturnsToTheCalendar() {
        CreateBookingActivity form = newBooking("Tentative");
        // The test expects Tentative to be stored as eventStatus 2. The section and category are
        // stored as the strings "1", and the person in charge as inchargeId 11.
        click(form, R.id.btn_submit);
        waitFor(() -> stored("Poetry Slam") != null);
        JsonObject booking = stored("Poetry Slam");
        assertEquals(2, booking.get("eventStatus").getAsInt());
        assertEquals("1", booking.get("sectionId").getAsString());
        assertEquals("1", booking.get("eventCategory").getAsString());
        assertEquals(11, booking.get("inchargeId").getAsInt());

        listedInTheCalendar("Poetry Slam");
    }

    @Test
    public void theEndMayNotPrecedeTheStartAndAConfirmedBookingNeedsAClient() {
        CreateBookingActivity form = newBooking("Confirmed");
        // The original end is kept so it can be restored once the order check has failed. The day
        // is the date part before the space in the start field.
        String end = text(form, R.id.etxt_end_date);
        String day = text(form, R.id.etxt_start_date).split(" ")[0];
        type(form, R.id.etxt_start_date, day + " 10:00");
        // An end of 08:00 on the same day as a 10:00 start puts the error on the end date's
        // layout.
        type(form, R.id.etxt_end_date, day + " 08:00");
        click(form, R.id.btn_submit);
        assertEquals("End date should not be less than Start date",
                String.valueOf(((TextInputLayout) form.findViewById(R.id.lt_end_date)).getError()));

        type(form, R.id.etxt_end_date, end);
        click(form, R.id.btn_submit);
        // With valid dates, a confirmed booking is stopped next by its missing client. settle then
        // lets any stray request finish before checking that nothing was stored.
        assertEquals("Client detail is mandatory", text(form, R.id.error_client_details));
        settle();
        assertEquals(null, stored("Poetry Slam"));
    }

    /** The booking's "add client" link: the client screen, handed back as the system would. */
    private AddClientActivity addClient(CreateBookingActivity form) {
        // Tapping the client label opens the client screen. Countries are waited for as more than
        // one row, while client types only need to be non-empty.
        form.findViewById(R.id.lbl_client_details).performClick();
        AddClientActivity client = follow(AddClientActivity.class);
        waitFor(() -> ((Spinner) client.findViewById(R.id.spn_country)).getCount() > 1
                && ((Spinner) client.findViewById(R.id.spn_client_type)).getCount() > 0);
        settle();
        return client;
    }

    @Test
    public void newClientWithCountryStateAndCityIsSavedAndBookedWithTheConfirmedBooking() {
        CreateBookingActivity form = newBooking("Confirmed");
        AddClientActivity client = addClient(form);
        type(client, R.id.etxt_client_name, "Riverside Poets");
        click(client, R.id.btn_submit);
        // A name alone is refused: the contact name is required, and so is either a phone number
        // or an email.
        assertEquals("Required", String.valueOf(((EditText) client.findViewById(R.id.etxt_contact_name)).getError()));
        assertEquals("A phone number or an email is required", String.valueOf(((EditText) client.findViewById(R.id.etxt_phone)).getError()));

        type(client, R.id.etxt_contact_name, "Ada Cole");
        type(client, R.id.etxt_phone, "555-0199");
        choose(client, R.id.spn_client_type, "Corporate");
        // Country, state and city load in a chain. Each choice waits for the next spinner to fill
        // before picking from it.
        choose(client, R.id.spn_country, "Canada");
        waitFor(() -> ((Spinner) client.findViewById(R.id.spn_state)).getCount() > 1);
        choose(client, R.id.spn_state, "Ontario");
        waitFor(() -> ((Spinner) client.findViewById(R.id.spn_city)).getCount() > 1);
        choose(client, R.id.spn_city, "Toronto");
        click(client, R.id.btn_submit);
        waitFor(client::isFinishing);
        // Index 2 is the third client, after the two already in the data, which another test
        // counts.
        JsonObject saved = server.data.getAsJsonObject("booking").getAsJsonArray("clients").get(2).getAsJsonObject();
        assertEquals("Riverside Poets", saved.get("clientName").getAsString());
        assertEquals(200, saved.get("city").getAsInt());
        assertEquals(2, saved.get("clientTypeID").getAsInt());

        // Robolectric does not deliver results between activities itself. Without this the form
        // never gets the new client and a confirmed booking fails its client check.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
        click(form, R.id.btn_submit);
        waitFor(() -> stored("Poetry Slam") != null);
        JsonObject booked = stored("Poetry Slam").getAsJsonArray("clientDetailsList").get(0).getAsJsonObject();
        // The booking refers to the new client as id 3, the next after the two existing ones.
        assertEquals(3, booked.get("ClientId").getAsInt());

        // the booking's details show the client's place
        BookingCalendarActivity calendar = follow(BookingCalendarActivity.class);
        waitFor(() -> BookingCalendarActivityTest.rows(calendar, R.id.lv_booked).contains("Poetry Slam"));
        BookingCalendarActivityTest.tapRow(calendar, R.id.lv_booked, "Poetry Slam");
        BookingDetailsActivity details = follow(BookingDetailsActivity.class);
        waitFor(() -> text(details, R.id.etxt_client_name).equals("Riverside Poets"));
        assertTrue(text(details, R.id.etxt_client_address).endsWith("Toronto, Ontario, Canada"));
    }

    @Test
    public void existingClientIsPickedFromTheList() {
        AddClientActivity client = addClient(newBooking("Tentative"));
        // Picking an existing client fills its contact, type and country from the record.
        chooseMany(client, R.id.spn_client, "Blue Note Ltd");
        waitFor(() -> text(client, R.id.etxt_contact_name).equals("Mia Lopez"));
        assertEquals("Promoter", String.valueOf(((Spinner) client.findViewById(R.id.spn_client_type)).getSelectedItem()));
        assertEquals("United States", String.valueOf(((Spinner) client.findViewById(R.id.spn_country)).getSelectedItem()));
        click(client, R.id.btn_submit);
        waitFor(client::isFinishing);
        // The client id comes back through the form's static cdetail. The client count stays at 2,
        // so no new client was saved.
        assertEquals(1, CreateBookingActivity.cdetail.getClientId());
        assertEquals(2, server.data.getAsJsonObject("booking").getAsJsonArray("clients").size());
    }

    @Test
    public void aBlackedOutSpaceIsRefused() {
        // eventNoteFlag 1 marks a note. It spans all of today on section "1", the same section the
        // form picks.
        JsonObject note = new JsonObject(); // a blackout note on Main Hall today, as the note form stores it
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        note.addProperty("id", 9);
        note.addProperty("eventNoteFlag", 1);
        note.addProperty("eventStatus", 0);
        note.addProperty("eventName", "Floor sanding");
        note.addProperty("eventStartDate", today + "T00:00:00");
        note.addProperty("eventEndDate", today + "T23:59:00");
        note.addProperty("sectionId", "1");
        note.addProperty("blackout", true);
        synchronized (server.data) {
            server.data.getAsJsonObject("booking").getAsJsonArray("bookings").add(note);
        }
        CreateBookingActivity form = newBooking("Tentative");
        // The blackout shows on the section field as soon as the section is chosen. Submitting
        // then puts the refusal text in the client error view and stores nothing.
        waitFor(() -> "Main Hall space are blackout".equals(String.valueOf(((TextInputLayout) form.findViewById(R.id.lt_section)).getError())));
        click(form, R.id.btn_submit);
        assertEquals("Selected Space are blackout", text(form, R.id.error_client_details));
        settle();
        assertEquals(null, stored("Poetry Slam"));
    }

    @Test
    public void editingASeededBookingKeepsItsClientAndExactlyItsSpaces() {
        BookingCalendarActivity calendar = BookingCalendarActivityTest.openCalendar(signIn("alex.morgan", "Arena#2024"));
        BookingCalendarActivityTest.tapRow(calendar, R.id.lv_booked, "Jazz Night", R.id.iv_edit);
        CreateBookingActivity form = follow(CreateBookingActivity.class);
        // Both the name and the section label are filled asynchronously, so the test waits for
        // both.
        waitFor(() -> text(form, R.id.etxt_event_name).equals("Jazz Night") && !text(form, R.id.lbl_section).isEmpty());
        settle();
        assertEquals("Main Hall", text(form, R.id.lbl_section));
        type(form, R.id.etxt_event_name, "Jazz Night Late");
        click(form, R.id.btn_submit); // confirmed: it needs its client, which the form holds
        waitFor(() -> stored("Jazz Night Late") != null);
        JsonObject saved = stored("Jazz Night Late");
        // The edit keeps id 1, so the existing record is updated rather than a new one added. The
        // zone may come back null or empty, and both are accepted.
        assertEquals(1, saved.get("id").getAsInt());
        assertEquals("Blue Note Ltd", saved.getAsJsonArray("clientDetailsList").get(0).getAsJsonObject().get("ClientName").getAsString());
        assertEquals("1", saved.get("sectionId").getAsString());
        assertTrue(saved.get("zoneId").isJsonNull() || saved.get("zoneId").getAsString().isEmpty());
    }

    @Test
    public void calendarNoteIsSavedAndListedOnItsDay() {
        BookingCalendarActivity calendar = BookingCalendarActivityTest.openCalendar(signIn("alex.morgan", "Arena#2024"));
        click(calendar, R.id.btn_add_note);
        CreateNoteActivity note = follow(CreateNoteActivity.class);
        waitFor(() -> ((Spinner) note.findViewById(R.id.spn_primary_incharge)).getCount() > 1);
        type(note, R.id.etxt_event_name, "Pitch resurfacing");
        choose(note, R.id.spn_primary_incharge, "Alex Morgan");
        click(note, R.id.btn_submit);
        // A note needs comments. Without them the error sits on the comments layout and nothing is
        // sent.
        assertEquals("Please Enter Comments", String.valueOf(((TextInputLayout) note.findViewById(R.id.lt_comments)).getError()));

        type(note, R.id.etxt_comments, "Crew on site all day");
        click(note, R.id.btn_submit);
        waitFor(() -> stored("Pitch resurfacing") != null);
        // The saved note carries eventNoteFlag 1, unlike a booking.
        assertEquals(1, stored("Pitch resurfacing").get("eventNoteFlag").getAsInt());
        listedInTheCalendar("Pitch resurfacing");
    }

    /** The rows of the form's day grid, once it holds that many. */
    private static void gridRows(CreateBookingActivity form, int count) {
        RecyclerView grid = form.findViewById(R.id.rc_multiEvents);
        // Waits until the day grid has an adapter and exactly count rows.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
    }

    /** Back to the calendar once saved, where the booking is listed on today. */
    private static void listedInTheCalendar(String name) {
        // Follows whatever screen started next as the calendar, then waits for the name in its
        // booked list.
        BookingCalendarActivity calendar = follow(BookingCalendarActivity.class);
        waitFor(() -> BookingCalendarActivityTest.rows(calendar, R.id.lv_booked).contains(name));
    }

    @Test
    public void multiDayBookingIsLaidOutByDayAfterValidationAndSavedAsOneSpan() {
        CreateBookingActivity form = newBooking("Tentative");
        choose(form, R.id.spn_evnt_type, "Multi Day Event");
        String day = text(form, R.id.etxt_start_date).split(" ")[0];
        // With a start of today at 10:00 and an end two days later at 18:00, the span covers three
        // days, so the grid gets three rows.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, 2);
        type(form, R.id.etxt_start_date, day + " 10:00");
        // The end is typed as MM/dd/yyyy plus a time, the same form as the start field's date
        // part.
        type(form, R.id.etxt_end_date, new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(last.getTime()) + " 18:00");
        click(form, R.id.btn_submit);
        // Submitting a multi-day booking before validating only shows the prompt.
        assertEquals("Click Validate Date To Proceed", text(form, R.id.error_validate_date));

        click(form, R.id.btn_validate);
        gridRows(form, 3);
        click(form, R.id.btn_submit);
        waitFor(() -> stored("Poetry Slam") != null);
        // One record is saved for the whole span, with eventScheduleId 2. Its end is stored as
        // yyyy-MM-dd'T'HH:mm:ss, so the last day at 18:00 becomes that date plus "T18:00:00".
        assertEquals(2, stored("Poetry Slam").get("eventScheduleId").getAsInt());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(last.getTime()) + "T18:00:00",
                stored("Poetry Slam").get("eventEndDate").getAsString());
        listedInTheCalendar("Poetry Slam");
    }

    @Test
    public void groupBookingSavesOneBookingForEachChosenDateInANewGroup() {
        CreateBookingActivity form = newBooking("Tentative");
        choose(form, R.id.spn_evnt_type, "Group Event");
        click(form, R.id.etxt_group_date);
        // The date picker is a dialog holding the library's CalendarView. Today and three days
        // later are selected on it directly.
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        find(picker.getWindow().getDecorView(), CalendarView.class).setSelectedDates(Arrays.asList(Calendar.getInstance(), later));
        // The picker's OK button belongs to the library, so its id is looked up by name in the
        // app's resources.
        picker.findViewById(form.getResources().getIdentifier("positiveButton", "id", form.getPackageName())).performClick();
        click(form, R.id.btn_validate_group);
        // Validating the group reveals the grid link. Clicking the link lays out one row per
        // chosen date, which makes two rows.
        waitFor(() -> form.findViewById(R.id.txt_grid_details).getVisibility() == View.VISIBLE);
        click(form, R.id.txt_grid_details);
        gridRows(form, 2);
        chooseMany(form, R.id.spn_multisection, "Riverside Terrace"); // a second space on a day, on a row with none saved
        assertNotNull(PageListActivityTest.find(form.findViewById(R.id.rc_multiEvents), "Main Hall,Riverside Terrace"));
        click(form, R.id.btn_submit);
        JsonArray bookings = server.data.getAsJsonObject("booking").getAsJsonArray("bookings");
        // Four bookings are the two already in the data plus one for each chosen date. Both new
        // ones share an eventGroupId.
        waitFor(() -> bookings.size() == 4);
        assertEquals(bookings.get(2).getAsJsonObject().get("eventGroupId"), bookings.get(3).getAsJsonObject().get("eventGroupId"));
        // The first day's two spaces are stored together as section ids "1,2". The second day
        // starts at midnight on its date.
        assertEquals("1,2", bookings.get(2).getAsJsonObject().get("sectionId").getAsString()); // the first day's two spaces
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(later.getTime()) + "T00:00:00",
                bookings.get(3).getAsJsonObject().get("eventStartDate").getAsString());
        listedInTheCalendar("Poetry Slam");
    }

    @Test
    public void editIconOpensAMultiDayBookingWithItsDaysAndSavesTheChange() {
        BookingCalendarActivity calendar = BookingCalendarActivityTest.openCalendar(signIn("alex.morgan", "Arena#2024"));
        BookingCalendarActivityTest.tapRow(calendar, R.id.lv_booked, "Tech Summit", R.id.iv_edit);
        CreateBookingActivity form = follow(CreateBookingActivity.class);
        // The edit form is ready once the name and its single section are both loaded.
        waitFor(() -> text(form, R.id.etxt_event_name).equals("Tech Summit") && text(form, R.id.lbl_section).equals("Riverside Terrace"));
        assertEquals("Multi Day Event", text(form, R.id.lbl_evnt_type));
        click(form, R.id.txt_grid_details);
        gridRows(form, 2);

        type(form, R.id.etxt_event_name, "Tech Summit Day Two");
        // Validating replaces the grid's adapter, so the test waits for a different adapter object
        // before submitting.
        RecyclerView.Adapter<?> loaded = ((RecyclerView) form.findViewById(R.id.rc_multiEvents)).getAdapter();
        click(form, R.id.btn_validate);
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.rc_multiEvents)).getAdapter() != loaded);
        click(form, R.id.btn_submit);
        waitFor(() -> stored("Tech Summit Day Two") != null);
        // Renaming keeps id 2 and no record keeps the old name, so the edit updated the booking in
        // place.
        assertEquals(2, stored("Tech Summit Day Two").get("id").getAsInt());
        assertEquals(null, stored("Tech Summit"));
        listedInTheCalendar("Tech Summit Day Two");
    }
}
