/*
 * Builds a home menu screen of tappable tiles, each of which opens another screen, and removes the
 * tiles the current mode or user should not see. onCreate reads the "peap" and "isHistory" extras,
 * binds views and stored preferences in initObject, wires one shared click listener in
 * initCallbacks, and then detaches tiles from their grids according to the mode. Only the full
 * mode goes on to initMenuAccess, which applies per-page access rights and the event status, hides
 * empty sections and pads the grids. A tile is hidden by detaching it, so any later removal has to
 * allow for a tile that is already gone. onClick routes each tile by view identity and passes
 * along the mode flags and the static coordinates held by PageListActivity.
 */
package com.telratro.venuepro.activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Serves as its own click listener, so the single onClick below handles every tile.
 */
public class HomeMenusActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Menu tiles, all bound in initObject; once a tile is detached, getParent() returns null and
     * findViewById no longer finds it, which is what the guards in initMenuAccess rely on.
     */
    TextView document_textView, incidents_textView, investigation_textView, timeline_textView, todolist_textView, facilities_textview,
            bookingCalendar_textView, lostfound_textView, vendorcheckin_textView, stadiumcheckin_textView, assemblycheckin_textView,
            assemblycheckout_textView, stadiumcheckout_textView, paccrediation_textView, vaccrediation_textView, detailing_textView,
            createIndicientTextView, peaps_textView, assets_textView, employee_textView;
    /**
     * Header labels for the selected event, filled from preferences only when initObject finds an
     * event id that is not "0".
     */
    public TextView eventName11, eventDate11;
    public ImageView notification_icon, image_backIcon;
    public Context context;
    Dialog MultipleEventsdialog;
    MultipleEventsAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    MenuItem menuItem;
    private ConstraintLayout event_status;
    ArrayList<MultipleEvents> multipleEventsArrayList = new ArrayList<>();
    /**
     * Copy of the "peap" extra, or "yes" when the activity starts without extras; it picks which
     * tile set onCreate keeps, and "no" also hides the notification bell.
     */
    private String peapsView;
    /**
     * Stays null when there are no extras; onClick reads it through Boolean.TRUE.equals, so null
     * behaves as false.
     */
    private Boolean isHistory;
    private View view;

    public HomeMenusActivity() {
    }

    /**
     * Returns a new HomeMenuFragmentActivity typed as Fragment, not an instance of this activity.
     */
    public static Fragment newInstance() {
        return new HomeMenuFragmentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_menu_icon);
        Bundle value = getIntent().getExtras();
        if (value != null) {
            peapsView = value.getString("peap");
            // Bundle.getBoolean gives false when the key is absent, so isHistory can only be null
            // on the no-extras path.
            isHistory = value.getBoolean("isHistory");
            System.out.println("peapsvalue" + peapsView);
        } else {
            peapsView = "yes";
        }
        // initObject must come first because it binds every view and sets context; right after it
        // the create-incident tile is detached in every mode, which is why initMenuAccess checks
        // before removing it again.
        initObject();
        ((ViewGroup) createIndicientTextView.getParent()).removeView(createIndicientTextView);
        initRecycelerview();
        initCallbacks();
        // Three modes. "yes" keeps the full menu, trimmed later by access rules. "no" with
        // isHistory true keeps only the incidents, investigation, PEAPs, both accreditation and
        // employee tiles. Every other case also drops incidents and investigation. Unboxing
        // isHistory in the second test cannot meet null, because "no" can only come from extras,
        // where getBoolean always returned a value.
        if (peapsView.equals("yes")) {
            // Non-employees lose the booking calendar and detailing tiles before the access rules
            // run, so initMenuAccess must guard its own removal of the detailing tile.
            if (!myPreference.getIsEmployee()) {
                ((ViewGroup) bookingCalendar_textView.getParent()).removeView(bookingCalendar_textView);
                ((ViewGroup) detailing_textView.getParent()).removeView(detailing_textView);
            }
            // Only this mode applies access rights, event-status pruning, empty-section hiding and
            // grid padding; the other two modes leave the grids exactly as the removals above
            // leave them.
            initMenuAccess();
        } else if (peapsView.equals("no") && isHistory) {
            ((ViewGroup) document_textView.getParent()).removeView(document_textView);
            ((ViewGroup) assets_textView.getParent()).removeView(assets_textView);
            ((ViewGroup) timeline_textView.getParent()).removeView(timeline_textView);
            ((ViewGroup) bookingCalendar_textView.getParent()).removeView(bookingCalendar_textView);
            ((ViewGroup) detailing_textView.getParent()).removeView(detailing_textView);
            ((ViewGroup) facilities_textview.getParent()).removeView(facilities_textview);
            ((ViewGroup) todolist_textView.getParent()).removeView(todolist_textView);
            ((ViewGroup) lostfound_textView.getParent()).removeView(lostfound_textView);
            ((ViewGroup) vendorcheckin_textView.getParent()).removeView(vendorcheckin_textView);
            ((ViewGroup) stadiumcheckin_textView.getParent()).removeView(stadiumcheckin_textView);
            ((ViewGroup) assemblycheckin_textView.getParent()).removeView(assemblycheckin_textView);
            ((ViewGroup) assemblycheckout_textView.getParent()).removeView(assemblycheckout_textView);
            ((ViewGroup) stadiumcheckout_textView.getParent()).removeView(stadiumcheckout_textView);
        } else {
            // Reached for any "peap" value other than "yes", and also for "no" when isHistory is
            // false.
            Log.i("tresting se", "hai");
            ((ViewGroup) incidents_textView.getParent()).removeView(incidents_textView);
            ((ViewGroup) document_textView.getParent()).removeView(document_textView);
            ((ViewGroup) assets_textView.getParent()).removeView(assets_textView);
            ((ViewGroup) timeline_textView.getParent()).removeView(timeline_textView);
            ((ViewGroup) bookingCalendar_textView.getParent()).removeView(bookingCalendar_textView);
            ((ViewGroup) detailing_textView.getParent()).removeView(detailing_textView);
            ((ViewGroup) facilities_textview.getParent()).removeView(facilities_textview);
            ((ViewGroup) todolist_textView.getParent()).removeView(todolist_textView);
            ((ViewGroup) lostfound_textView.getParent()).removeView(lostfound_textView);
            ((ViewGroup) vendorcheckin_textView.getParent()).removeView(vendorcheckin_textView);
            ((ViewGroup) stadiumcheckin_textView.getParent()).removeView(stadiumcheckin_textView);
            ((ViewGroup) assemblycheckin_textView.getParent()).removeView(assemblycheckin_textView);
            ((ViewGroup) assemblycheckout_textView.getParent()).removeView(assemblycheckout_textView);
            ((ViewGroup) stadiumcheckout_textView.getParent()).removeView(stadiumcheckout_textView);
            ((ViewGroup) investigation_textView.getParent()).removeView(investigation_textView);
        }
    }

    private static final int REQUEST_ENABLE_LOCATION = 4;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Relies on initObject having bound the views and set context; it builds new AuthService and
     * MyPreference objects from that context, replacing the preference object made in initObject.
     * Tiles removed later keep their listener but can no longer be tapped.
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
        facilities_textview.setOnClickListener(this);
        assets_textView.setOnClickListener(this);
        lostfound_textView.setOnClickListener(this);
        vendorcheckin_textView.setOnClickListener(this);
        stadiumcheckin_textView.setOnClickListener(this);
        assemblycheckin_textView.setOnClickListener(this);
        assemblycheckout_textView.setOnClickListener(this);
        stadiumcheckout_textView.setOnClickListener(this);
        detailing_textView.setOnClickListener(this);
        paccrediation_textView.setOnClickListener(this);
        vaccrediation_textView.setOnClickListener(this);
        createIndicientTextView.setOnClickListener(this);
        employee_textView.setOnClickListener(this);
        bookingCalendar_textView.setOnClickListener(this);
    }

    private void initRecycelerview() {

    }

    /**
     * Sets context to the activity itself, which every later launch, toast and dialog uses, binds
     * all views, and fills the event header.
     */
    private void initObject() {
        context = this;
        myPreference = new MyPreference(context);
        eventName11 = findViewById(R.id.eventName_textView11);
        eventDate11 = findViewById(R.id.eventDate_textView11);


        notification_icon = findViewById(R.id.notification_icon);
        incidents_textView = findViewById(R.id.incidents_textView);
        investigation_textView = findViewById(R.id.investigation);
        peaps_textView = findViewById(R.id.peaps_textView);
        document_textView = findViewById(R.id.document_textView);
        timeline_textView = findViewById(R.id.timeline_textView);
        todolist_textView = findViewById(R.id.todolist_textView);
        facilities_textview = findViewById(R.id.facilities_textView);
        bookingCalendar_textView = findViewById(R.id.bookCalendar_textView);
        event_status = findViewById(R.id.event_status);
        assets_textView = findViewById(R.id.assets_textView);
        lostfound_textView = findViewById(R.id.lostfound_textView);
        image_backIcon = findViewById(R.id.back_Arrow);
        System.out.println("eventStatus123" + myPreference.getEventstatus());
        vendorcheckin_textView = findViewById(R.id.vendorcheckin_textView);
        stadiumcheckin_textView = findViewById(R.id.stadiumcheckin_textView);
        assemblycheckin_textView = findViewById(R.id.assemblycheckin_textView);
        assemblycheckout_textView = findViewById(R.id.assemblycheckout_textView);
        stadiumcheckout_textView = findViewById(R.id.stadiumcheckout_textView);
        employee_textView = findViewById(R.id.employeecheck_textView);
        detailing_textView = findViewById(R.id.detailing_textView);
        paccrediation_textView = findViewById(R.id.paccrediation_textView);
        vaccrediation_textView = findViewById(R.id.vaccrediation_textView);
        createIndicientTextView = findViewById(R.id.create_incidents_textView);

        // These section containers and grids are declared near the bottom of the class;
        // initMenuAccess uses them to hide empty sections and to pad rows.
        mLayoutAttendance = findViewById(R.id.mLayoutAttendance);
        mLayoutOperation = findViewById(R.id.mLayoutOperation);
        mTextAttendanceHeader = findViewById(R.id.mTextAttendanceHeader);
        mTextOperationHeader = findViewById(R.id.mTextOperationHeader);
        mGridOperation = findViewById(R.id.operation_gridlayout);
        mGridAttendance = findViewById(R.id.attendance_gridlayout);
        Log.e("EventSatussn", String.valueOf(myPreference.getEventstatus()));
        // The header is shown when either the event detail id or the event id is not "0";
        // otherwise event_status keeps its layout visibility and neither the bell nor the back
        // arrow gets a listener. onCreate has already set peapsView before this runs.
        if (!myPreference.getEventdetailid().equals("0") || !myPreference.getEventid().equals("0")) {
            System.out.println("peeapsvalue" + peapsView);
            event_status.setVisibility(View.VISIBLE);
            eventName11.setText(myPreference.getEventname());
            eventDate11.setText(myPreference.getEventDate());
            System.out.println("date334" + myPreference.getEventDate());

            // The null check is there because peapsView is read here, and it can still be null
            // when extras exist without a "peap" key.
            if (peapsView != null && peapsView.equals("no")) {
                notification_icon.setVisibility(View.GONE);
            } else {
                notification_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity.launch(context, NotificationAlertActivity.class);
                    }
                });
            }

            // The back arrow only finishes this activity and returns to whatever launched it.
            image_backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }

    }

    /**
     * Everything runs inside one try block, so any exception stops the remaining steps, including
     * section hiding and grid padding.
     */
    private void initMenuAccess() {
        try {
            Log.i("mjj", "kkk");
            // Admins skip per-page filtering, but the event-status pruning below still applies to
            // them.
            if (!myPreference.getIsAdmin()) {
                String menuPageAccess = myPreference.getMenuPageAccess();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Login.MobilePage>>() {
                }.getType();
                // Gson returns null for a null or empty string; the for loop then throws on the
                // null list, and the catch block skips the rest of the method.
                ArrayList<Login.MobilePage> menuPageList = gson.fromJson(menuPageAccess, type);
                for (Login.MobilePage page : menuPageList) {
                    // Only pages marked without access cause a removal; tiles with no matching
                    // page entry stay, and any controller name missing from the switch is ignored.
                    if (!page.getAccess()) {
                        switch (page.getControllerName()) {

                            case "CreateIncident":
                                // onCreate has already detached this tile, and findViewById
                                // returns null for a detached view; without this check getParent()
                                // would be null and the cast call would throw.
                                if (findViewById(R.id.create_incidents_textView) != null) {
                                    ((ViewGroup) createIndicientTextView.getParent()).removeView(createIndicientTextView);
                                }

                                break;
                            // The unguarded cases assume the tile is still attached; if the same
                            // controller name appears twice without access, the second removal
                            // throws and the catch block stops the method there.
                            case "IncidentList":
                                ((ViewGroup) incidents_textView.getParent()).removeView(incidents_textView);

                                break;
                            case "PEAPs":
                                ((ViewGroup) peaps_textView.getParent()).removeView(peaps_textView);

                                break;
                            case "BriefingDocuments":
                                ((ViewGroup) document_textView.getParent()).removeView(document_textView);
                                break;
                            case "Assets":
                                ((ViewGroup) assets_textView.getParent()).removeView(assets_textView);
                                break;
                            case "EventTimeline":
                                ((ViewGroup) timeline_textView.getParent()).removeView(timeline_textView);
                                break;
                            case "Facilities":
                                ((ViewGroup) facilities_textview.getParent()).removeView(facilities_textview);
                                break;
                            case "TodoList":
                                ((ViewGroup) todolist_textView.getParent()).removeView(todolist_textView);
                                break;
                            case "LostAndFound":
                                ((ViewGroup) lostfound_textView.getParent()).removeView(lostfound_textView);
                                break;
                            case "VendorCheckIn":
                                ((ViewGroup) vendorcheckin_textView.getParent()).removeView(vendorcheckin_textView);
                                break;
                            case "StadiumCheckIn":
                                ((ViewGroup) stadiumcheckin_textView.getParent()).removeView(stadiumcheckin_textView);
                                break;
                            case "AssemblyCheckIn":
                                ((ViewGroup) assemblycheckin_textView.getParent()).removeView(assemblycheckin_textView);
                                break;
                            case "AssemblyCheckOut":
                                ((ViewGroup) assemblycheckout_textView.getParent()).removeView(assemblycheckout_textView);
                                break;
                            case "StadiumCheckOut":
                                ((ViewGroup) stadiumcheckout_textView.getParent()).removeView(stadiumcheckout_textView);
                                break;
                            case "EmployeeCheck":
                                ((ViewGroup) employee_textView.getParent()).removeView(employee_textView);
                                break;
                            case "EventDetailing":
                                Log.i("mjj", "kkk");
                                // Guarded because onCreate already removed detailing for
                                // non-employees.
                                if (findViewById(R.id.detailing_textView) != null) {
                                    ((ViewGroup) detailing_textView.getParent()).removeView(detailing_textView);
                                }
                                break;
                            case "Investigations":
                                ((ViewGroup) investigation_textView.getParent()).removeView(investigation_textView);

                                break;
                        }
                    }

                }
            }
            // With event status "0", the event-bound tiles are removed; each removal is guarded
            // because the access loop may already have detached that tile.
            if (myPreference.getEventstatus().equals("0")) {
                if (findViewById(R.id.incidents_textView) != null) {
                    ((ViewGroup) incidents_textView.getParent()).removeView(incidents_textView);
                }
                if (findViewById(R.id.peaps_textView) != null) {
                    ((ViewGroup) peaps_textView.getParent()).removeView(peaps_textView);
                }
                if (findViewById(R.id.document_textView) != null) {
                    ((ViewGroup) document_textView.getParent()).removeView(document_textView);
                }
                if (findViewById(R.id.timeline_textView) != null) {
                    ((ViewGroup) timeline_textView.getParent()).removeView(timeline_textView);
                }
                if (findViewById(R.id.lostfound_textView) != null) {
                    ((ViewGroup) lostfound_textView.getParent()).removeView(lostfound_textView);
                }
                if (findViewById(R.id.vendorcheckin_textView) != null) {
                    ((ViewGroup) vendorcheckin_textView.getParent()).removeView(vendorcheckin_textView);
                }
                if (findViewById(R.id.stadiumcheckin_textView) != null) {
                    ((ViewGroup) stadiumcheckin_textView.getParent()).removeView(stadiumcheckin_textView);
                }
                if (findViewById(R.id.assemblycheckin_textView) != null) {
                    ((ViewGroup) assemblycheckin_textView.getParent()).removeView(assemblycheckin_textView);
                }
                if (findViewById(R.id.assemblycheckout_textView) != null) {
                    ((ViewGroup) assemblycheckout_textView.getParent()).removeView(assemblycheckout_textView);
                }
                if (findViewById(R.id.stadiumcheckout_textView) != null) {
                    ((ViewGroup) stadiumcheckout_textView.getParent()).removeView(stadiumcheckout_textView);
                }

            }
            // The empty checks run before padding; an empty grid gives 0 % 3 == 0, so it gets no
            // filler and stays hidden.
            if (mGridOperation.getChildCount() == 0) {
                mLayoutOperation.setVisibility(View.GONE);
                mTextOperationHeader.setVisibility(View.GONE);
            }
            if (mGridAttendance.getChildCount() == 0) {
                mLayoutAttendance.setVisibility(View.GONE);
                mTextAttendanceHeader.setVisibility(View.GONE);
            }
            // pad the grids with empty cells
            GridLayout grdOperation = mGridOperation;
            int countOperation = grdOperation.getChildCount();
            // The loop runs remainder + 1 times; for example, 4 tiles give 4 % 3 = 1, the loop
            // runs for i = 0 and 1, and two blank cells bring the count to 6.
            if (countOperation % 3 != 0) {
                for (int i = 0; i <= countOperation % 3; i++) {

                    TextView textView = new TextView(context);
                    // UNDEFINED lets GridLayout put the filler in the next free cell, and FILL
                    // with weight 1 on both axes lets it share leftover row and column space like
                    // a weighted cell.
                    GridLayout.LayoutParams param = new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                    textView.setLayoutParams(param);
                    grdOperation.addView(textView);
                }
            }

            // Same padding rule for the attendance grid; for example, 7 tiles give a remainder of
            // 1, so two blanks are added and the count becomes 9.
            GridLayout grdAttendance = mGridAttendance;
            int countAttendance = grdAttendance.getChildCount();
            if (countAttendance % 3 != 0) {
                for (int i = 0; i <= countAttendance % 3; i++) {

                    TextView textView = new TextView(context);
                    GridLayout.LayoutParams param = new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                    textView.setLayoutParams(param);
                    grdAttendance.addView(textView);
                }
            }
        } catch (Exception e) {
            // The exception is only printed, so the menu stays in whatever partly pruned state it
            // reached.
            System.out.println("Homemenu" + e);
        }
    }

    /**
     * Formats the current time as a two-digit day, two-digit month and four-digit year separated
     * by hyphens, using the default locale; a new formatter is made on each call.
     */
    public String getEventDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }
    /**
     * Non-cancelable, so the back key and taps outside do not dismiss it; only the Ok button
     * closes it, through cancel().
     */
    private void AlertMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(false);

        builder.setTitle("No Events Found");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert3 = builder.create();
        alert3.show();
    }

    /**
     * Dispatches by comparing object identity with the bound tile fields, so a view not listed
     * here does nothing when clicked.
     */
    @Override
    public void onClick(View v) {
        if (v == incidents_textView) {
            Bundle b = new Bundle();
            b.putDouble("CreateLat", PageListActivity.CreateLat);
            b.putDouble("CreateLong", PageListActivity.Createlong);
            // Boolean.TRUE.equals turns a null isHistory (no extras) into false instead of
            // throwing on unboxing.
            b.putBoolean("isHistory", Boolean.TRUE.equals(isHistory));
            Activity.launchWithBundle(context, IncidentNewListActivity.class, b);

        } else if (v == peaps_textView) {
            Bundle b = new Bundle();
            b.putInt("fragmentselect", 1);
            Activity.launchWithBundle(context, PeapsListActivity.class, b);

        } else if (v == timeline_textView) {
            Activity.launch(context, EventTimeLineActivity1.class);

        } else if (v == vendorcheckin_textView) {
            Bundle b = new Bundle();
            // StadiumCheckInActivity serves several tiles, told apart by checkinmode: "0"
            // employee, "1" stadium check-in, "2" assembly check-in, "3" assembly check-out, "4"
            // stadium check-out, "5" vendor.
            b.putString("checkinmode", "5");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, b);

        } else if (v == createIndicientTextView) {
            // Starts the screen only when both static coordinates are strictly greater than zero;
            // in every other case the user gets a toast and no screen opens.
            if (PageListActivity.CreateLat > 0.0 && PageListActivity.Createlong > 0.0) {
                Bundle b = new Bundle();
                b.putDouble("CreateLat", PageListActivity.CreateLat);
                b.putDouble("CreateLong", PageListActivity.Createlong);
                Activity.launchWithBundle(context, CreateNewIncidentActivity.class, b);
            } else {
                ToastBuilder.build(context, "Location is not Detected,Please Try Again");
            }

        } else if (v == assemblycheckin_textView) {
            Bundle b = new Bundle();
            b.putString("checkinmode", "2");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, b);

        } else if (v == assemblycheckout_textView) {
            Bundle b = new Bundle();
            b.putString("checkinmode", "3");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, b);

        } else if (v == facilities_textview) {
            Bundle b = new Bundle();
            b.putString("checkinmode", "3");
            Activity.launchWithBundle(context, TicketNewListActivity.class, b);

        } else if (v == stadiumcheckin_textView) {
            Bundle b = new Bundle();
            b.putString("checkinmode", "1");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, b);

        } else if (v == stadiumcheckout_textView) {
            Bundle b = new Bundle();
            b.putString("checkinmode", "4");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, b);

            // overridePendingTransition affects the transition that was just started, so it only
            // has an effect if Activity.launchWithBundle starts the activity before returning; the
            // same animation is used for both enter and exit.
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        } else if (v == assets_textView) {
            Activity.launch(context, AssetListActivity.class);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        } else if (v == vaccrediation_textView) {
            Bundle b = new Bundle();
            // AccrediationActivity is shared by both accreditation tiles and is told apart by
            // accrediationType, "2" for this tile and "1" for the other.
            b.putString("accrediationType", "2");
            Activity.launchWithBundle(context, AccrediationActivity.class, b);

        } else if (v == paccrediation_textView) {
            Bundle b = new Bundle();
            b.putString("accrediationType", "1");
            Activity.launchWithBundle(context, AccrediationActivity.class, b);

        } else if (v == detailing_textView) {
            Bundle b = new Bundle();
            // Opens the itinerary list with ByDate set to false.
            b.putBoolean("ByDate", false);
            Activity.launchWithBundle(context, EventItineryListActivity.class, b);

        } else if (v == employee_textView) {
            Bundle b = new Bundle();
            b.putString("checkinmode", "0");
            Activity.launchWithBundle(context, StadiumCheckInActivity.class, b);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        } else if (v == document_textView) {
            Activity.launch(context, BriefingDocumentsActivity.class);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        } else if (v == todolist_textView) {
            Activity.launch(context, TodoListActivity.class);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        } else if (v == lostfound_textView) {
            Activity.launch(context, LostAndFoundActivity.class);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        } else if (v == investigation_textView) {
            Bundle b = new Bundle();
            // Passes the same static coordinates as the incidents tile, but without the isHistory
            // flag.
            b.putDouble("CreateLat", PageListActivity.CreateLat);
            b.putDouble("CreateLong", PageListActivity.Createlong);
            Activity.launchWithBundle(context, InvestigationNewListActivity.class, b);
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish() after the default back handling.
        super.onBackPressed();
        finish();
    }

    /**
     * Grids and section containers bound in initObject; when a grid has no children,
     * initMenuAccess hides its container and header.
     */
    private GridLayout mGridAttendance;
    private GridLayout mGridOperation;
    private ConstraintLayout mLayoutAttendance;
    private ConstraintLayout mLayoutOperation;
    TextView mTextAttendanceHeader, mTextOperationHeader;
    FrameLayout main;
    RecyclerView mRecyclerView;

    /**
     * Builds a non-cancelable dialog from dialog_multiple_events, so the back key does not close
     * it.
     */
    private void ShowEventDialog() {
        MultipleEventsdialog = new Dialog(context);
        MultipleEventsdialog.setCancelable(false);
        MultipleEventsdialog.setContentView(R.layout.dialog_multiple_events);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = MultipleEventsdialog.getWindow();
        if (window != null) {
            // Copying the current window attributes first means only width and height change
            // below, and the dialog's other window settings are kept.
            lp.copyFrom(window.getAttributes());
        }

        // Full screen width, with height following the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (window != null) {
            window.setAttributes(lp);
        }
        MultipleEventsdialog.show();
    }

    private void initRecyclerView() {
        // Attaches the layout manager and adapter held in fields; nested scrolling is turned off,
        // and setHasFixedSize tells RecyclerView that changes to the adapter's content do not
        // change its own size.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

    }

    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private Intent gpsTrackerIntent;

    private AuthService mAuthService;
    private MyPreference myPreference;

    /**
     * Schedules a repeating broadcast to GpsTrackerAlarmReceiver using the base context rather
     * than the wrapped activity context.
     */
    private void startAlarmManager() {
        Log.e("home", "startAlarmManager");
        Context context = getBaseContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        gpsTrackerIntent = new Intent(context, GpsTrackerAlarmReceiver.class);
        // Request code 0 and an intent aimed at the same receiver class let cancelAlarmManager
        // rebuild a matching PendingIntent; FLAG_IMMUTABLE is required for PendingIntents on
        // recent Android versions.
        pendingIntent = PendingIntent.getBroadcast(context, 0, gpsTrackerIntent, PendingIntent.FLAG_IMMUTABLE);
        // The first alarm fires right away (elapsedRealtime() is now) and then repeats every 60 *
        // 1000 ms, which is 60 seconds; ELAPSED_REALTIME_WAKEUP counts time since boot, including
        // sleep, and wakes the device, although on modern Android repeating alarms are inexact.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 60*1000, pendingIntent);
    }

    /**
     * Stops the repeating alarm by rebuilding a PendingIntent that matches the scheduled one, with
     * the same context, request code 0 and receiver class, and passing it to AlarmManager.cancel.
     */
    private void cancelAlarmManager() {
        Log.e("home", "cancelAlarmManager");
        Context context = getBaseContext();
        gpsTrackerIntent = new Intent(context, GpsTrackerAlarmReceiver.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, gpsTrackerIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(broadcast);
    }


}
