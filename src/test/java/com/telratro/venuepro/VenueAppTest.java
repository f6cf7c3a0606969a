/*
 * Base class for Robolectric screen tests. Before each test it starts a VenueServer on a free port
 * and points ApiClient at it through a system property. It also resets static app state and gives
 * the device a GPS fix; after each test it clears the property and stops the server. The helpers
 * drive screens the way a user does: configureVenue, signIn and openTodaysEventMenu chain the
 * screens, and follow launches the activity the app asked for. waitFor and settle mix real sleeps
 * with idling the main looper, so HTTP answers from other threads get to run.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.activities.VenueLoginActivity;
import com.telratro.venuepro.api.ApiClient;
import com.telratro.venuepro.signalr.PersonlizedNotificationSignalR;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.VenueServer;

/** Runs the app in Robolectric against the stand-in venue server, the way a user drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = ShadowFirebaseInstanceId.class)
public abstract class VenueAppTest {

    /**
     * A new server is created for each test, so data changed by one test does not reach the next.
     */
    protected VenueServer server;

    @Before
    public void startServer() throws Exception {
        // Robolectric creates no content providers: start Firebase's, as the device would
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telratro.venuepro.firebaseinitprovider");
        // Port 0 lets the system pick any free port, so tests never collide on a fixed one.
        server = new VenueServer().start(0);
        String root = server.rootUrl();
        // The fixed-host property is set before any activity starts, so each ApiClient request in
        // the test reaches this server; stopServer clears it again.
        System.setProperty(ApiClient.FIXED_HOST_PROPERTY, root.substring(0, root.length() - 1));
        // BASE_URL is static, so it is cleared here to keep one test's venue address out of the
        // next.
        ApiClient.BASE_URL = "";
        // a new process: no hub connection yet
        PersonlizedNotificationSignalR.personlizedNotificationSignalR = new PersonlizedNotificationSignalR();
        // the device: location allowed, and a GPS fix
        PageListActivity.CreateLat = 0;
        // The static create coordinates are reset to 0 at each test.
        PageListActivity.Createlong = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(HERE_LATITUDE);
        here.setLongitude(HERE_LONGITUDE);
        // The simulated fix becomes the GPS provider's location, and the coordinates below are the
        // values tests compare against.
        shadowOf(locationManager).simulateLocation(here);
    }

    protected static final double HERE_LATITUDE = 25.2048, HERE_LONGITUDE = 55.2708;

    @After
    public void stopServer() throws Exception {
        System.clearProperty(ApiClient.FIXED_HOST_PROPERTY);
        server.shutdown();
    }

    /** Lets the main looper and the HTTP calls run until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10,000 ms from the first call, e.g. a condition first true after 300
        // loops of about 20 ms still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check, so a condition that is already true returns
            // after one pass. The timeout is asserted only after a false check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives network threads time to answer before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> expected) {
        // Peeking waits without consuming; the following get consumes the intent, so the next
        // follow sees the next start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the activity from the app's own intent keeps its extras, as a system launch
        // would.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A click fails on a disabled view, and also when performClick reports that no click
        // listener handled it.
        assertTrue("disabled", view.isEnabled());
        assertTrue(view.performClick());
        // Idling runs whatever the click posted to the main looper, but not answers that are still
        // on the network.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews of a window, top to bottom. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree. Children are walked depth first, and
        // empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static boolean shows(Activity activity, String text) {
        // The decor view covers the whole activity window, not only its content layout.
        return visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The venue and the sign-in screens, up to the hub. */
    protected PageListActivity signIn(String user, String password) {
        UserLoginActivity login = configureVenue();
        type(login, R.id.userNameGet_textView, user);
        type(login, R.id.passwordGet_textView, password);
        click(login, R.id.login_textView);
        PageListActivity hub = follow(PageListActivity.class);
        // settle gives the hub's first requests time to answer before the caller uses it.
        settle();
        return hub;
    }

    /** Today's Spring Concert's menu: the drawer's upcoming events, the event, Go to event. */
    protected static HomeMenusActivity openTodaysEventMenu(PageListActivity hub) {
        // Opening the drawer's event list and tapping the event shows its details with the Go to
        // event button.
        PageListActivityTest.drawer(hub, R.id.eventlist);
        PageListActivityTest.tap(hub, "Spring Concert");
        hub.findViewById(R.id.gotoEvent_button).performClick();
        return follow(HomeMenusActivity.class);
    }

    /** Lets pending HTTP calls answer and the main looper run them (about half a second). */
    protected static void settle() {
        // Ten rounds of a 50 ms sleep plus an idle take at least 500 ms, whatever is still
        // pending.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The venue screen: verify the stand-in's venue code and submit. */
    protected UserLoginActivity configureVenue() {
        VenueLoginActivity venue = start(VenueLoginActivity.class);
        type(venue, R.id.clientGet_code, server.venueCode());
        // Verifying asks the server about the code. Submit stays disabled until that answer
        // arrives, hence the wait before clicking it.
        click(venue, R.id.verify_textView);
        waitFor(() -> venue.findViewById(R.id.submit_textView).isEnabled());
        click(venue, R.id.submit_textView);
        return follow(UserLoginActivity.class);
    }
}
