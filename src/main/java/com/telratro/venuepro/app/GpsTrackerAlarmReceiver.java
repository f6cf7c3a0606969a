package com.telratro.venuepro.app;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.telratro.venuepro.api.AuthService;
import com.telratro.venuepro.api.EventService;
import com.telratro.venuepro.model.apiDataModel.UserRouteHistory;
import com.telratro.venuepro.utils.ConnectivityStatus;
import com.telratro.venuepro.utils.Utils;

/**
 * Fired every minute by the alarm the hub sets after login. Posts the device's last known location,
 * with the battery level, as one route history entry, and as the user's coordinates for the
 * selected event. Nothing is sent without a login token, a network or the location permission, or
 * when no location is known yet.
 */
public class GpsTrackerAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The services below get the application context, which outlives this receiver's
        // onReceive.
        Context appContext = context.getApplicationContext();
        MyPreference preference = new MyPreference(appContext);
        String token = preference.getToken();
        // Offline, the failure handler would toast every minute, so nothing is sent.
        if (token == null || token.isEmpty() || !ConnectivityStatus.isConnected(appContext)) {
            return;
        }
        // Location is read only after the token and network checks pass.
        Location location = lastKnownLocation(appContext);
        if (location == null) {
            return;
        }
        try {
            // Values are sent as decimal strings, e.g. latitude "51.5" and battery "87".
            UserRouteHistory entry = new UserRouteHistory(
                    String.valueOf(location.getLatitude()),
                    String.valueOf(location.getLongitude()),
                    Utils.getCurrentDateTime(),
                    String.valueOf(batteryLevel(appContext)));
            new EventService(appContext).CreateUserRouteHistory(entry);
            // Takes its coordinates from the entry, so both calls carry the same fix.
            new AuthService(appContext).UpdateLocation(entry.getLatitude(), entry.getLongitude(),
                    preference.getEventdetailid(), preference.getUserId());
        } catch (Exception e) {
            // Any failure is only logged, so a single tick cannot crash the process; the next
            // alarm tries again.
            Log.e("GpsTracker", "route history not sent", e);
        }
    }

    /** The most recent fix of the GPS and network providers, or null. */
    private static Location lastKnownLocation(Context context) {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough. With only coarse, the GPS provider may throw, which the
        // loop catches.
        if (!fine && !coarse) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // The newest fix wins whatever its accuracy: a network fix 1 minute old beats a
                // GPS fix 10 minutes old.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // The provider is missing or not allowed with the granted permission.
            }
        }
        return best;
    }

    private static int batteryLevel(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The capacity is the charge in percent. 0 is sent when the service is missing.
        return manager != null ? manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : 0;
    }
}
