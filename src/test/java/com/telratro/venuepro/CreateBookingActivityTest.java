package com.telratro.venuepro;

import static com.telratro.venuepro.CreateNewIncidentActivityTest.choose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.AddClientActivity;
import com.telratro.venuepro.activities.BookingCalendarActivity;
import com.telratro.venuepro.activities.CreateBookingActivity;
import com.telratro.venuepro.activities.CreateNoteActivity;
import com.telratro.venuepro.activities.PageListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** New bookings from the events list's "+" and notes from the calendar, saved on the stand-in. */
public class CreateBookingActivityTest extends VenueAppTest {

    /** A searchable spinner's item, picked in its dialog (and confirmed with OK where it has one). */
    static void chooseMany(Activity activity, int spinnerId, String label) {
        activity.findViewById(spinnerId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = listIn(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).equals(label)) {
                list.performItemClick(null, i, i);
                if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                }
                settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private JsonObject stored(String name) {
        for (JsonElement e : server.data.getAsJsonObject("booking").getAsJsonArray("bookings")) {
            if (e.getAsJsonObject().get("eventName").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The events list's "+", with the form's lists loaded and a tentative single-day booking filled in. */
    private CreateBookingActivity newBooking(String status) {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.drawer(hub, R.id.eventlist);
        hub.findViewById(R.id.btn_add_event).performClick();
        CreateBookingActivity form = follow(CreateBookingActivity.class);
        waitFor(() -> ((Spinner) form.findViewById(R.id.spn_primary_incharge)).getCount() > 1
                && ((Spinner) form.findViewById(R.id.spn_status)).getCount() > 1);
        type(form, R.id.etxt_event_name, "Poetry Slam");
        choose(form, R.id.spn_status, status);
        chooseMany(form, R.id.spn_section, "Main Hall");
        choose(form, R.id.spn_evnt_category, "Concert");
        choose(form, R.id.spn_primary_incharge, "Alex Morgan");
        return form;
    }

    @Test
    public void eventsListPlusSavesASingleDayBookingAndReturnsToTheCalendar() {
        CreateBookingActivity form = newBooking("Tentative");
        click(form, R.id.btn_submit);
        waitFor(() -> stored("Poetry Slam") != null);
        JsonObject booking = stored("Poetry Slam");
        assertEquals(2, booking.get("eventStatus").getAsInt());
        assertEquals("1", booking.get("sectionId").getAsString());
        assertEquals("1", booking.get("eventCategory").getAsString());
        assertEquals(11, booking.get("inchargeId").getAsInt());

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BookingCalendarActivity calendar = follow(BookingCalendarActivity.class);
        waitFor(() -> BookingCalendarActivityTest.rows(calendar, R.id.lv_booked).contains("Poetry Slam"));
    }

    @Test
    public void theEndMayNotPrecedeTheStartAndAConfirmedBookingNeedsAClient() {
        CreateBookingActivity form = newBooking("Confirmed");
        String end = text(form, R.id.etxt_end_date);
        String day = text(form, R.id.etxt_start_date).split(" ")[0];
        type(form, R.id.etxt_start_date, day + " 10:00");
        type(form, R.id.etxt_end_date, day + " 08:00");
        click(form, R.id.btn_submit);
        assertEquals("End date should not be less than Start date",
                String.valueOf(((TextInputLayout) form.findViewById(R.id.lt_end_date)).getError()));

        type(form, R.id.etxt_end_date, end);
        click(form, R.id.btn_submit);
        assertEquals("Client detail is mandatory", text(form, R.id.error_client_details));
        settle();
        assertEquals(null, stored("Poetry Slam"));
    }

    /** The booking's "add client" link: the client screen, handed back as the system would. */
    private AddClientActivity addClient(CreateBookingActivity form) {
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
        assertEquals("Required", String.valueOf(((EditText) client.findViewById(R.id.etxt_contact_name)).getError()));
        assertEquals("A phone number or an email is required", String.valueOf(((EditText) client.findViewById(R.id.etxt_phone)).getError()));

        type(client, R.id.etxt_contact_name, "Ada Cole");
        type(client, R.id.etxt_phone, "555-0199");
        choose(client, R.id.spn_client_type, "Corporate");
        choose(client, R.id.spn_country, "Canada");
        waitFor(() -> ((Spinner) client.findViewById(R.id.spn_state)).getCount() > 1);
        choose(client, R.id.spn_state, "Ontario");
        waitFor(() -> ((Spinner) client.findViewById(R.id.spn_city)).getCount() > 1);
        choose(client, R.id.spn_city, "Toronto");
        click(client, R.id.btn_submit);
        waitFor(client::isFinishing);
        JsonObject saved = server.data.getAsJsonObject("booking").getAsJsonArray("clients").get(1).getAsJsonObject();
        assertEquals("Riverside Poets", saved.get("clientName").getAsString());
        assertEquals(200, saved.get("city").getAsInt());
        assertEquals(2, saved.get("clientTypeID").getAsInt());

        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
        click(form, R.id.btn_submit);
        waitFor(() -> stored("Poetry Slam") != null);
        JsonObject booked = stored("Poetry Slam").getAsJsonArray("clientDetailsList").get(0).getAsJsonObject();
        assertEquals(2, booked.get("ClientId").getAsInt());
    }

    @Test
    public void existingClientIsPickedFromTheList() {
        AddClientActivity client = addClient(newBooking("Tentative"));
        chooseMany(client, R.id.spn_client, "Blue Note Ltd");
        waitFor(() -> text(client, R.id.etxt_contact_name).equals("Mia Lopez"));
        assertEquals("Promoter", String.valueOf(((Spinner) client.findViewById(R.id.spn_client_type)).getSelectedItem()));
        assertEquals("United States", String.valueOf(((Spinner) client.findViewById(R.id.spn_country)).getSelectedItem()));
        click(client, R.id.btn_submit);
        waitFor(client::isFinishing);
        assertEquals(1, CreateBookingActivity.cdetail.getClientId());
        assertEquals(1, server.data.getAsJsonObject("booking").getAsJsonArray("clients").size());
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
        assertEquals("Please Enter Comments", String.valueOf(((TextInputLayout) note.findViewById(R.id.lt_comments)).getError()));

        type(note, R.id.etxt_comments, "Crew on site all day");
        click(note, R.id.btn_submit);
        waitFor(() -> stored("Pitch resurfacing") != null);
        assertEquals(1, stored("Pitch resurfacing").get("eventNoteFlag").getAsInt());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        BookingCalendarActivity again = follow(BookingCalendarActivity.class);
        waitFor(() -> BookingCalendarActivityTest.rows(again, R.id.lv_booked).contains("Pitch resurfacing"));
    }
}
