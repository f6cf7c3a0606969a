/*
 * Tests the alerts reached from the event menu's bell. Recipients are picked by team, by a
 * section's floors or by a department member, and the alert the test server stored is then
 * checked. One test follows a hub push to a system notification and into the alert history;
 * another follows a venue push to its tap intent. Before each test, the static NotificationSignalR
 * instance is replaced, so no connection carries over from an earlier test. Helpers switch tabs
 * through the TabLayout and fetch each page's fragment by tag, and they read posted notifications
 * and their tap intents through Robolectric shadows. A separate OkHttp client plays a colleague
 * who reports incidents straight to the venue API.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telratro.venuepro.activities.DepartmentDetailActivity;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.IncidentNewListActivity;
import com.telratro.venuepro.activities.NotificationAlertActivity;
import com.telratro.venuepro.activities.NotificationAlertHsitoryActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.SectionFloorActivity;
import com.telratro.venuepro.activities.SendAlertDepartmentActivity;
import com.telratro.venuepro.activities.TeamsDetailActivity;
import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.signalr.NotificationSignalR;
import com.telratro.venuepro.signalr.PersonlizedNotificationSignalR;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Alerts from the bell of the event menu, the alert history and the hubs' notifications. */
public class NotificationAlertActivityTest extends VenueAppTest {

    @Before
    public void newHub() {
        // a new process: no connection to the venue's hub yet
        NotificationSignalR.notificationSignalR = new NotificationSignalR();
    }

    /**
     * Opens today's event menu from the hub and taps the bell. It then waits until "First Aid" is
     * shown, so the first tab has its rows before a test reads or taps them.
     */
    private NotificationAlertActivity bell(PageListActivity hub) {
        HomeMenusActivity menu = openTodaysEventMenu(hub);
        click(menu, R.id.notification_icon);
        NotificationAlertActivity alerts = follow(NotificationAlertActivity.class);
        waitFor(() -> shows(alerts, "First Aid"));
        return alerts;
    }

    /** Taps the detail icon of the row that shows the name. */
    private static void detail(View root, String name) {
        ((View) PageListActivityTest.find(root, name).getParent()).findViewById(R.id.img_detail).performClick();
    }

