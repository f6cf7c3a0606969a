package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.google.gson.JsonObject;
import com.telratro.venuepro.activities.PageListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** GPS tracking after login, and an employee's route for a day. */
public class RouteHistoryTest extends VenueAppTest {

    private static ShadowAlarmManager alarms() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    /** The alarm fires, as the system would, and its broadcast reaches the app's receiver. */
    private static void fireTrackingAlarm() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        alarm.operation.send();
    }

    @Test
    public void theHubTracksTheDeviceUntilLogout() throws Exception {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        openTodaysEventMenu(hub);
        fireTrackingAlarm();
        waitFor(() -> server.data.getAsJsonArray("routeHistory").size() == 1
                && server.data.getAsJsonObject("coordinates").has("11"));
        JsonObject point = server.data.getAsJsonArray("routeHistory").get(0).getAsJsonObject();
        assertEquals("11", point.get("employeeId").getAsString());
        assertEquals(String.valueOf(HERE_LATITUDE), point.get("latitude").getAsString());
        assertEquals(String.valueOf(HERE_LONGITUDE), point.get("longitude").getAsString());
        JsonObject coordinates = server.data.getAsJsonObject("coordinates").getAsJsonObject("11");
        assertEquals(String.valueOf(HERE_LATITUDE), coordinates.get("latitude").getAsString());
        assertEquals("501", coordinates.get("eventDetailId").getAsString());

        hub.findViewById(R.id.logout_icon).performClick();
        waitFor(() -> server.sessions.isEmpty());
        assertNull(alarms().peekNextScheduledAlarm());
    }
}
