/*
 * Hosts the signed-in hub: a drawer and a popup menu swap fragments into the R.id.fragment
 * container, and each swap is added to the back stack. onCreate runs initObjects, initCallbacks
 * and readLocation in that order, then starts a repeating broadcast to GpsTrackerAlarmReceiver.
 * initObjects resets the preferences, wires the toolbar and drawer, picks the first fragment from
 * the stored page value and builds the greeting and steward QR. Location fixes land in the static
 * CreateLat and Createlong. MyPreference is the shared state: the menus write its page value and
 * event keys, and the next creation reads the page value back.
 */
package com.telratro.venuepro.activities;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.AuthService;
import com.telratro.venuepro.app.GpsTrackerAlarmReceiver;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.NotificationCallbacks;
import com.telratro.venuepro.fragment.FragmentHistoryEvent;
import com.telratro.venuepro.fragment.FragmentUpcomingEvent;
import com.telratro.venuepro.signalr.NotificationSignalR;
import com.telratro.venuepro.signalr.PersonlizedNotificationSignalR;
import com.telratro.venuepro.utils.Activity;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The hub after login: the dashboard, the events and the non-event menu in a drawer, with settings,
 * the steward QR code and logout. It keeps the device location for Create Incident.
 */
public class PageListActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    /** The device's last location; Create Incident is refused while they are 0. */
    public static double CreateLat, Createlong;
    /**
     * Request code sent with the location permission request; onRequestPermissionsResult acts only
     * on results that carry it.
     */
    private static final int LOCATION_REQUEST = 7;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle actionBarDrawerToggle;
    Toolbar toolbar1;
    private MyPreference myPreference;
    private Context mContext;
    private ImageView menuIcon,logout_icon;
    private TextView userName_textView;
    private AuthService mAuthService;
    private AlarmManager alarmManager;
    /**
     * The alarm's PendingIntent, built with request code 0 from an explicit
     * GpsTrackerAlarmReceiver intent; cancelAlarmManager builds an equal one instead of reading
     * this field.
     */
    private PendingIntent pendingIntent;

    private Intent gpsTrackerIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        // Only API level 23 and older ask Play services to install or update the security
        // provider; newer levels skip the call.
        if (Build.VERSION.SDK_INT <= 23) {
            try {
                ProviderInstaller.installIfNeeded(this);

            } catch (Exception e) {
                // Security provider update is optional here

            }
        }
        // Order matters: initObjects finds the views and creates myPreference and mAuthService,
        // which the listeners set in initCallbacks use.
        initObjects();
        initCallbacks();
        readLocation();
        // the signed-in user's personal notifications (assignments from the update screens)
        PersonlizedNotificationSignalR.getInstance().setmContext(getApplicationContext());
        // Runs on every creation; because the PendingIntent matches, setRepeating on a recreated
        // activity replaces the earlier alarm rather than adding a second one.
        startAlarmManager();
        // the venue's notifications; the events list shown, if any, reloads on each
        NotificationSignalR.getInstance().setDataNotify(isAvailable -> {
            // Whatever fragment currently fills the container; null, or a fragment that does not
            // implement NotificationCallbacks, fails the instanceof test and is skipped.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment);
            if (shown instanceof NotificationCallbacks) {
                ((NotificationCallbacks) shown).onMessageReceived(isAvailable);
            }
        });
        NotificationSignalR.getInstance().setmContext(getApplicationContext());
    }

    /**
     * Without fine-location permission it requests fine and coarse location and returns, and
     * onRequestPermissionsResult calls back in after a grant. With permission, each enabled
     * provider is seeded from its last known fix through onLocationChanged, so the last provider
     * in the loop that has a fix wins until live updates arrive.
     */
    private void readLocation() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            }
            // At most one update per provider every 60 000 ms, with a minimum distance of 0 m,
            // delivered to onLocationChanged until onDestroy removes this listener.
            locationManager.requestLocationUpdates(provider, 60000, 0, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] belongs to ACCESS_FINE_LOCATION, the first permission requested; a
        // denial or an empty result from a dismissed dialog leaves location reading off until the
        // next creation.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Both values are overwritten together on each fix; being static, they outlive this
        // activity and are still set when it is recreated in the same process.
        CreateLat = location.getLatitude();
        Createlong = location.getLongitude();
    }

    /**
     * Unregisters this listener from every provider readLocation registered it with, so the
     * destroyed activity receives no more fixes.
     */
    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    /**
     * Wraps the base context with ViewPump so view inflation for this activity passes through
     * ViewPump.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void loadFragment(Fragment fragment) {
    }

    @SuppressLint("NonConstantResourceId")
    @SuppressWarnings("deprecation")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int itemIndex = item.getItemId();
        // Each of the four entries swaps the container or launches a screen, hides the keyboard
        // and closes the drawer. The page value written decides the first fragment on the next
        // creation: "2" makes initObjects show upcoming events and "1" the home menu. Unmatched
        // ids still return true, which marks the item as selected.
        switch (item.getItemId()) {

            case R.id.eventlist:
                FragmentUpcomingEvent fragmentUpcomingEvent = new FragmentUpcomingEvent();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragmentUpcomingEvent, "findThisFragment").addToBackStack(null).commit();
                myPreference.setPage("2");
                InputMethodManager inputMethodManager2 = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus is null when no view has focus, and the keyboard is then left
                // alone.
                if (this.getCurrentFocus() != null) {
                    inputMethodManager2.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return true;
            case R.id.eventhistory:
                FragmentHistoryEvent fragmentHistoryEvent = new FragmentHistoryEvent();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragmentHistoryEvent, "findThisFragment").addToBackStack(null).commit();
                myPreference.setPage("2");
                InputMethodManager inputMethodManager3 = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (this.getCurrentFocus() != null) {
                    inputMethodManager3.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return true;
            case R.id.setting:
                // Settings is a separate activity, so the container is not replaced; the slide
                // animation applies to this launch.
                Activity.launch(mContext, InfoActivity.class);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);
                myPreference.setPage("2");
                InputMethodManager inputMethodManager4 = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (this.getCurrentFocus() != null) {
                    inputMethodManager4.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return true;
            case R.id.nonevent:
                // Clears the selected event to the same neutral values that initObjects and
                // onBackPressed write: "0" for status and ids, role 0, and an empty name.
                myPreference.setEventstatus("0");
                myPreference.setEventdetailid("0");
                myPreference.setStaffEventRoleId(0);
                myPreference.setEventid("0");
                myPreference.setEventname("");
                myPreference.setPage("1");
                InputMethodManager inputMethodManager8 = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (this.getCurrentFocus() != null) {
                    inputMethodManager8.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
                HomeMenuFragmentActivity homeMenuFragment = new HomeMenuFragmentActivity();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, homeMenuFragment, "findThisFragment").addToBackStack(null).commit();
                drawerLayout.closeDrawer(Gravity.LEFT);
                return true;
        }
        return true;
    }

    /**
     * Relies on menuIcon, logout_icon, myPreference and mAuthService having been set by
     * initObjects.
     */
    private void initCallbacks() {
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(PageListActivity.this, menuIcon);
                popupMenu.getMenuInflater().inflate(R.menu.dashboard_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Same destinations as the drawer, but the popup writes no page value and
                        // leaves the keyboard and drawer as they are; default consumes any other
                        // item.
                        switch (item.getItemId()) {
                            case R.id.eventlist:
                                FragmentUpcomingEvent fragmentUpcomingEvent = new FragmentUpcomingEvent();
                                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragmentUpcomingEvent, "findThisFragment").addToBackStack(null).commit();
                                return true;
                            case R.id.eventhistory:
                                FragmentHistoryEvent fragmentHistoryEvent = new FragmentHistoryEvent();
                                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragmentHistoryEvent, "findThisFragment").addToBackStack(null).commit();
                                return true;
                            case R.id.nonevent:
                                myPreference.setEventstatus("0");
                                myPreference.setEventdetailid("0");
                                myPreference.setStaffEventRoleId(0);
                                myPreference.setEventid("0");
                                myPreference.setEventname("");
                                HomeMenuFragmentActivity homeMenuFragment = new HomeMenuFragmentActivity();
                                getSupportFragmentManager().beginTransaction().replace(R.id.fragment, homeMenuFragment, "findThisFragment").addToBackStack(null).commit();

                                return true;
                            case R.id.setting:
                                Activity.launch(mContext, InfoActivity.class);
                                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_in_left);

                                return true;
                            default:
                                return true;
                        }
                    }
                });

                popupMenu.show();
            }
        });

        logout_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {

                // Stops the repeating GPS broadcast first, then hands the stored user id to
                // AuthService.Logout.
                cancelAlarmManager();
                myPreference.isLogin1();
                mAuthService.Logout(myPreference.getUserId());
                
            }
        });


    }



    /**
     * Schedules GpsTrackerAlarmReceiver on the elapsed-time clock: the first broadcast is due at
     * once and later ones every 60 000 ms (one minute), waking the device if it sleeps. On newer
     * API levels the system may batch repeating alarms, so the timing is inexact.
     */
    private void startAlarmManager() {
        Log.e("home", "startAlarmManager");

        Context context = getBaseContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        gpsTrackerIntent = new Intent(context, GpsTrackerAlarmReceiver.class);
        // The intent and request code 0 must stay in step with cancelAlarmManager, because cancel
        // only removes an alarm whose PendingIntent matches.
        pendingIntent = PendingIntent.getBroadcast(context, 0, gpsTrackerIntent, PendingIntent.FLAG_MUTABLE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 60000, pendingIntent);
    }

    /**
     * Rebuilds a PendingIntent from the same receiver intent and request code 0. Android treats it
     * as equal to the scheduled one, so cancel removes that alarm.
     */
    private void cancelAlarmManager() {
        Log.e("home", "cancelAlarmManager");
        Context context = getBaseContext();
                gpsTrackerIntent = new Intent(context, GpsTrackerAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, gpsTrackerIntent, PendingIntent.FLAG_MUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
       }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle consumes the toolbar's home button to open or close the drawer; other
        // items go to the default handling.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every creation resets the selected-event keys and the lost-and-found keys to "0", empty or
     * false before wiring the toolbar and drawer and committing the first fragment.
     */
    private void initObjects() {
        mContext = this;
        myPreference = new MyPreference(this);
        myPreference.setEventstatus("0");
        myPreference.setEventdetailid("0");
        myPreference.setStaffEventRoleId(0);
        myPreference.setEventid("0");
        myPreference.setEventname("");

        myPreference.setLostId("0");
        myPreference.setReturnedTo("0");
        myPreference.setEmployeeReportedTo("0");
        myPreference.setFoundId("0");
        myPreference.setIsLost(false);
        myPreference.setIsFound(false);
        //Toolbar block
        toolbar1 = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar1);

        //Navigation drawer block
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.nav_open, R.string.nav_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        // getHeaderView(0) is null when the navigation view has no header; the greeting then uses
        // a username view from the activity layout and makes it visible.
        View header = navigationView.getHeaderView(0);

        if (header != null) {
            userName_textView = (TextView) header.findViewById(R.id.username_textView);
        } else {
            userName_textView = (TextView) findViewById(R.id.username_textView);
            userName_textView.setVisibility(View.VISIBLE);
        }


        navigationView.setNavigationItemSelectedListener(this);
        // Matches the toggle's indicator to the drawer's current open or closed state after the
        // listener is attached.
        actionBarDrawerToggle.syncState();
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        menuIcon = (ImageView) findViewById(R.id.menu_icon);
        logout_icon = (ImageView) findViewById(R.id.logout_icon);
        mAuthService = new AuthService(mContext);
        myPreference = new MyPreference(this);
        // An initial fragment is committed on every creation, including after recreation. A null
        // page falls through to upcoming events; "3", set at login, opens the dashboard.
        if ("3".equals(myPreference.getPage())) {
            // initObjects runs before readLocation, so the dashboard gets the coordinates left in
            // the static fields by an earlier fix, or 0.0 when none has arrived in this process.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, DashboardActivity.Companion.newInstance(CreateLat, Createlong), "findThisFragment").addToBackStack(null).commit();
        } else if ((myPreference.getPage() != null) && (myPreference.getPage().equals("1"))) {
            HomeMenuFragmentActivity homeMenuFragment = new HomeMenuFragmentActivity();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, homeMenuFragment, "findThisFragment").addToBackStack(null).commit();
        } else {
            FragmentUpcomingEvent fragmentUpcomingEvent = new FragmentUpcomingEvent();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragmentUpcomingEvent, "findThisFragment").addToBackStack(null).commit();
        }
        // Only the first character is upper-cased: a stored "jOHN" shows as "Hi, John", and a
        // one-letter "a" as "Hi, A" because substring(1) is empty. An empty username leaves the
        // view's text as it is.
        if (!myPreference.getUsername().equals("")) {
            String username = myPreference.getUsername();
            userName_textView.setText("Hi, " + username.substring(0, 1).toUpperCase() + username.substring(1).toLowerCase());
        }

       setNavigationStewardQr();
    }

    /**
     * Shows the QR group only when a non-empty steward QR string is stored. The string is encoded
     * as a 400 by 400 QR matrix, turned into a bitmap and set as the menu item's action view.
     */
    private void setNavigationStewardQr() {
        Menu nav_Menu = navigationView.getMenu();
        MenuItem itemQr = nav_Menu.findItem(R.id.qr);
        if (myPreference.getStewardQr() != null && !myPreference.getStewardQr().isEmpty()) {
            nav_Menu.setGroupVisible(R.id.group_qr, true);

            String barcodeText = myPreference.getStewardQr();
            ImageView imageView = new ImageView(this);
            imageView.setMaxHeight(300);
            imageView.setMaxWidth(300);
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(barcodeText, BarcodeFormat.QR_CODE, 400, 400);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                imageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            itemQr.setActionView(imageView);

        } else {
            // A null or empty stored value hides the group, so the QR item does not appear.
            nav_Menu.setGroupVisible(R.id.group_qr, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the selected event before the back handling, the same reset as the nonevent
        // entry.
        myPreference.setEventstatus("0");
        myPreference.setEventdetailid("0");
        myPreference.setEventid("0");
        myPreference.setEventname("");
        myPreference.setStaffEventRoleId(0);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_in_right);
        // A home-menu replacement is committed on the back stack, and then the default back
        // handling runs on the same fragment manager.
        HomeMenuFragmentActivity homeMenuFragment = new HomeMenuFragmentActivity();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, homeMenuFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        super.onBackPressed();

    }
}
