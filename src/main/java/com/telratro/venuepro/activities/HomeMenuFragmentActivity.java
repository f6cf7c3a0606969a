/*
 * Builds the home menu screen as a fragment: it inflates a layout of menu tiles, wires each tile
 * to open its screen, and removes the tiles the signed-in user may not use. The steps in
 * onCreateView must run in order. initObject sets the context and finds every view. initCallbacks
 * attaches click listeners. initMenuAccess strips tiles using permissions and event status read
 * from MyPreference. initPageView turns the stored page permissions into a booking access level
 * that onClick reads later. The remaining helpers build a dialog and start or cancel a repeating
 * broadcast alarm for GpsTrackerAlarmReceiver.
 */
package com.telratro.venuepro.activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.adapter.MultipleEventsAdapter;
import com.telratro.venuepro.api.AuthService;
import com.telratro.venuepro.app.GpsTrackerAlarmReceiver;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.model.apiDataModel.Login;
import com.telratro.venuepro.model.apiDataModel.MultipleEvents;
import com.telratro.venuepro.utils.Activity;
import com.telratro.venuepro.utils.ToastBuilder;
import com.telratro.venuepro.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is its own click listener for every tile, so onClick tells tiles apart by comparing
 * the clicked view with these fields.
 */
public class HomeMenuFragmentActivity extends Fragment implements View.OnClickListener {
    public ImageView notification_icon;
    private View view;
    public Context context;
    /**
     * Menu tiles. Each one is found in initObject and may later be detached from its grid by
     * initMenuAccess, after which getParent on it returns null.
     */
    TextView incidents_textView, peaps_textView, document_textView, timeline_textView, todolist_textView, facilities_textview, compliance_textView, assets_textView, lostfound_textView, createIncidientTextView, nfc_reset_textView, nfc_verify_textView;
    TextView stadiumcheckin_textView, vendorcheckin_textView, assemblycheckin_textView, assemblycheckout_textView, stadiumcheckout_textView, employee_textView, bookingCalendar_textview, eventDetailing_textView, investigation_textView;
    TextView paccrediation_textView, vaccrediation_textView;
    private ConstraintLayout event_status;
    /**
     * Banner text views filled from the stored event name and date when the event status is "2".
     */
    public TextView eventName11, eventDate11;
    private MyPreference myPreference;
    private AuthService mAuthService;
    /**
     * Created and shown by ShowEventDialog; it is not cancelable, so only code can close it.
     */
    Dialog MultipleEventsdialog;
    /**
     * A RecyclerView is flexible view for providing a limited window into a large data set.
     */
    LinearLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    MenuItem menuItem;
    /**
     * Starts empty and stays empty unless something fills it; mAdapter and mRecyclerView are read
     * by initRecyclerView.
     */
    ArrayList<MultipleEvents> multipleEventsArrayList = new ArrayList<>();
    public Double lLat, lLng;
    MultipleEventsAdapter mAdapter;
    private static final int REQUEST_ENABLE_LOCATION = 4;
    public Location mLastLocation;
    FrameLayout main;
    private GridLayout mGridOperation, mGridAttendance;
    private ConstraintLayout mLayoutOperation;
    private ConstraintLayout mLayoutAttendance;
    TextView mTextAttendanceHeader;
    TextView mTextOperationHeader;
    /**
     * These three fields are set by startAlarmManager; cancelAlarmManager builds its own local
     * copies instead of reading them.
     */
    private Intent gpsTrackerIntent;
    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    /**
     * Returns a new fragment with no arguments; everything the screen shows comes from
     * MyPreference when the view is created.
     */
    public static Fragment newInstance() {
        return new HomeMenuFragmentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the view field because every later init step looks up child
        // views through it.
        view = inflater.inflate(R.layout.activity_home_menu_fragment, container, false);
        initObject();
        initRecycelerview();
        initCallbacks();
        initMenuAccess();
        initPageView();
        return view;
    }


    private void initRecycelerview() {
    }


