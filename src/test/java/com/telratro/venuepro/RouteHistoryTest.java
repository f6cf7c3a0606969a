/*
 * Tests the periodic location upload that starts with sign-in, and an employee's route map. The
 * tracking alarm is fired by sending its PendingIntent, after which the server's routeHistory and
 * coordinates are checked; the alarm must be gone after logout. For the map, Play services are
 * replaced with dynamic proxies. map() hands recording proxies to the static factories and builds
 * a GoogleMap on a proxy delegate, and every proxy built for one map adds markers to the same
 * list.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.EmployeeRouteHistoryActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.StadiumCheckInActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** GPS tracking after login, and an employee's route for a day. */
public class RouteHistoryTest extends VenueAppTest {

    private static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    /** The alarm fires, as the system would, and its broadcast reaches the app's receiver. */
    private static void fireTrackingAlarm() throws Exception {
        // Takes the next scheduled alarm and checks that it repeats every 60000 ms, which is one
        // minute.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        // Sending the stored PendingIntent delivers the broadcast the alarm would have sent.
        alarm.operation.send();
    }

    /**
     * The map service, which Google Play would provide: a GoogleMap whose delegate records the
     * markers that the screen adds.
     */
    private static GoogleMap map(List<MarkerOptions> markers) throws Exception {
        // Each static void method that takes one interface argument on these two factories is
        // called with a proxy. That way their later calls, such as building a marker icon or a
        // camera update, reach a proxy rather than Play services.
        for (Class<?> factory : new Class<?>[]{BitmapDescriptorFactory.class, CameraUpdateFactory.class}) {
            for (Method init : factory.getMethods()) {
                if (Modifier.isStatic(init.getModifiers()) && init.getReturnType() == void.class
                        && init.getParameterCount() == 1 && init.getParameterTypes()[0].isInterface()) {
                    init.invoke(null, service(init.getParameterTypes()[0], markers));
                }
            }
        }
        // The map itself is built on a proxy of its delegate interface, sharing the same marker
        // list.
        return new GoogleMap((IGoogleMapDelegate) service(IGoogleMapDelegate.class, markers));
    }

    private static Object service(Class<?> type, List<MarkerOptions> markers) {
        // Each call is answered from its method name and return type alone, so no real service is
        // ever needed.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // addMarker's options are recorded before the answer is chosen, so each added marker
            // lands in the list in call order.
            if (method.getName().equals("addMarker")) {
                markers.add((MarkerOptions) args[0]);
            }
            Class<?> result = method.getReturnType();
            // equals and hashCode use identity, so a proxy compares and hashes consistently
            // wherever it is stored.
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            } else if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (result == IObjectWrapper.class) {
                return ObjectWrapper.wrap(method.getName());
            } else if (result.isInterface()) {
                return service(result, markers);
            } else if (result == boolean.class) {
                return false;
            } else if (result.isPrimitive() && result != void.class) {
                // Other primitives get their zero value, read from a fresh one-element array of
                // that type; for example, int gives 0. Void methods and class results get null.
                return Array.get(Array.newInstance(result, 1), 0);
            }
            return null;
        });
    }

    @Test
    public void theHubTracksTheDeviceUntilLogout() throws Exception {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        // Opening today's event menu makes 501 the current event detail, which the upload carries
        // as eventDetailId.
        openTodaysEventMenu(hub);
        fireTrackingAlarm();
        // Waits for both records: one history point, and the latest coordinates keyed by employee
        // id 11.
        waitFor(() -> server.data.getAsJsonArray("routeHistory").size() == 1
                && server.data.getAsJsonObject("coordinates").has("11"));
        JsonObject point = server.data.getAsJsonArray("routeHistory").get(0).getAsJsonObject();
        assertEquals("11", point.get("employeeId").getAsString());
        // The server keeps the values as strings, so the device position is compared through
        // String.valueOf.
        assertEquals(String.valueOf(HERE_LATITUDE), point.get("latitude").getAsString());
        assertEquals(String.valueOf(HERE_LONGITUDE), point.get("longitude").getAsString());
        JsonObject coordinates = server.data.getAsJsonObject("coordinates").getAsJsonObject("11");
        assertEquals(String.valueOf(HERE_LATITUDE), coordinates.get("latitude").getAsString());
        assertEquals("501", coordinates.get("eventDetailId").getAsString());

        hub.findViewById(R.id.logout_icon).performClick();
        waitFor(() -> server.sessions.isEmpty());
        // Logout cancels the tracking alarm, so none is left scheduled.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void anEmployeesRouteForTodayOpensFromTheEmployeeCheck() throws Exception {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        // One point is recorded first, so today's route has a position to draw.
        fireTrackingAlarm();
        waitFor(() -> server.data.getAsJsonArray("routeHistory").size() == 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PageListActivityTest.tap(hub, "Employee Check");
        StadiumCheckInActivity check = follow(StadiumCheckInActivity.class);
        StadiumCheckInActivityTest.scan(check, "EMP011-RIVERSIDE");
        waitFor(() -> shows(check, "Route history"));
        click(check, R.id.txt_route);

        EmployeeRouteHistoryActivity route = follow(EmployeeRouteHistoryActivity.class);
        assertTrue(shows(route, "Alex Morgan"));
        List<MarkerOptions> markers = new ArrayList<>();
        // The test calls onMapReady itself with the proxy map, which collects the markers the
        // screen adds.
        route.onMapReady(map(markers));
        waitFor(() -> markers.size() == 1);
        assertEquals(HERE_LATITUDE, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(HERE_LONGITUDE, markers.get(0).getPosition().longitude, 1e-9);
        // Only the start of the snippet is checked, because the battery reading varies.
        assertTrue(markers.get(0).getSnippet().startsWith("BatteryLevel :"));
    }
}
