/*
 * Shows one month of bookings, and keeps that month and every choice that shapes it in
 * MyPreference: the month's time, its start and end dates, the grouping flags and the filter ids.
 * Each reload goes through loadMonth, which works out the month's first and last day and picks one
 * of three service requests. The reply arrives in bookedEventList, bookedList or bookedEventGrid.
 * The two list callbacks index the reply by day, mark those days on the calendar and call showDay,
 * which builds the chosen day's summary and its status-grouped bookings. monthEvents holds the
 * last reply's bookings for PDF export and grid taps, and byStatus backs taps in the grouped list.
 * Filter, grouping, page and year changes all end in loadMonth.
 */
package com.telratro.venuepro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applidium.headerlistview.HeaderListView;
import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.BookedDetailsAdapter;
import com.telratro.venuepro.adapter.BookedDetailsGridAdapter;
import com.telratro.venuepro.adapter.BookingAdapter;
import com.telratro.venuepro.adapter.BookingEventAdapter;
import com.telratro.venuepro.api.BookingCalendarService;
import com.telratro.venuepro.app.Constant;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.BookedDetailsCallback;
import com.telratro.venuepro.fragment.YearFragment;
import com.telratro.venuepro.model.apiDataModel.EventBooking;
import com.telratro.venuepro.model.apiDataModel.UserBookingDetails;
import com.telratro.venuepro.presenter.IBookedDetails;
import com.telratro.venuepro.presenter.IYearView;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.PdfUtility;
import com.telratro.venuepro.utils.ToastBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The venue's booking calendar: a month with its booked days marked, the chosen day's bookings
 * grouped by event type, status or category, filters by space and category, the month as a grid,
 * the year to pick a month from, and the ways to a new booking, a note or a booking's details.
 */
public class BookingCalendarActivity extends AppCompatActivity implements IBookedDetails, IYearView, BookedDetailsCallback {

