/*
 * Tests the sign-in screen reached through configureVenue. A successful sign-in must store the
 * session token and user details in MyPreference and open PageListActivity. A steward sign-in must
 * store the steward fields. Form checks must stop before any request, which server.sessions
 * confirms by staying empty. Repeated wrong passwords must bring the server's lockout message and
 * keep even the right password out. The change-venue link must return to VenueLoginActivity.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.activities.VenueLoginActivity;
import com.telratro.venuepro.api.ApiClient;
import com.telratro.venuepro.app.MyPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserLoginActivityTest extends VenueAppTest {

    /**
     * click idles the main looper only once, so callers wait with waitFor or follow for the HTTP
     * answer.
     */
    private static void login(UserLoginActivity activity, String user, String password) {
        type(activity, R.id.userNameGet_textView, user);
        type(activity, R.id.passwordGet_textView, password);
        click(activity, R.id.login_textView);
    }

    @Test
    public void employeeSignsInToTheSavedVenueAndReachesTheHub() {
        UserLoginActivity activity = configureVenue();
        ApiClient.BASE_URL = "";  // as after a restart: only the saved venue address is known
        login(activity, "alex.morgan", "Wrong#2024");
        waitFor(() -> shows(activity, "Enter Valid Credentials"));
        TextInputLayout passwordLayout = activity.findViewById(R.id.etPasswordLayout);
        // The visibility toggle is on only while the password field has text: it goes off when the
        // field is emptied and returns once a password is typed.
        assertTrue(passwordLayout.isPasswordVisibilityToggleEnabled());
        type(activity, R.id.passwordGet_textView, "");
        assertFalse(passwordLayout.isPasswordVisibilityToggleEnabled());
        login(activity, "alex.morgan", "Arena#2024");
        assertTrue(passwordLayout.isPasswordVisibilityToggleEnabled());
        follow(PageListActivity.class);

        MyPreference preference = new MyPreference(activity);
        // The stored token is the single session key the server created for this sign-in.
        assertEquals(server.sessions.keySet().iterator().next(), preference.getToken());
        assertEquals("Employee", preference.getUsertype());
        assertEquals("Alex Morgan", preference.getName());
        assertEquals("11", preference.getUserId());
        assertEquals("6f1c2d3e-0011-4a5b-9c10-000000000011", preference.getApplicationUserId());
        assertEquals("Operations", preference.getDepartmentName());
        assertEquals("#2E7D32", preference.getConfirmed());
        assertTrue(preference.getMenuPageAccess().contains("\"controllerName\":\"IncidentList\""));
        assertEquals("3", preference.getPage());
    }

    @Test
    public void stewardDetailsAreStored() {
        UserLoginActivity activity = configureVenue();
        login(activity, "sam.steward", "Gate4@Sam");
        // Any started activity marks the end of the sign-in before the preferences are read.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MyPreference preference = new MyPreference(activity);
        assertEquals("Steward", preference.getUsertype());
        assertEquals("STW021-RIVERSIDE", preference.getStewardQr());
        // A steward has no department, and "-" is stored in its place.
        assertEquals("-", preference.getDepartmentName());
        assertEquals("21", preference.getUserId());
    }

    @Test
    public void formChecksStopTheRequest() {
        UserLoginActivity activity = configureVenue();
        login(activity, "", "");
        assertEquals("Enter Username", ((EditText) activity.findViewById(R.id.userNameGet_textView)).getError());
        login(activity, "alex.morgan", "");
        assertEquals("Enter Password", ((EditText) activity.findViewById(R.id.passwordGet_textView)).getError());
        // A password that is filled in but lacks the form the app checks is refused on the device,
        // with no request sent.
        login(activity, "alex.morgan", "arena2024x");
        assertEquals("Enter Valid Password", ((EditText) activity.findViewById(R.id.passwordGet_textView)).getError());
        assertEquals(0, server.sessions.size());
    }

    @Test
    public void wrongPasswordsAreRefusedThenTheAccountLocks() {
        UserLoginActivity activity = configureVenue();
        login(activity, "alex.morgan", "Wrong#2024");
        waitFor(() -> shows(activity, "Enter Valid Credentials"));
        // Three wrong attempts in a row. The expected text is read from the server data, so the
        // test follows whatever lockout message the server sends.
        login(activity, "alex.morgan", "Wrong#2025");
        login(activity, "alex.morgan", "Wrong#2026");
        waitFor(() -> shows(activity, server.data.get("lockoutMessage").getAsString()));
        // After the lockout even the right password starts no activity and opens no session.
        login(activity, "alex.morgan", "Arena#2024");
        waitFor(() -> activity.findViewById(R.id.login_textView).isShown());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, server.sessions.size());
    }

    @Test
    public void changeVenueGoesBackToTheVenueScreen() {
        UserLoginActivity activity = configureVenue();
        click(activity, R.id.modification_textView);
        follow(VenueLoginActivity.class);
    }
}
