/*
 * Opens the booking calendar from the hub's dashboard and checks its lists, grouping spinner,
 * section filter, grid view, year picker and PDF export against the fake server's bookings. The
 * static helpers openCalendar, rows and tapRow are shared with other tests. rows builds every
 * adapter row through getView and collects their visible texts, so it also sees rows that are not
 * on screen. Each test first waits until today's bookings include a known event, because the lists
 * fill asynchronously.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.applidium.headerlistview.HeaderListView;
import com.telratro.venuepro.activities.BookingCalendarActivity;
import com.telratro.venuepro.activities.BookingDetailsActivity;
import com.telratro.venuepro.activities.PageListActivity;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.telratro.venuepro.app.MyPreference;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The booking calendar from the dashboard: the day's bookings, grouping, filters, grid, year. */
public class BookingCalendarActivityTest extends VenueAppTest {

    /** The hub's dashboard link "Booking Calendar", until today's bookings are listed. */
    static BookingCalendarActivity openCalendar(PageListActivity hub) {
        PageListActivityTest.tap(hub, "Booking Calendar");
        BookingCalendarActivity calendar = follow(BookingCalendarActivity.class);
        // Polls until a known booking appears, so callers receive a calendar whose list has
        // loaded.
        waitFor(() -> rows(calendar, R.id.lv_booked).contains("Jazz Night"));
        return calendar;
    }