    /** The page of a tab, chosen the way a user does. */
    private static View tab(NotificationAlertActivity alerts, int position) {
        ((TabLayout) alerts.findViewById(R.id.tabs)).getTabAt(position).select();
        // Selecting the tab moves the ViewPager. Settling first lets that page's fragment be
        // created and attached before it is looked up by tag.
        settle();
        // The tag "android:switcher:<pager id>:<position>" is the one a FragmentPagerAdapter gives
        // its pages. For example, position 1 finds the locations page.
        return alerts.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    private static void send(SendAlertDepartmentActivity form, String message) {
        // Types the message and submits it. It asserts nothing, because it serves both refused and
        // accepted messages.
        type(form, R.id.edit_message, message);
        click(form, R.id.txt_submit);
    }

    private JsonObject lastAlert() {
        // The newest alert is the last element of the server's alerts array. On an empty array the
        // index would be -1 and get would throw, so each caller first waits for the count.
        return server.data.getAsJsonArray("alerts").get(server.data.getAsJsonArray("alerts").size() - 1).getAsJsonObject();
    }

    /**
     * Every notification posted through the app's NotificationManager, as the shadow reports them.
     */
    private static List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static Intent tapIntent(Notification notification) {
        // The shadow returns the intent saved in the content PendingIntent, which is what a tap
        // would start, without sending it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void alertToATeamReachesItsMembersWhoSeeItInTheirHistory() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        // Waits for the personalized hub to connect before sending, because this phone must
        // receive the alert as a push later in the test.
        waitFor(() -> PersonlizedNotificationSignalR.getInstance().isHubConnected);
        NotificationAlertActivity alerts = bell(hub);
        View teams = tab(alerts, 0);
        // The team row is tapped first, and only then is its detail icon used to open the member
        // list.
        PageListActivityTest.tapIn(teams, "First Aid");
        detail(teams, "First Aid");
        TeamsDetailActivity team = follow(TeamsDetailActivity.class);
        waitFor(() -> shows(team, "Priya Shah"));
        click(team, R.id.fab);
        SendAlertDepartmentActivity form = follow(SendAlertDepartmentActivity.class);
        assertEquals("To: Alex Morgan, Priya Shah", text(form, R.id.txt_sendto));
        ((Spinner) form.findViewById(R.id.sp_prioriy)).setSelection(2);
        form.findViewById(R.id.check_pinned).performClick();
        send(form, "Gate 4 closes at nine");
        waitFor(() -> server.data.getAsJsonArray("alerts").size() == 1);
        JsonObject alert = lastAlert();
        // One id string per member named on the To line, serialized as a JSON array.
        assertEquals("[\"11\",\"12\"]", alert.get("recipients").toString());
        assertEquals(3, alert.get("priority").getAsInt());
        assertTrue(alert.get("isPinnedAlert").getAsBoolean());
        assertEquals("Spring Concert", alert.get("eventName").getAsString());
        // After the send, the app returns to the alerts screen with Type "1" in its intent.
        assertEquals("1", follow(NotificationAlertActivity.class).getIntent().getStringExtra("Type"));

        // Alex is on the team: the hub tells his phone, whose notification opens his alert history
        waitFor(() -> notifications().size() == 1);
        // Taking the first element is safe here because the wait above confirmed there is exactly
        // one notification.
        Notification notification = notifications().get(0);
        assertEquals("Alert", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = tapIntent(notification);
        assertEquals(NotificationAlertHsitoryActivity.class.getName(), open.getComponent().getClassName());
        // The history screen is built from the tap intent itself, as the system would start it, so
        // every extra the notification set reaches the screen.
        NotificationAlertHsitoryActivity history = Robolectric.buildActivity(NotificationAlertHsitoryActivity.class, open).setup().get();
        waitFor(() -> shows(history, "Gate 4 closes at nine"));
        // The pinned box ticked on the form shows up as the pin icon in the history row.
        assertEquals(View.VISIBLE, history.findViewById(R.id.img_pinned).getVisibility());
    }

    @Test
    public void alertToTheCheckedFloorsOfASectionReachesTheirZoneStaff() {
        NotificationAlertActivity alerts = bell(signIn("alex.morgan", "Arena#2024"));
        View locations = tab(alerts, 1);
        // Tab 1 lists sections. Tapping a floor on the section's detail screen chooses the floor
        // whose zone staff receive the alert.
        PageListActivityTest.tapIn(locations, "North Stand");
        detail(locations, "North Stand");
        SectionFloorActivity floors = follow(SectionFloorActivity.class);
        waitFor(() -> shows(floors, "North Stand - Floor 2"));
        PageListActivityTest.tap(floors, "North Stand - Floor 2");
        click(floors, R.id.fab);
        send(follow(SendAlertDepartmentActivity.class), "Clear the concourse");
        waitFor(() -> server.data.getAsJsonArray("alerts").size() == 1);
        // The floor's zone staff come out as three recipient ids.
        assertEquals("[\"11\",\"21\",\"22\"]", lastAlert().get("recipients").toString());
        NotificationAlertActivity back = follow(NotificationAlertActivity.class);
        // Going back after the send lands on the alerts screen with the locations tab, position 1,
        // already selected.
        assertEquals(1, ((TabLayout) back.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void departmentAlertNeedsAMemberAndAMessage() {
        NotificationAlertActivity alerts = bell(signIn("alex.morgan", "Arena#2024"));
        detail(tab(alerts, 2), "Security");
        DepartmentDetailActivity department = follow(DepartmentDetailActivity.class);
        waitFor(() -> shows(department, "Tom Reed"));
        // With no member chosen, the FAB only shows a toast and opens no form. Tapping Tom Reed
        // first lets the same FAB open the form.
        click(department, R.id.fab);
        assertEquals("Please Select the Department", ShadowToast.getTextOfLatestToast());
        PageListActivityTest.tap(department, "Tom Reed");
        click(department, R.id.fab);
        SendAlertDepartmentActivity form = follow(SendAlertDepartmentActivity.class);
        // A single space counts as no message, so the send is refused and the form stays open for
        // the next attempt.
        send(form, " ");
        assertEquals("Please Enter the Message", ShadowToast.getTextOfLatestToast());
        send(form, "Meet at the control room");
        waitFor(() -> server.data.getAsJsonArray("alerts").size() == 1);
        // Only the one chosen member receives the department alert.
        assertEquals("[\"13\"]", lastAlert().get("recipients").toString());
    }

    /** A colleague's phone: Sam signs in and reports a non-medical incident. */
    private String report(String token, String title) throws Exception {
        // A fresh client with no app session stands for the colleague's phone.
        OkHttpClient http = new OkHttpClient();
        // A null token means signing in first. The returned token is then reused for a later
        // report, after Alex has logged out.
        if (token == null) {
            try (Response response = http.newCall(new Request.Builder().url(server.venueApiUrl() + "LoginEmployee")
                    .post(RequestBody.create("{\"userName\":\"sam.steward\",\"password\":\"Gate4@Sam\"}",
                            MediaType.get("application/json"))).build()).execute()) {
                // The login response is JSON with a token field, which is sent back below as a
                // Bearer header.
                token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString();
            }
        }
        // The incident is posted as a multipart form with id 0 and type 2. Its notification reads
        // as a NONMEDICAL incident, and its tap intent carries Type "2".
        try (Response response = http.newCall(new Request.Builder()
                .url(server.venueApiUrl() + "Incident/CreateOrUpdate").header("Authorization", "Bearer " + token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("id", "0")
                        .addFormDataPart("type", "2").addFormDataPart("incidentTitle", title).build())
                .build()).execute()) {
            // Any status other than 200 fails here, before a notification wait could time out on a
            // report that never went through.
            assertEquals(200, response.code());
        }
        return token;
    }

    private static Notification notification(String text) {
        // Searches every posted notification's body for the text. After the second report two are
        // posted, so the match cannot rely on the list's order.
        for (Notification notification : notifications()) {
            if (notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(text)) {
                return notification;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    @Test
    public void venueNotificationOfANewIncidentOpensItsListOrTheSignInOnceSignedOut() throws Exception {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        // This test listens on the venue-wide hub rather than the personalized one.
        waitFor(() -> NotificationSignalR.getInstance().isHubConnected);
        String colleague = report(null, "Smoke from a food stall");
        waitFor(() -> notifications().size() == 1);
        Notification incident = notification("NONMEDICAL incident: Smoke from a food stall");
        assertEquals("Incident", incident.extras.getString(Notification.EXTRA_TITLE));
        Intent open = tapIntent(incident);
        assertEquals(IncidentNewListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("Type"));

        hub.findViewById(R.id.logout_icon).performClick();
        // The wait is for one session, not zero, because the colleague's session from the first
        // report stays open after Alex logs out.
        waitFor(() -> server.sessions.size() == 1);
        settle();
        // The colleague's token is reused, so no new sign-in is needed. The push still arrives,
        // but with Alex signed out its tap now targets the sign-in screen.
        report(colleague, "Spilled drink at gate 2");
        waitFor(() -> notifications().size() == 2);
        assertEquals(UserLoginActivity.class.getName(),
                tapIntent(notification("Spilled drink at gate 2")).getComponent().getClassName());
    }
}