    /**
     * Day keys use this pattern so they match the first ten characters, the yyyy-MM-dd part, of
     * the server's day keys; the same formatter builds the stored start and end dates.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private MyPreference myPreference;
    private BookingCalendarService bookingService;
    private AVLoadingIndicatorView progress;
    private CalendarView calendarView;
    private ListView lvSummary;
    private HeaderListView lvBooked;
    private RecyclerView rvGrid;
    private boolean gridView;
    /**
     * Reset to the stored month's instant by each loadMonth and changed by a day tap; it gives the
     * key showDay looks up, the date handed to the new booking and note forms, and the year the
     * year view opens on.
     */
    private Calendar selectedDay = Calendar.getInstance();
    /**
     * Filled only when bookings come one by one; dayGroups is filled only in grouped mode, and
     * showDay reads whichever byEvent selects.
     */
    private Map<String, List<EventBooking>> dayEvents = new HashMap<>();
    private Map<String, List<UserBookingDetails>> dayGroups = new HashMap<>();
    /**
     * Rebuilt by every showDay and keyed by status code; onEventItemClick uses its position
     * argument as a key here.
     */
    private Map<Integer, List<EventBooking>> byStatus = new TreeMap<>();
    /** The bookings the screen shows: the month's, or the grid's. */
    ArrayList<EventBooking> monthEvents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_calendar);
        myPreference = new MyPreference(this);
        bookingService = new BookingCalendarService(this);
        progress = findViewById(R.id.Progress_bar);
        calendarView = findViewById(R.id.calendarView);
        lvSummary = findViewById(R.id.lv_summary);
        lvBooked = findViewById(R.id.lv_booked);
        rvGrid = findViewById(R.id.rv_booked_grid);
        rvGrid.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.txt_month).setOnClickListener(v -> showYear());
        // loadMonth both chooses which views are visible and which request is sent, so flipping
        // the flag and reloading is all the toggle needs.
        findViewById(R.id.btn_grid).setOnClickListener(v -> {
            gridView = !gridView;
            loadMonth();
        });
        findViewById(R.id.btn_add_booking).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).format(selectedDay.getTime()));
            // Sets the form's shared static section id to "0" before each new booking started from
            // this screen.
            CreateBookingActivity.sectionId = "0";
            Activity.launchWithBundle(this, CreateBookingActivity.class, bundle);
        });
        findViewById(R.id.btn_add_note).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).format(selectedDay.getTime()));
            Activity.launchWithBundle(this, CreateNoteActivity.class, bundle);
        });

        findViewById(R.id.btn_pdf).setOnClickListener(v -> exportPdf());

        Spinner spnGroup = findViewById(R.id.spn_group);
        spnGroup.setAdapter(ArrayAdapter.createFromResource(this, R.array.booking_group, android.R.layout.simple_spinner_dropdown_item));
        // Spinner index from the stored flags: status gives 1, category gives 2, neither gives 0.
        // The guard in onItemSelected compares against the same index, so a callback for the
        // already stored choice does not reload.
        spnGroup.setSelection(myPreference.getGroupStatus() ? 1 : myPreference.getGroupCategory() ? 2 : 0, false);
        spnGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != (myPreference.getGroupStatus() ? 1 : myPreference.getGroupCategory() ? 2 : 0)) {
                    // Exactly one flag becomes true; position 0 clears both status and category,
                    // which is what byEvent checks.
                    myPreference.setGroupEvent(position == 0);
                    myPreference.setGroupStatus(position == 1);
                    myPreference.setGroupCategory(position == 2);
                    loadMonth();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A day tap needs no request, because the month's data is already held in dayEvents or
        // dayGroups.
        calendarView.setOnDayClickListener(eventDay -> {
            selectedDay = eventDay.getCalendar();
            showDay();
        });
        // Paging stores the new page's date first, because loadMonth reads the month back from
        // preferences and not from the calendar.
        calendarView.setOnForwardPageChangeListener(this::pageChanged);
        calendarView.setOnPreviousPageChangeListener(this::pageChanged);

        // The filter lists are requested once; their callbacks install the spinner items whose
        // selection listeners reload the month.
        bookingService.getSectionListFilter(this);
        bookingService.getCategoryListFilter(this);
        loadMonth();
    }

    private void pageChanged() {
        myPreference.setCalendarMonthInMillis(calendarView.getCurrentPageDate().getTimeInMillis());
        loadMonth();
    }

    /** Asks for the bookings of the stored month, in the chosen grouping, or as a grid. */
    void loadMonth() {
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(myPreference.getCalendarMonthInMillis());
        // After a reload the chosen day is the stored instant, so showDay shows that day until the
        // user taps another.
        selectedDay = (Calendar) month.clone();
        // Compares only the "yyyy-MM" prefixes, so the calendar moves only when it shows a
        // different month, as after a pick in the year view. An out-of-range date is logged and
        // the calendar stays where it was.
        if (!dayFormat.format(calendarView.getCurrentPageDate().getTime()).substring(0, 7).equals(dayFormat.format(month.getTime()).substring(0, 7))) {
            try {
                calendarView.setDate(month);
            } catch (OutOfDateRangeException e) {
                e.printStackTrace();
            }
        }
        ((TextView) findViewById(R.id.txt_month)).setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        // The month runs from day 1 to getActualMaximum, for example 31 for January and 28 or 29
        // for February by year. Both dates go to preferences, since none of the requests below
        // takes dates as arguments.
        month.set(Calendar.DAY_OF_MONTH, 1);
        myPreference.setStartDate(dayFormat.format(month.getTime()));
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        myPreference.setEndDate(dayFormat.format(month.getTime()));
        lvBooked.setVisibility(gridView ? View.GONE : View.VISIBLE);
        lvSummary.setVisibility(gridView ? View.GONE : View.VISIBLE);
        rvGrid.setVisibility(gridView ? View.VISIBLE : View.GONE);
        // The grid request takes precedence over both groupings, and only the grid reply skips
        // marking days and showDay.
        if (gridView) {
            bookingService.getBookingEventGrid(this, progress);
        } else if (byEvent()) {
            bookingService.getEventBooking(this, progress);
        } else {
            bookingService.getBooking(this, progress);
        }
    }

    /** Bookings come one by one only when the list is grouped by neither status nor category (the flags the list request sends). */
    private boolean byEvent() {
        return !myPreference.getGroupStatus() && !myPreference.getGroupCategory();
    }

    @Override
    public void bookedEventList(Map<String, List<EventBooking>> eventBooking) {
        // Fresh maps replace the old ones, so days from an earlier month or filter never linger. A
        // key such as "yyyy-MM-ddT00:00:00" is cut to its yyyy-MM-dd part.
        dayEvents = new HashMap<>();
        monthEvents = new ArrayList<>();
        for (Map.Entry<String, List<EventBooking>> day : eventBooking.entrySet()) {
            dayEvents.put(day.getKey().substring(0, 10), day.getValue());
            monthEvents.addAll(day.getValue());
        }
        // setEvents replaces all earlier marks, so only this reply's days are circled.
        markDays(dayEvents.keySet());
        showDay();
    }

    @Override
    public void bookedList(Map<String, List<UserBookingDetails>> userBookingDetails) {
        dayGroups = new HashMap<>();
        monthEvents = new ArrayList<>();
        for (Map.Entry<String, List<UserBookingDetails>> day : userBookingDetails.entrySet()) {
            dayGroups.put(day.getKey().substring(0, 10), day.getValue());
            // Every group's events are flattened into monthEvents, so the PDF lists bookings and
            // not groups.
            for (UserBookingDetails group : day.getValue()) {
                monthEvents.addAll(group.getEventList());
            }
        }
        markDays(dayGroups.keySet());
        showDay();
    }

    @Override
    public void bookedEventGrid(ArrayList<EventBooking> userBookingDetails) {
        // The grid's list becomes monthEvents, so onItemClick's adapter position indexes the same
        // list. The day maps are left as they were.
        monthEvents = userBookingDetails;
        rvGrid.setAdapter(new BookedDetailsGridAdapter(this, userBookingDetails, this));
    }

    private void markDays(Iterable<String> days) {
        // A key that fails to parse is logged and skipped, and the other days are still marked.
        List<EventDay> marks = new ArrayList<>();
        for (String day : days) {
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(dayFormat.parse(day));
                marks.add(new EventDay(c, R.drawable.circle1));
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
        calendarView.setEvents(marks);
    }

    /** The chosen day: its summary rows and its bookings under their status. */
    private void showDay() {
        String key = dayFormat.format(selectedDay.getTime());
        List<EventBooking> events = new ArrayList<>();
        if (byEvent()) {
            if (dayEvents.containsKey(key)) {
                events.addAll(dayEvents.get(key));
            }
            // A TreeMap orders the summary rows by ascending event type code. Notes, marked by
            // flag 1, are left out of these counts but still go into events and byStatus below.
            Map<Integer, List<EventBooking>> byType = new TreeMap<>();
            for (EventBooking e : events) {
                if (e.getEventNoteFlag() == 1) {
                    continue; // the summary counts bookings, not calendar notes
                }
                if (!byType.containsKey(e.getEventType())) {
                    byType.put(e.getEventType(), new ArrayList<>());
                }
                byType.get(e.getEventType()).add(e);
            }
            lvSummary.setAdapter(new BookingEventAdapter(this, byType, this));
        } else {
            // In grouped mode a day with no entry yields an empty list, so the summary shows no
            // rows.
            List<UserBookingDetails> groups = dayGroups.containsKey(key) ? dayGroups.get(key) : new ArrayList<>();
            for (UserBookingDetails group : groups) {
                events.addAll(group.getEventList());
            }
            lvSummary.setAdapter(new BookingAdapter(this, groups, this));
        }
        // Ascending status codes give the order of the sections in lvBooked.
        byStatus = new TreeMap<>();
        for (EventBooking e : events) {
            if (!byStatus.containsKey(e.getEventStatus())) {
                byStatus.put(e.getEventStatus(), new ArrayList<>());
            }
            byStatus.get(e.getEventStatus()).add(e);
        }
        // These flags choose what each booking card shows. availsType is true only when the stored
        // avails type is non-empty, and viewType reuses the contract flag.
        HashMap<String, Boolean> cardSettings = new HashMap<>();
        cardSettings.put("Name", Constant.EVENTNAME);
        cardSettings.put("Time", Constant.EVENTTIME);
        cardSettings.put("Type", Constant.EVENTGROUP);
        cardSettings.put("Contract", Constant.EVENTCONTRACTINFO);
        cardSettings.put("availsType", !myPreference.getAvailsType().isEmpty());
        cardSettings.put("viewType", Constant.EVENTCONTRACTINFO);
        lvBooked.setAdapter(new BookedDetailsAdapter(this, byStatus, cardSettings, this));
        // The empty text shows when the chosen day has neither bookings nor notes.
        findViewById(R.id.txt_empty).setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The bookings shown, once each, written to a PDF in the app's files; its path is shown. */
    private void exportPdf() {
        // Keyed by booking id, so a booking that appears under more than one group prints once. A
        // LinkedHashMap keeps first-seen order, so ids 5, 7, 5 give rows for 5 and 7.
        Map<Integer, EventBooking> shown = new LinkedHashMap<>();
        for (EventBooking e : monthEvents) {
            shown.put(e.getId(), e);
        }
        List<String[]> rows = new ArrayList<>();
        for (EventBooking e : shown.values()) {
            // Each row has ten columns, with the status colour, as "#RRGGBB", last.
            rows.add(new String[]{e.getEventName(), orEmpty(e.getClientName()), orEmpty(e.getBookingId()), orEmpty(e.getEventStartDate()),
                    orEmpty(e.getEventEndDate()), orEmpty(e.getEventCategoryNames()), orEmpty(e.getSectionName()), orEmpty(e.getInchargeName()),
                    orEmpty(e.getEventStatusName()), statusColor(e.getEventStatus())});
        }
        // The file goes to the app's external files folder and is named after the month's start
        // date.
        File file = new File(getExternalFilesDir(null), "Booking Calendar " + myPreference.getStartDate() + ".pdf");
        try {
            // On success the toast shows the file's path; any exception shows its message instead.
            PdfUtility.createPdf(this, pdf -> ToastBuilder.build(this, pdf.getPath()), rows, file.getPath(), false, null, null);
        } catch (Exception e) {
            ToastBuilder.failure(this, e.getMessage());
        }
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The venue's colour of a status, or the app's own. */
    private String statusColor(int status) {
        // Indexed by status code: 1 confirmed, 2 tentative, 3 cancelled, 4 released, 5 pending
        // contract. Slot 0 is empty, so code 0 always falls back to the app's notes colour.
        String[] venue = {"", myPreference.getConfirmed(), myPreference.getTentative(), myPreference.getCancelled(),
                myPreference.getReleased(), myPreference.getPendingContract()};
        int[] own = {R.color.default_notes, R.color.confirmed, R.color.tentative, R.color.cancelled, R.color.cancelled, R.color.pending};
        // A code outside 0..5, for example 9, is treated as 0.
        int i = status >= 0 && status < own.length ? status : 0;
        // A non-empty venue colour string is used as it is. Otherwise the resource colour is
        // written with its alpha masked off, so 0xFF4CAF50 becomes "#4CAF50".
        return venue[i] != null && !venue[i].isEmpty() ? venue[i]
                : String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(this, own[i]));
    }

    @Override
    public void getSectionListFilter(List<KeyPairBoolData> mSeondarySpinnerList) {
        ((MultiSpinnerSearch) findViewById(R.id.spn_section)).setItems(mSeondarySpinnerList, items -> {
            // One spinner holds both sections and zones, so its selection is split by item type
            // into two id lists.
            myPreference.setSectionId(chosen(items, "Sections"));
            myPreference.setZoneId(chosen(items, "Zones"));
            loadMonth();
        });
    }

    @Override
    public void getCategoryListFilter(List<KeyPairBoolData> categoryList) {
        ((MultiSpinnerSearch) findViewById(R.id.spn_category)).setItems(categoryList, items -> {
            // A null type takes every selected category.
            myPreference.setCategoryId(chosen(items, null));
            loadMonth();
        });
    }

    /** The chosen ids of one type, comma-separated, or "0" for all. */
    private static String chosen(List<KeyPairBoolData> items, String type) {
        // Selected ids 3 and 8 give "3,8"; no selection gives "0".
        StringBuilder ids = new StringBuilder();
        for (KeyPairBoolData item : items) {
            if (item.isSelected() && (type == null || type.equals(item.getType()))) {
                ids.append(ids.length() > 0 ? "," : "").append(item.getId());
            }
        }
        return ids.length() > 0 ? ids.toString() : "0";
    }

    private void showYear() {
        // The container is made visible before the fragment goes in; the back-stack entry is what
        // backPressed pops.
        findViewById(R.id.year_container).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.year_container, YearFragment.newInstance(selectedDay.get(Calendar.YEAR)))
                .addToBackStack(null).commit();
    }

    @Override
    public void backPressed() {
        // Pops the year fragment, hides its container and reloads, so a month stored while the
        // year view was open is the one loaded.
        getSupportFragmentManager().popBackStack();
        findViewById(R.id.year_container).setVisibility(View.GONE);
        loadMonth();
    }

    @Override
    public void onItemClick(int adapterPosition) {
        // Grid positions index monthEvents, which bookedEventGrid set to the grid's own list.
        openBooking(monthEvents.get(adapterPosition));
    }

    @Override
    public void onEventItemClick(int position, int eventPosition) {
        // The first argument is a status code key of byStatus, and the second is the index within
        // that status's list.
        openBooking(byStatus.get(position).get(eventPosition));
    }

    /** A note opens in its form, a booking in its details. */
    private void openBooking(EventBooking booking) {
        Bundle bundle = new Bundle();
        // Flag 1 marks a calendar note, which goes to the note form with its id and start date;
        // any other value opens the booking's details by id.
        if (booking.getEventNoteFlag() == 1) {
            bundle.putInt("id", booking.getId());
            bundle.putString("selectedDate", booking.getEventStartDate());
            Activity.launchWithBundle(this, CreateNoteActivity.class, bundle);
        } else {
            bundle.putInt("eventdetailsid", booking.getId());
            Activity.launchWithBundle(this, BookingDetailsActivity.class, bundle);
        }
    }

    /** The edit icon: the booking's form, with the values the form's "id" branch reads. */
    @Override
    public void onEventEditClick(int position, int eventId, String eventName, int startTime, int endTIme, int status) {
        Bundle bundle = new Bundle();
        // The callback's values go under the keys the form reads: position as "id", the event id,
        // eventName as "selectedDate" and startTime as "eventGroupId". endTIme and status are not
        // put in the bundle.
        bundle.putInt("id", position);
        bundle.putInt("eventId", eventId);
        bundle.putString("selectedDate", eventName);
        bundle.putInt("eventGroupId", startTime);
        Activity.launchWithBundle(this, CreateBookingActivity.class, bundle);
    }
}