    /**
     * Needs initObject to have run first, because it reads context and every tile field; a null
     * tile here would throw. The MyPreference instance made in initObject is replaced by a new one
     * on the same context.
     */
    private void initCallbacks() {
        mAuthService = new AuthService(context);
        myPreference = new MyPreference(context);
        incidents_textView.setOnClickListener(this);
        investigation_textView.setOnClickListener(this);
        peaps_textView.setOnClickListener(this);
        document_textView.setOnClickListener(this);
        timeline_textView.setOnClickListener(this);
        todolist_textView.setOnClickListener(this);
        // The resource request tile has no field, so onClick matches it by its id instead of by
        // reference.
        view.findViewById(R.id.resourceRequest_textView).setOnClickListener(this);
        facilities_textview.setOnClickListener(this);
        compliance_textView.setOnClickListener(this);
        assets_textView.setOnClickListener(this);
        lostfound_textView.setOnClickListener(this);
        vendorcheckin_textView.setOnClickListener(this);
        stadiumcheckin_textView.setOnClickListener(this);
        assemblycheckin_textView.setOnClickListener(this);
        assemblycheckout_textView.setOnClickListener(this);
        stadiumcheckout_textView.setOnClickListener(this);
        employee_textView.setOnClickListener(this);
        nfc_reset_textView.setOnClickListener(this);
        nfc_verify_textView.setOnClickListener(this);
        bookingCalendar_textview.setOnClickListener(this);
        eventDetailing_textView.setOnClickListener(this);
        createIncidientTextView.setOnClickListener(this);
        paccrediation_textView.setOnClickListener(this);
        vaccrediation_textView.setOnClickListener(this);
    }

