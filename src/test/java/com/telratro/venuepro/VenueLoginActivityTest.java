/*
 * Tests the venue-code screen of VenueLoginActivity against the test server from VenueAppTest. The
 * first test checks that Submit is enabled only after a successful verification, and that
 * submitting saves the server URL and the venue code in MyPreference and opens UserLoginActivity.
 * It then checks that a restarted screen reuses the saved venue. The second test checks that
 * blank, unknown and unconfigured codes each leave Submit disabled.
 */
package com.telratro.venuepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telratro.venuepro.activities.UserLoginActivity;
import com.telratro.venuepro.activities.VenueLoginActivity;
import com.telratro.venuepro.app.MyPreference;

import org.junit.Test;

public class VenueLoginActivityTest extends VenueAppTest {

    @Test
    public void verifiedVenueIsSavedAndLeadsToLogin() {
        VenueLoginActivity activity = start(VenueLoginActivity.class);
        // Submit starts disabled, so its later enabling can only come from the verify step.
        assertFalse(activity.findViewById(R.id.submit_textView).isEnabled());
        type(activity, R.id.clientGet_code, "riverside");
        click(activity, R.id.verify_textView);
        // Verification finishes later than the click, so the test polls until Submit turns on
        // instead of asserting at once.
        waitFor(() -> activity.findViewById(R.id.submit_textView).isEnabled());
        assertEquals("URL: " + server.venueApiUrl(), text(activity, R.id.base_url_trextView));

        click(activity, R.id.submit_textView);
        MyPreference preference = new MyPreference(activity);
        assertEquals(server.venueApiUrl(), preference.getIP_ADDRESS());
        // The code was typed as "riverside" but is expected back as "RIVERSIDE", so the screen
        // saves it upper-cased.
        assertEquals("RIVERSIDE", preference.getClientCode());
        assertTrue(preference.isConfigured());
        follow(UserLoginActivity.class);

        // after a restart the saved venue is shown and Submit uses it without a new verification
        VenueLoginActivity again = start(VenueLoginActivity.class);
        assertEquals("RIVERSIDE", text(again, R.id.clientGet_code));
        assertEquals("URL: " + server.venueApiUrl(), text(again, R.id.base_url_trextView));
        click(again, R.id.submit_textView);
        follow(UserLoginActivity.class);
    }

    @Test
    public void codesThatGiveNoVenueKeepSubmitDisabled() {
        VenueLoginActivity activity = start(VenueLoginActivity.class);
        // With the field still empty, verification sets this error on the EditText.
        click(activity, R.id.verify_textView);
        assertEquals("Field cannot be left blank..!",
                ((EditText) activity.findViewById(R.id.clientGet_code)).getError().toString());

        type(activity, R.id.clientGet_code, "NOSUCHVENUE");
        click(activity, R.id.verify_textView);
        // After an unknown code the URL label shows the failure text instead of a URL.
        waitFor(() -> text(activity, R.id.base_url_trextView).equals("Invalid Venue Code"));
        assertFalse(activity.findViewById(R.id.submit_textView).isEnabled());

        type(activity, R.id.clientGet_code, "HARBOURHALL");
        click(activity, R.id.verify_textView);
        // A code the server reports as not configured also leaves Submit off. The saved preference
        // must not be marked configured either.
        waitFor(() -> text(activity, R.id.base_url_trextView).equals("Venue not configured"));
        assertFalse(activity.findViewById(R.id.submit_textView).isEnabled());
        assertFalse(new MyPreference(activity).isConfigured());
    }
}
