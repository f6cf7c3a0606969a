/*
 * Shows one location, passed in as string latitude and longitude extras, on a Google map with a
 * marker titled by its reverse-geocoded address. onCreate reads the extras and asks the map
 * fragment for its map. onMapReady stores the map and starts a worker thread that parses the
 * coordinates, looks up the address with Geocoder, and hands back to the main thread to add the
 * marker, move the camera and enable map controls. Errors are printed to standard output, or shown
 * as a toast when the geocoder fails with an I/O error.
 */
package com.telratro.venuepro.activities;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Toast;

import com.telratro.venuepro.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class IncidentEmployeeLocationActivity  extends BaseActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    String latitude,longitude,pagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup, such as a missing map fragment, is printed instead of crashing
        // the activity.
        try {
            setContentView(R.layout.activity_incident_employee_location);
            processBundle();
            initObjects();
            initMap();
        }catch (Exception e){
            System.out.println("updateLocation"+e);
        }
    }

    private void processBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras all three fields stay null, so the later coordinate parsing throws and no
        // marker is shown.
        if (bundle != null) {
            latitude = bundle.getString("CreateLat");
            longitude = bundle.getString("Createlong");
            pagename = bundle.getString("Pagename");
        }
    }

    private void initMap() {
        // The map is requested only while it has not yet been delivered to onMapReady.
        if (mMap == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }

    private void initObjects() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be stored before the lookup thread starts, because that thread's UI step
        // draws on it.
        mMap = googleMap;
        // The geocoder may wait on the network, so the address is looked up off the main thread.
        new Thread(() -> initgetAddress(latitude,longitude)).start();

    }

    private void initgetAddress(String lat, String longi) {
        try {
            String address = "";
            // Double.parseDouble throws on a null or non-numeric extra; the outer catch prints it
            // and nothing is drawn.
            LatLng CurrentLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(longi));
            LatLng latLng1 = null;

            // Only the "Incident" page builds a second point, offset by +1 latitude and +3
            // longitude; for example 12.0, 77.0 becomes 13.0, 80.0.
            if(pagename != null && !pagename.isEmpty()){
                if(pagename.equals("Incident")){
                    double latitude1 = Double.parseDouble(lat);
                    latitude1 = latitude1 + 1;
                    double longitude1 = Double.parseDouble(longi);
                    longitude1 = longitude1 + 3;
                    latLng1 = new LatLng(latitude1, longitude1);
                }
            }


            Geocoder geocoder = new Geocoder(IncidentEmployeeLocationActivity.this, Locale.getDefault());

            try {
                // At most one result is requested; if none comes back, address stays empty and the
                // marker has a blank title.
                List<Address> addresses = geocoder.getFromLocation(CurrentLatLng.latitude, CurrentLatLng.longitude, 1);
                if (addresses.size() > 0) {
                    address = addresses.get(0).getAddressLine(0);
                }
                if(pagename != null && !pagename.isEmpty()){
                    if(pagename.equals("Incident")){
                        if(latLng1 != null){
                            List<Address> addresses2 = geocoder.getFromLocation(latLng1.latitude, latLng1.longitude, 1);
                            if (addresses2.size() > 0) {
                                addresses2.get(0).getAddressLine(0);
                            }
                        }

                    }
                }
            } catch (IOException e) {
                // The toast must be posted to the main thread; the code then goes on and still
                // places the marker.
                runOnUiThread(() -> Toast.makeText(IncidentEmployeeLocationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show());
            }
            // address is reassigned above, so it is copied into a final variable that the
            // main-thread lambda can capture.
            final String finalAddress = address;
            // The map is changed on the main thread only.
            runOnUiThread(() -> {
            try {
            // The camera starts fully zoomed out, then animates to zoom 11 on the point once the
            // map tiles have loaded.
            mMap.moveCamera(CameraUpdateFactory.zoomTo(1f));
            final LatLng finalLatLng = CurrentLatLng;
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                            new CameraPosition.Builder().target(finalLatLng)
                                    .zoom(11f).build()));
                }
            });



            // The marker's title is the geocoded address and its snippet is the coordinate pair;
            // showInfoWindow opens it at once.
            Marker marker = mMap.addMarker(new MarkerOptions().position(CurrentLatLng)
                    .title(finalAddress).snippet(CurrentLatLng.toString()));
            marker.showInfoWindow();

            mMap.setPadding(0, 0, 0, 0);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setMapToolbarEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
            } catch (Exception e) {
                System.out.println("emplocation"+e);
            }
            });
        }catch (Exception e){
            System.out.println("emplocation"+e);
        }
}
}