    private void initObject() {
        // The host activity becomes the context for preferences, launches and the views created
        // later in initMenuAccess.
        context = getActivity();
        myPreference = new MyPreference(context);
        eventName11 = (TextView) view.findViewById(R.id.eventName_textView11);
        eventDate11 = (TextView) view.findViewById(R.id.eventDate_textView11);
        notification_icon = (ImageView) view.findViewById(R.id.notification_icon);
        incidents_textView = (TextView) view.findViewById(R.id.incidents_textView);
        investigation_textView = (TextView) view.findViewById(R.id.investigation);
        peaps_textView = (TextView) view.findViewById(R.id.peaps_textView);
        document_textView = (TextView) view.findViewById(R.id.document_textView);
        timeline_textView = (TextView) view.findViewById(R.id.timeline_textView);
        todolist_textView = (TextView) view.findViewById(R.id.todolist_textView);
        facilities_textview = (TextView) view.findViewById(R.id.facilities_textView);
        compliance_textView = (TextView) view.findViewById(R.id.compliance_textView);
        event_status = (ConstraintLayout) view.findViewById(R.id.event_status);
        assets_textView = (TextView) view.findViewById(R.id.assets_textView);
        bookingCalendar_textview = (TextView) view.findViewById(R.id.bookCalendar_textView);
        eventDetailing_textView = (TextView) view.findViewById(R.id.eventDetailing_textView);
        lostfound_textView = (TextView) view.findViewById(R.id.lostfound_textView);
        System.out.println("eventStatus123" + myPreference.getEventstatus());
        vendorcheckin_textView = (TextView) view.findViewById(R.id.vendorcheckin_textView);
        stadiumcheckin_textView = (TextView) view.findViewById(R.id.stadiumcheckin_textView);
        assemblycheckin_textView = (TextView) view.findViewById(R.id.assemblycheckin_textView);
        assemblycheckout_textView = (TextView) view.findViewById(R.id.assemblycheckout_textView);
        stadiumcheckout_textView = (TextView) view.findViewById(R.id.stadiumcheckout_textView);
        employee_textView = (TextView) view.findViewById(R.id.employeecheck_textView);
        paccrediation_textView = (TextView) view.findViewById(R.id.paccrediation_textView);
        vaccrediation_textView = (TextView) view.findViewById(R.id.vaccrediation_textView);
        nfc_reset_textView = (TextView) view.findViewById(R.id.nfc_reset);
        nfc_verify_textView = (TextView) view.findViewById(R.id.nfc_verify);
        createIncidientTextView = (TextView) view.findViewById(R.id.create_incidents_textView);
        mLayoutOperation = (ConstraintLayout) view.findViewById(R.id.mLayoutOperation);
        mLayoutAttendance = (ConstraintLayout) view.findViewById(R.id.mLayoutAttendance);
        mTextAttendanceHeader = view.findViewById(R.id.mTextAttendanceHeader);
        mTextOperationHeader = view.findViewById(R.id.mTextOperationHeader);

        mGridOperation = (GridLayout) view.findViewById(R.id.operation_gridlayout);
        mGridAttendance = (GridLayout) view.findViewById(R.id.attendance_gridlayout);
        Log.e("EventSatussn", String.valueOf(myPreference.getEventstatus()));
        // Goes on only when the event detail id or the event id is not "0" and the status is
        // neither "1" nor "3". The inner test then narrows this to status "2", so for example
        // status "0" or "4" leaves the banner in its layout state.
        if ((!myPreference.getEventdetailid().equals("0") || !myPreference.getEventid().equals("0")) && !myPreference.getEventstatus().equals("1") && !myPreference.getEventstatus().equals("3")) {
            if (myPreference.getEventstatus().equals("2")) {
                event_status.setVisibility(View.VISIBLE);
                eventName11.setText(myPreference.getEventname());
                eventDate11.setText(myPreference.getEventDate());
                System.out.println("date334" + myPreference.getEventDate());

                // The notification icon gets a listener only in this branch; with any other
                // status, tapping it does nothing.
                notification_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity.launch(context, NotificationAlertActivity.class);

                    }
                });
            }
        }
    }

    /**
     * Permission pruning. Tiles are removed from their parent GridLayout, not just hidden, so the
     * grids count only the tiles that remain. The code then hides empty sections and pads the rest
     * with blank cells.
     */
    private void initMenuAccess() {


        String menuPageAccess = myPreference.getMenuPageAccess();
        // Non-employees lose the booking calendar and event detailing tiles before the permission
        // loop runs. That is why the EventBooking and EventDetailing cases below check for a null
        // parent before removing.
        if (!myPreference.getIsEmployee()) {
            ViewGroup sa = (ViewGroup) bookingCalendar_textview.getParent();
            sa.removeView(bookingCalendar_textview);
            ViewGroup sa1 = (ViewGroup) eventDetailing_textView.getParent();
            sa1.removeView(eventDetailing_textView);
        }

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Login.MobilePage>>() {
        }.getType();
        // The stored menu access string is a JSON array of Login.MobilePage objects, parsed by
        // Gson with a TypeToken so the generic element type is kept.
        ArrayList<Login.MobilePage> pagepermission = gson.fromJson(menuPageAccess, type);
        for (Login.MobilePage mobilePage : pagepermission) {
            // Only entries whose access flag is false remove anything. Controller names not
            // matched by a case below are ignored, and their tiles stay.
            if (!mobilePage.getAccess()) {
                switch (mobilePage.getControllerName()) {
                    case "IncidentList":
                        ViewGroup sa = (ViewGroup) incidents_textView.getParent();
                        sa.removeView(incidents_textView);
                        break;
                    case "PEAPs":
                        ViewGroup sa11 = (ViewGroup) peaps_textView.getParent();
                        sa11.removeView(peaps_textView);
                        break;
                    case "EventTimeline":
                        ViewGroup sa2 = (ViewGroup) timeline_textView.getParent();
                        sa2.removeView(timeline_textView);
                        break;
                    case "BriefingDocuments":
                        ViewGroup sa3 = (ViewGroup) document_textView.getParent();
                        sa3.removeView(document_textView);
                        break;
                    case "EventBooking":
                        ViewGroup sa4 = (ViewGroup) bookingCalendar_textview.getParent();
                        if (sa4 != null) sa4.removeView(bookingCalendar_textview);
                        break;
                    case "EventDetailing":
                        ViewGroup sa5 = (ViewGroup) eventDetailing_textView.getParent();
                        if (sa5 != null) sa5.removeView(eventDetailing_textView);
                        break;
                    case "TodoList":
                        ViewGroup sa6 = (ViewGroup) todolist_textView.getParent();

                        sa6.removeView(todolist_textView);
                        break;
                    case "Assets":
                        ViewGroup sa7 = (ViewGroup) assets_textView.getParent();
                        sa7.removeView(assets_textView);
                        break;

                    case "NFCVerify":
                        ViewGroup sa8 = (ViewGroup) nfc_verify_textView.getParent();
                        sa8.removeView(nfc_verify_textView);
                        break;

                    case "Facilities":
                        ViewGroup sa9 = (ViewGroup) facilities_textview.getParent();
                        sa9.removeView(facilities_textview);
                        break;
                    case "NFCReset":
                        ViewGroup sa0 = (ViewGroup) nfc_reset_textView.getParent();
                        sa0.removeView(nfc_reset_textView);
                        break;
                    case "Compliance":
                        ViewGroup sa21 = (ViewGroup) compliance_textView.getParent();
                        sa21.removeView(compliance_textView);
                        break;
                    case "LostAndFound":
                        ViewGroup sa22 = (ViewGroup) lostfound_textView.getParent();
                        sa22.removeView(lostfound_textView);
                        break;
                    case "EmployeeCheck":
                        ViewGroup sa30 = (ViewGroup) employee_textView.getParent();
                        sa30.removeView(employee_textView);
                        break;
                    case "StadiumCheckIn":
                        ViewGroup sa31 = (ViewGroup) stadiumcheckin_textView.getParent();
                        sa31.removeView(stadiumcheckin_textView);
                        break;
                    case "AssemblyCheckIn":
                        ViewGroup sa40 = (ViewGroup) assemblycheckin_textView.getParent();
                        sa40.removeView(assemblycheckin_textView);
                        break;
                    case "AssemblyCheckOut":
                        ViewGroup sa41 = (ViewGroup) assemblycheckout_textView.getParent();
                        sa41.removeView(assemblycheckout_textView);
                        break;
                    case "StadiumCheckOut":
                        ViewGroup sa50 = (ViewGroup) stadiumcheckout_textView.getParent();
                        sa50.removeView(stadiumcheckout_textView);
                        break;
                    case "VendorCheckIn":
                        ViewGroup sa51 = (ViewGroup) vendorcheckin_textView.getParent();
                        sa51.removeView(vendorcheckin_textView);
                        break;
                    case "CreateIncident":
                        ViewGroup sa61 = (ViewGroup) createIncidientTextView.getParent();
                        sa61.removeView(createIncidientTextView);
                        break;
                    case "Investigations":
                        ViewGroup sa62 = (ViewGroup) investigation_textView.getParent();
                        sa62.removeView(investigation_textView);
                        break;
                }
            }
        }
        // With event status "0", the event-bound tiles are removed whatever the permissions say.
        // Each findViewById check skips tiles the loop above already removed; calling getParent on
        // those would return null, and removeView on it would throw.
        if (myPreference.getEventstatus().equals("0")) {
            if (this.view.findViewById(R.id.create_incidents_textView) != null) {
                ViewGroup sa17 = (ViewGroup) createIncidientTextView.getParent();
                sa17.removeView(createIncidientTextView);
            }
            if (this.view.findViewById(R.id.peaps_textView) != null) {
                ViewGroup sa12 = (ViewGroup) peaps_textView.getParent();
                sa12.removeView(peaps_textView);
            }
            if (this.view.findViewById(R.id.timeline_textView) != null) {
                ViewGroup sa18 = (ViewGroup) timeline_textView.getParent();
                sa18.removeView(timeline_textView);
            }

            if (this.view.findViewById(R.id.vendorcheckin_textView) != null) {
                ViewGroup sa10 = (ViewGroup) vendorcheckin_textView.getParent();
                sa10.removeView(vendorcheckin_textView);
            }

            if (this.view.findViewById(R.id.stadiumcheckin_textView) != null) {
                ViewGroup sa13 = (ViewGroup) stadiumcheckin_textView.getParent();
                sa13.removeView(stadiumcheckin_textView);
            }
            if (this.view.findViewById(R.id.assemblycheckin_textView) != null) {
                ViewGroup sa15 = (ViewGroup) assemblycheckin_textView.getParent();
                sa15.removeView(assemblycheckin_textView);
            }
            if (this.view.findViewById(R.id.assemblycheckout_textView) != null) {
                ViewGroup sa14 = (ViewGroup) assemblycheckout_textView.getParent();
                sa14.removeView(assemblycheckout_textView);
            }
            if (this.view.findViewById(R.id.stadiumcheckout_textView) != null) {
                ViewGroup sa16 = (ViewGroup) stadiumcheckout_textView.getParent();
                sa16.removeView(stadiumcheckout_textView);
            }


        }

        // Runs after all removals. If a section lost every tile, its container and header are
        // hidden together, so no empty heading is shown.
        if (mGridOperation.getChildCount() == 0) {
            mLayoutOperation.setVisibility(View.GONE);
            mTextOperationHeader.setVisibility(View.GONE);
        }


        if (mGridAttendance.getChildCount() == 0) {
            mLayoutAttendance.setVisibility(View.GONE);
            mTextAttendanceHeader.setVisibility(View.GONE);
        }

        // Each time this runs, rem + 1 blank TextViews are appended, each with weight 1 on both
        // row and column. For example, 4 remaining tiles give rem 1, so 2 blanks are added and the
        // grid holds 6 children. When the count is already a multiple of 3, nothing is added.
        int rem = mGridOperation.getChildCount() % 3;
        if (rem != 0) {
            for (int i = 0; i <= rem; i++) {
                TextView textView = new TextView(context);
                GridLayout.LayoutParams gridParam = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                textView.setLayoutParams(gridParam);
                mGridOperation.addView(textView);
            }
        }

        // Same padding as above, applied to the attendance grid with its own child count.
        int rem1 = mGridAttendance.getChildCount() % 3;
        if (rem1 != 0) {
            for (int i = 0; i <= rem1; i++) {
                TextView textView = new TextView(context);
                GridLayout.LayoutParams gridParam = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                        GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                textView.setLayoutParams(gridParam);
                mGridAttendance.addView(textView);
            }
        }
    }

    /**
     * Works out one booking access level from the stored page permissions and saves it with
     * setBookingPageAccess; onClick later reads that value to allow or block the booking calendar.
     * Admins skip the parsing and always get 6.
     */
    private void initPageView() {

        String pageAccess = myPreference.getPageAccess();

        int pageViewStatus = 0;
        if (!myPreference.getIsAdmin()) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Login.PagePermission>>() {
            }.getType();
            // Parsed like the menu access, but as a list of Login.PagePermission entries that have
            // a name and a boolean value.
            ArrayList<Login.PagePermission> pagepermission = gson.fromJson(pageAccess, type);

            try {
                // The three single-page flags are reset before the loop, so only the permissions
                // in this parse can set them to 1. Admins take the else branch and keep whatever
                // values were stored before.
                myPreference.setConfirmPageAccess(0);
                myPreference.setAvailsOnlyAccess(0);
                myPreference.setEventListingAccess(0);
                // set once an EditEvent or CreateEvent permission has been seen
                boolean editEventFlag = false;
                // Order matters. EditEvent sets 5 on its first match and overwrites any lower
                // level, so ViewEvent (3) then EditEvent gives 5. Any EditEvent or CreateEvent
                // seen after another one of those two gives 6. ViewEvent and CreateEvent together
                // give 7 in either order: ViewEvent makes 3 and CreateEvent then turns 3 into 7,
                // or CreateEvent makes 4 and ViewEvent then turns 4 into 7.
                for (Login.PagePermission pagePermission : pagepermission) {
                    if (pagePermission.getName().equals("EditEvent") && pagePermission.isValue()) {
                        if (!editEventFlag) {
                            pageViewStatus = 5;
                        } else {
                            pageViewStatus = 6;
                        }
                        editEventFlag = true;
                    } else if (pagePermission.getName().equals("CreateEvent") && pagePermission.isValue()) {
                        if (!editEventFlag) {
                            if (pageViewStatus == 3) {
                                pageViewStatus = 7;
                            } else {
                                pageViewStatus = 4;
                            }
                        } else {
                            pageViewStatus = 6;
                        }
                        editEventFlag = true;
                    } else if (pagePermission.getName().equals("ViewEvent") && pagePermission.isValue()) {
                        // ViewEvent only raises levels below 3 or turns 4 into 7. After EditEvent
                        // (5) it leaves the level at 5.
                        if ((pageViewStatus < 3)) {
                            pageViewStatus = 3;
                        } else if (pageViewStatus == 4) {
                            pageViewStatus = 7;
                        }
                    } else if (pagePermission.getName().equals("ViewEventListing") && pagePermission.isValue()) {
                        myPreference.setEventListingAccess(1);
                        if (pageViewStatus < 2) {
                            pageViewStatus = 2;
                        }
                    } else if (pagePermission.getName().equals("ViewAvailsOnly") && pagePermission.isValue()) {
                        myPreference.setAvailsOnlyAccess(1);
                        if (pageViewStatus < 1) {
                            pageViewStatus = 1;
                        }
                    } else if (pagePermission.getName().equals("ViewConfirmedEventOnly") && pagePermission.isValue()) {
                        myPreference.setConfirmPageAccess(1);
                        if (pageViewStatus < 2) {
                            pageViewStatus = 2;
                        }
                    }
                }
            } catch (Exception exception) {
                pageViewStatus = 0;
            }
        } else {
            pageViewStatus = 6;
        }

        myPreference.setBookingPageAccess(pageViewStatus);

    }

    /**
     * Wires the RecyclerView fields with fixed size and no nested scrolling. Both views and the
     * adapter must be assigned before this runs, or the calls throw.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // to enable optimization of recyclerview
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Formats the current device time as zero-padded day, month and four-digit year, joined by
     * hyphens, in the default locale.
     */
    public String getEventDate() {
        SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return df2.format(Calendar.getInstance().getTime());
    }

    /**
     * Shows a non-cancelable dialog with only an Ok button, which cancels it; back presses and
     * outside touches cannot close it.
     */
    private void AlertMessage() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("No Events Found");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void onClick(View view) {
        // Views are matched by reference against the tile fields. A tile removed by initMenuAccess
        // never gets clicked, so its branch simply does not run.
        if (view == incidents_textView) {
            Bundle bundle = new Bundle();
            // The incident list always gets the coordinates held in the static PageListActivity
            // fields, even if they are still zero.
            bundle.putDouble("CreateLat", PageListActivity.CreateLat);
            bundle.putDouble("CreateLong", PageListActivity.Createlong);
            Activity.launchWithBundle(context, IncidentNewListActivity.class, bundle);
        } else if (view == createIncidientTextView) {
            // Creating an incident needs both static coordinates to be strictly greater than zero;
            // otherwise a toast asks the user to try again and nothing is launched.
            if (PageListActivity.CreateLat > 0 && PageListActivity.Createlong > 0) {
                Bundle bundle = new Bundle();
                bundle.putDouble("CreateLat", PageListActivity.CreateLat);
                bundle.putDouble("CreateLong", PageListActivity.Createlong);
                Activity.launchWithBundle(getContext(), CreateNewIncidentActivity.class, bundle);
            } else
                ToastBuilder.build(getContext(), "Location is not Detected,Please Try Again");
        } else if (view == eventDetailing_textView) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("ByDate", true);
            Activity.launchWithBundle(getContext(), EventItineryListActivity.class, bundle);
        } else if (view == bookingCalendar_textview) {
            // Resets the booking filters to "0" and the group flags to event grouping only, before
            // deciding whether to open the calendar.
            myPreference.setSectionId("0");
            myPreference.setStatusId("0");
            myPreference.setZoneId("0");
            myPreference.setCategoryId("0");
            myPreference.setGroupStatus(false);
            myPreference.setGroupCategory(false);
            myPreference.setGroupEvent(true);

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");


            // Uses the level saved by initPageView. Any nonzero level stores the current time in
            // milliseconds as the calendar month and opens the calendar. Zero shows an alert that
            // the user is not authorized.
            if (myPreference.getBookingPageAccess() != 0) {
                myPreference.setCalendarMonthInMillis(c.getTimeInMillis());
                Activity.launch(context, BookingCalendarActivity.class);
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setMessage("You are not authorized for this page");
                alertDialogBuilder.setTitle("Alert !");
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("Ok", (dialog, arg1) -> {
                    dialog.dismiss();
                });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }


        } else if (view == peaps_textView) {
            Bundle bundle = new Bundle();
            bundle.putInt("fragmentselect", 1);
            Activity.launchWithBundle(context, PeapsListActivity.class, bundle);
        } else if (view == timeline_textView) {
            Activity.launch(context, EventTimeLineActivity1.class);
        } else if (view == vendorcheckin_textView) {
            Bundle bundle = new Bundle();
            bundle.putString("checkinmode", "5");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, bundle);
        } else if (view == assemblycheckin_textView) {
            Bundle bundle = new Bundle();
            bundle.putString("checkinmode", "2");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, bundle);
        } else if (view == assemblycheckout_textView) {
            Bundle bundle = new Bundle();
            bundle.putString("checkinmode", "3");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, bundle);
        } else if (view == stadiumcheckin_textView) {
            Bundle bundle = new Bundle();
            bundle.putString("checkinmode", "1");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, bundle);
        } else if (view == stadiumcheckout_textView) {
            Bundle bundle = new Bundle();
            bundle.putString("checkinmode", "4");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, bundle);
        } else if (view == employee_textView) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Bundle bundle = new Bundle();
            bundle.putString("checkinmode", "0");
            // The employee check first stores the current time as the event date. The time is
            // formatted as year-month-day and time with a literal T, then passed through
            // Utils.getCommonEventDate.
            myPreference.setEventDate(Utils.getCommonEventDate(df.format(new Date())));
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, bundle);
        } else if (view == vaccrediation_textView) {


            // The two accreditation tiles open one activity with accrediationType "2" or "1".
            Bundle bundle = new Bundle();
            bundle.putString("accrediationType", "2");
            Activity.launchWithBundle(context, AccrediationActivity.class, bundle);
        } else if (view == paccrediation_textView) {
            Bundle bundle = new Bundle();
            bundle.putString("accrediationType", "1");
            Activity.launchWithBundle(context, AccrediationActivity.class, bundle);
        } else if (view == nfc_reset_textView) {

            Activity.launch(context, NFCResetActivity.class);
        } else if (view == nfc_verify_textView) {

            Activity.launch(context, NFCVerifyActivity.class);
        } else if (view == document_textView) {
            Activity.launch(context, BriefingDocumentsActivity.class);

        } else if (view == todolist_textView) {
            Activity.launch(context, TodoListActivity.class);

        } else if (view.getId() == R.id.resourceRequest_textView) {
            Activity.launch(context, ResourceRequestActivity.class);

        } else if (view == lostfound_textView) {
            Activity.launch(context, LostAndFoundActivity.class);
        } else if (view == facilities_textview) {
            // Facilities resets the stored event detail id to "0" and sends checkinmode "3" to the
            // ticket list.
            Bundle bundle = new Bundle();
            bundle.putString("checkinmode", "3");
            myPreference.setEventdetailid("0");
            Activity.launchWithBundle(context, TicketNewListActivity.class, bundle);
        } else if (view == compliance_textView) {

            Activity.launch(context, RosterListActivity.class);
        } else if (view == assets_textView) {
            Activity.launch(context, AssetListActivity.class);
        } else if (view == investigation_textView) {
            Bundle bundle = new Bundle();
            bundle.putDouble("CreateLat", PageListActivity.CreateLat);
            bundle.putDouble("CreateLong", PageListActivity.Createlong);
            Activity.launchWithBundle(context, InvestigationNewListActivity.class, bundle);
        }
    }


    /**
     * Builds a full-width, wrap-height dialog from the multiple events layout. The current window
     * attributes are copied first so that only width and height change; the window null checks
     * skip resizing when no window is available.
     */
    private void ShowEventDialog() {
        MultipleEventsdialog = new Dialog(context);
        MultipleEventsdialog.setCancelable(false);
        MultipleEventsdialog.setContentView(R.layout.dialog_multiple_events);
        // Retrieve layout parameters that' already associated with the dialog
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = MultipleEventsdialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (window != null) {
            window.setAttributes(layoutParams);
        }


        // now that the dialog is sized and ready, show it to the user
        MultipleEventsdialog.show();
    }


    /**
     * Schedules GpsTrackerAlarmReceiver broadcasts every 60000 ms on the elapsed-realtime clock,
     * starting at once and waking the device. On API 19 and above, setRepeating delivery is
     * inexact, so the interval is a lower bound, not an exact period.
     */
    private void startAlarmManager() {
        Log.e("home", "startAlarmManager");
        Context context = getContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        gpsTrackerIntent = new Intent(context, GpsTrackerAlarmReceiver.class);

        // Request code 0 and an explicit Intent to GpsTrackerAlarmReceiver identify this
        // PendingIntent; cancelAlarmManager rebuilds exactly these to find it.
        pendingIntent = PendingIntent.getBroadcast(context, 0, gpsTrackerIntent, PendingIntent.FLAG_MUTABLE);

        // set the repeat time is 60 second
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 60000, pendingIntent);
    }


    /**
     * Stops the repeating alarm without needing the fields set by startAlarmManager.
     * AlarmManager.cancel matches any alarm whose PendingIntent has an equal Intent, so a fresh
     * Intent to the same receiver with request code 0 is enough.
     */
    private void cancelAlarmManager() {

        Log.e("home", "cancelAlarmManager");
        Context context = getContext();

        gpsTrackerIntent = new Intent(context, GpsTrackerAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, gpsTrackerIntent, PendingIntent.FLAG_MUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // If no matching alarm was scheduled, cancel has nothing to remove and returns normally.
        alarmManager.cancel(pendingIntent);
    }


}
