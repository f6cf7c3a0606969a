/*
 * Plots one employee's recorded positions for a chosen day on a Google Map, one marker per point
 * with its time and battery level. The employee ID, name and starting date arrive as intent
 * extras. The route request is sent only after onMapReady stores the map, because
 * EmployeeRouteList draws on mMap. EventService is given this activity as the IEmployeeRouteList
 * listener and returns the points to EmployeeRouteList. That method clears the map and adds
 * markers, or leaves the screen with a toast when there are none. Picking another date rebuilds
 * createdTime and sends a fresh request the same way.
 */
package com.telratro.venuepro.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telratro.venuepro.R;
import com.telratro.venuepro.api.EventService;
import com.telratro.venuepro.app.AppController;
import com.telratro.venuepro.model.apiDataModel.UserRouteHistory;
import com.telratro.venuepro.presenter.IEmployeeRouteList;
import com.telratro.venuepro.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EmployeeRouteHistoryActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener, IEmployeeRouteList {

    private GoogleMap mMap;
    private EditText ed_datePicker;
    private TextView mTextName;
    private AVLoadingIndicatorView mProgressBar;
    private SupportMapFragment mapFragment;
    /**
     * id and createdTime go with every route request; createdTime is overwritten by each date
     * pick, while date holds the text shown in the date field.
     */
    private String id, empName, createdTime, date;
    private int mYear, mMonth, mDay;
    /**
     * Position of the most recently plotted point; the camera animates to it once the map has
     * loaded.
     */
    private LatLng start;
    private List<Polyline> polylines = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_route_history);
        processBundle();
        initObjects();
        initCallback();
        initMap();

    }

    private void initCallback() {
        ed_datePicker.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initObjects() {

        mTextName = findViewById(R.id.txt_empname);
        ed_datePicker = findViewById(R.id.txt_datePicker);
        mProgressBar = findViewById(R.id.progressBar);
        Log.e("empName", "" + empName);
        mTextName.setText(empName);
        // The incoming CreatedTime is converted by Utils.getEventDate for display only; requests
        // keep the raw createdTime.
        date = Utils.getEventDate(createdTime);
        ed_datePicker.setText(date);
    }

    private void processBundle() {
        Intent intent = getIntent();
        id = intent.getStringExtra("EmpId");
        empName = intent.getStringExtra("EmpName");
        createdTime = intent.getStringExtra("CreatedTime");

    }

    private void initMap() {

        // mMap is still null at this point in onCreate, so the fragment lookup and the async map
        // request happen once per creation.
        if (mMap == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The first route request waits until here so that mMap is non-null when the results are
        // drawn.
        getEmployeeLocation((AppController) getApplication(), id, createdTime);
    }

    public void getEmployeeLocation(AppController appController, String id, String createdTime) {
        // A new EventService is built for every request, including each later date pick.
        EventService eventPresenter = new EventService(this);
        eventPresenter.getEmployeeRouteList(this, id, createdTime, mProgressBar);
    }

    private void initgetAddress(String latitude, String longitude, String checkinTime, String batteryLevel) {
        // Double.parseDouble throws on null or non-numeric coordinates, which would stop the loop
        // in EmployeeRouteList before the remaining points are drawn.
        double lat = Double.parseDouble(latitude);
        double lon = Double.parseDouble(longitude);
        createMarker(lat, lon, checkinTime, batteryLevel);
        // Overwritten for each point, so after the loop start holds the last point in resultList.
        start = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    protected Marker createMarker(Double latitude, Double longitude, String title, String snippet) {
        BitmapDrawable bitmapdraw = (BitmapDrawable)getResources().getDrawable(R.drawable.route_start);
        Bitmap b = bitmapdraw.getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(b, 100, 100, false);

        // Anchor 0.5,0.5 centres the route_start icon on the position. The info window shows the
        // check-in time as title and the battery level as snippet.
        return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .anchor(0.5f, 0.5f)
                .title("Time:" + title)
                .snippet("BatteryLevel :" + snippet)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_start)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_datePicker:
                mDatePicker();
                break;
        }

    }

    private void mDatePicker() {
        // The dialog opens on today's date rather than the date currently shown in the field.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. When the day is at most 9 and
                // the month index is below 9, both parts get a leading zero: monthOfYear 2 and
                // dayOfMonth 5 give year-03-05 for the request and 5-03-year for the field.
                // Otherwise the values are used as they are, so monthOfYear 10 and dayOfMonth 20
                // give year-11-20.
                if(dayOfMonth<=9 && monthOfYear<9){
                    createdTime = year + "-" +"0"+ (monthOfYear + 1)+"-0" + dayOfMonth;
                    date = dayOfMonth + "-" + "0"+(monthOfYear + 1) + "-" + year;
                    ed_datePicker.setText(date);
                    // Each pick sends a new request; markers from earlier dates are removed when
                    // a non-empty result arrives.
                    getEmployeeLocation((AppController) getApplication(), id, createdTime);
                }else{
                    createdTime = year + "-"+(monthOfYear + 1)+"-" + dayOfMonth;

                    date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                    ed_datePicker.setText(date);
                    getEmployeeLocation((AppController) getApplication(), id, createdTime);
                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    @Override
    public void EmployeeRouteList(ArrayList<UserRouteHistory> resultList) {


        // An empty list means there is no route for the chosen date: the activity goes back and a
        // toast reports it.
        if (resultList.size() > 0) {

            // Removes markers from any earlier date before the new set is plotted.
            mMap.clear();
            for (int i = 0; i < resultList.size(); i++) {
                initgetAddress(resultList.get(i).getLatitude(), resultList.get(i).getLongitude(),
                        Utils.getCheckinTimes(resultList.get(i).getCreatedOn()),
                        resultList.get(i).getBatteryLevel());
                // These map settings and the load callback are reapplied on every pass. Only the
                // callback set on the last pass stays registered, and it targets start, which by
                // then holds the last point.
                mMap.setPadding(0, 0, 0, 0);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.getUiSettings().setMapToolbarEnabled(true);
                mMap.getUiSettings().setCompassEnabled(true);
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                                new CameraPosition.Builder().target(start).zoom(10).build()));
                    }
                });

                // zoomTo changes only the zoom level and keeps the current target; the load
                // callback later moves the camera to start at zoom 10.
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(18);
                mMap.moveCamera(cameraUpdate);


            }

        } else {
            onBackPressed();
            Toast.makeText(this, "No Route History Found", Toast.LENGTH_SHORT).show();
        }

    }

}
