/*
 * Checks the settings screen reached from the hub drawer: the signed-in user's profile, the
 * app-info dialog and the password change form. settings signs in and follows to InfoActivity, and
 * every test starts from it. The password tests read the fake server's user record and its session
 * map. A refused change must leave the stored password as it was, and an accepted one must let the
 * next login open a session.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.telratro.venuepro.activities.InfoActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.PasswordUpdateActivity;
import com.telratro.venuepro.activities.ProfileActivity;
import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.api.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings from the hub's drawer: profile, change password, app info. */
public class InfoActivityTest extends VenueAppTest {

    /**
     * Signs in, opens the drawer's setting item and returns the InfoActivity it starts.
     */
    private InfoActivity settings(String user, String password) {
        PageListActivity hub = signIn(user, password);
        PageListActivityTest.drawer(hub, R.id.setting);
        return follow(InfoActivity.class);
    }

    @Test
    public void profileShowsTheSignedInUser() {
        InfoActivity info = settings("sam.steward", "Gate4@Sam");
        click(info, R.id.txt_profile);
        ProfileActivity profile = follow(ProfileActivity.class);
        assertEquals("Name: Sam Patel", text(profile, R.id.name_textView));
        assertEquals("User type: Steward", text(profile, R.id.userType_textView));
        assertEquals("Agency: Gateway Security Ltd", text(profile, R.id.agency_textView));
    }

    @Test
    public void appInfoShowsTheVenueAddressAndVersion() {
        InfoActivity info = settings("alex.morgan", "Arena#2024");
        ApiClient.BASE_URL = "";  // as after a restart
        ApiClient.getClient();
        click(info, R.id.txt_appinfo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is expected to show the fake server's venue API URL even though BASE_URL was
        // emptied just before.
        assertEquals("URL :" + server.venueApiUrl(), ((TextView) dialog.findViewById(R.id.baseurl)).getText().toString());
        assertEquals("Venupro app version :3.6.11", ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void passwordChangeChecksTheFormAndTheOldPassword() {
        InfoActivity info = settings("alex.morgan", "Arena#2024");
        click(info, R.id.txt_change_pass);
        PasswordUpdateActivity change = follow(PasswordUpdateActivity.class);
        // The first new password fails the form's check and sets an error on its field. Next, a
        // mismatched confirmation sets the error on the confirm field instead.
        type(change, R.id.oldPassword_editText, "Arena#2024");
        type(change, R.id.newPassword_editText, "arena2025");
        click(change, R.id.update_textView);
        assertEquals("Enter Valid Password", ((EditText) change.findViewById(R.id.newPassword_editText)).getError());
        type(change, R.id.newPassword_editText, "Stage#2025");
        type(change, R.id.confirmPassword_editText, "Stage#2026");
        click(change, R.id.update_textView);
        assertEquals("Passwords do not match", ((EditText) change.findViewById(R.id.confirmPassword_editText)).getError());

        // A valid, matching pair with a wrong old password reaches the server, which refuses it.
        // The screen shows "Enter valid credentials" and the stored password is unchanged.
        type(change, R.id.oldPassword_editText, "Wrong#2024");
        type(change, R.id.confirmPassword_editText, "Stage#2025");
        click(change, R.id.update_textView);
        waitFor(() -> shows(change, "Enter valid credentials"));
        assertEquals("Arena#2024", storedPassword());
    }

    @Test
    public void newPasswordWorksAtTheNextLogin() {
        InfoActivity info = settings("alex.morgan", "Arena#2024");
        click(info, R.id.txt_change_pass);
        PasswordUpdateActivity change = follow(PasswordUpdateActivity.class);
        type(change, R.id.oldPassword_editText, "Arena#2024");
        type(change, R.id.newPassword_editText, "Stage#2025");
        type(change, R.id.confirmPassword_editText, "Stage#2025");
        click(change, R.id.update_textView);
        waitFor(() -> "Password Changed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful change the app returns to the hub.
        PageListActivity hub = follow(PageListActivity.class);

        // Logout empties the server's sessions, and settle lets the login screen open before it is
        // followed.
        hub.findViewById(R.id.logout_icon).performClick();
        waitFor(() -> server.sessions.isEmpty());
        settle();
        UserLoginActivity login = follow(UserLoginActivity.class);
        type(login, R.id.userNameGet_textView, "alex.morgan");
        type(login, R.id.passwordGet_textView, "Stage#2025");
        click(login, R.id.login_textView);
        // Exactly one session must exist after logging in with the new password, and it must
        // belong to the same user name.
        waitFor(() -> server.sessions.size() == 1);
        assertTrue(server.sessions.values().iterator().next().get("userName").getAsString().equals("alex.morgan"));
    }

    /**
     * Reads the first record of the server's "users" array, the account whose password the test
     * compares with the old one.
     */
    private String storedPassword() {
        return server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString();
    }
}