    /** The texts of every row that a list's adapter makes. */
    static List<String> rows(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        // The id may name a HeaderListView that wraps a plain ListView, or a ListView itself; any
        // other view type fails the cast.
        ListView list = view instanceof HeaderListView ? ((HeaderListView) view).getListView() : (ListView) view;
        List<String> texts = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // The adapter check in the loop condition yields an empty list while no adapter is set, so
        // pollers see no rows instead of a crash.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Passing a null convertView inflates a fresh row for every position, so the result
            // does not depend on which rows are visible.
            texts.addAll(visibleTexts(adapter.getView(i, null, list)));
        }
        return texts;
    }

    /** Taps the row of a list that shows the text, or the view of that id in the row. */
    static void tapRow(android.app.Activity activity, int id, String text, int... inRow) {
        // Unlike rows, this accepts only a HeaderListView and fails the cast on a plain ListView.
        ListView list = ((HeaderListView) activity.findViewById(id)).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (visibleTexts(row).contains(text)) {
                // When an id is passed in inRow, that child of the row is clicked instead of the
                // row; only the first extra id is used.
                if (inRow.length > 0) {
                    row.findViewById(inRow[0]).performClick();
                } else {
                    // performItemClick calls the list's item click listener with the row's
                    // position and id, as a user's tap would.
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                }
                settle();
                // Only the first row whose texts include the text is tapped.
                return;
            }
        }
        // Reached only when no row shows the text.
        throw new AssertionError("no " + text);
    }

    @Test
    public void aBookingsRowOpensItsDetails() {
        // a venue with no tentative colour: the tentative booking shows the app's own
        server.data.getAsJsonObject("venue").getAsJsonObject("settings").getAsJsonObject("eventColor").addProperty("tentative", "");
        BookingCalendarActivity calendar = openCalendar(signIn("alex.morgan", "Arena#2024"));
        tapRow(calendar, R.id.lv_booked, "Tech Summit");
        BookingDetailsActivity details = follow(BookingDetailsActivity.class);
        waitFor(() -> text(details, R.id.etxt_name).equals("Tech Summit"));
        assertEquals("VPRO-1002", text(details, R.id.edtt_booking_id));
        // The details form is filled from the chosen booking: its id and its event type label.
        assertEquals("Multi Day Event", text(details, R.id.spn_event_type));
    }

    @Test
    public void dashboardLinkShowsTodaysBookingsGroupedByEventStatusAndCategory() {
        BookingCalendarActivity calendar = openCalendar(signIn("alex.morgan", "Arena#2024"));
        List<String> booked = rows(calendar, R.id.lv_booked);
        assertTrue(booked.toString(), booked.contains("Tech Summit"));
        // Status group headers carry a count, here one confirmed and one tentative booking today.
        assertTrue(booked.contains("Confirmed - 1"));
        assertTrue(booked.contains("Tentative - 1"));
        // grouped by event type: one single day and one multi day booking
        List<String> summary = rows(calendar, R.id.lv_summary);
        assertTrue(summary.toString(), summary.contains("Single Day") && summary.contains("Multi Day"));

        ((Spinner) calendar.findViewById(R.id.spn_group)).setSelection(1);
        waitFor(() -> rows(calendar, R.id.lv_summary).contains("Tentative"));
        assertTrue(rows(calendar, R.id.lv_summary).contains("Confirmed"));
        assertTrue(rows(calendar, R.id.lv_booked).contains("Jazz Night"));

        ((Spinner) calendar.findViewById(R.id.spn_group)).setSelection(2);
        waitFor(() -> rows(calendar, R.id.lv_summary).contains("Conference"));
        assertTrue(rows(calendar, R.id.lv_summary).contains("Concert"));
    }

    @Test
    public void sectionFilterKeepsTheChosenSpacesBookings() {
        BookingCalendarActivity calendar = openCalendar(signIn("alex.morgan", "Arena#2024"));
        CreateBookingActivityTest.chooseMany(calendar, R.id.spn_section, "Riverside Terrace");
        // Choosing one section hides the bookings held in other spaces, while the booking in the
        // chosen space remains.
        waitFor(() -> !rows(calendar, R.id.lv_booked).contains("Jazz Night"));
        assertTrue(rows(calendar, R.id.lv_booked).contains("Tech Summit"));
    }

    @Test
    public void gridListsTheMonthAndTheYearViewPicksAnotherMonth() {
        BookingCalendarActivity calendar = openCalendar(signIn("alex.morgan", "Arena#2024"));
        click(calendar, R.id.btn_grid);
        RecyclerView grid = calendar.findViewById(R.id.rv_booked_grid);
        // The grid replaces the day list, which goes to GONE; at least two items are awaited
        // before checking.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2);
        assertEquals(View.GONE, calendar.findViewById(R.id.lv_booked).getVisibility());

        click(calendar, R.id.txt_month);
        // A calendar in March of the current year; its month name is the label tapped in the year
        // view.
        Calendar march = Calendar.getInstance();
        march.set(Calendar.MONTH, Calendar.MARCH);
        PageListActivityTest.tap(calendar, new SimpleDateFormat("MMMM", Locale.getDefault()).format(march.getTime()));
        settle();
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(march.getTime()), text(calendar, R.id.txt_month));
        assertEquals(View.GONE, calendar.findViewById(R.id.year_container).getVisibility());
        // Picking a month stores its first day as the start date, in the form year-03-01, and
        // leaves the calendar open.
        assertEquals(march.get(Calendar.YEAR) + "-03-01", new MyPreference(calendar).getStartDate());
        assertFalse(calendar.isFinishing());
    }

    /** Real pixels, so that the legend's colour images are real PNG pictures. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfExportWritesTheMonthsBookings() throws Exception {
        BookingCalendarActivity calendar = openCalendar(signIn("alex.morgan", "Arena#2024"));
        click(calendar, R.id.btn_pdf);
        // The export is looked up in the app's external files folder under a name built from the
        // stored start date, so the export and this path must agree on that date.
        File pdf = new File(calendar.getExternalFilesDir(null),
                "Booking Calendar " + new MyPreference(calendar).getStartDate() + ".pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, so the loop runs up to and including the page count.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page));
        }
        assertTrue(text.toString(), text.toString().contains("Jazz Night"));
        // Both a booking's name and another booking's id appear in the exported text.
        assertTrue(text.toString().contains("VPRO-1002"));
    }
}
