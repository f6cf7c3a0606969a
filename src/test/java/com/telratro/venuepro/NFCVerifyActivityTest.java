/*
 * Runs the NFC verify flow end to end under Robolectric. A signed-in user opens NFC verify from
 * the non-event drawer, and the card tap arrives as a new intent on the kept activity controller.
 * The QR screen that follows is then fed decoded codes. The tap, scan, dialog reading and button
 * presses come from the static helpers of StadiumCheckInActivityTest. The result is read either
 * from the latest dialog's message or, for a card no one holds, from the steward record in the
 * test server's data.
 */
package com.telratro.venuepro;

import static com.telratro.venuepro.StadiumCheckInActivityTest.dialogMessage;
import static com.telratro.venuepro.StadiumCheckInActivityTest.followWithController;
import static com.telratro.venuepro.StadiumCheckInActivityTest.press;
import static com.telratro.venuepro.StadiumCheckInActivityTest.scan;
import static com.telratro.venuepro.StadiumCheckInActivityTest.steward;
import static com.telratro.venuepro.StadiumCheckInActivityTest.tapCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;

import com.telratro.venuepro.activities.EmployeeDetailsActivity;
import com.telratro.venuepro.activities.NFCVerifyActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.VerifyWithQRActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The non-event menu's NFC verify: a card against its holder's QR code, and a new card's registration. */
public class NFCVerifyActivityTest extends VenueAppTest {

    /**
     * Camera permission is granted before each test, so the QR screen that follows the tap can use
     * its scanner instead of asking for permission.
     */
    @Before
    public void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Signs in, opens NFC verify from the non-event menu and taps the card. */
    private VerifyWithQRActivity tapCardOnVerify(byte... card) {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.drawer(hub, R.id.nonevent);
        PageListActivityTest.tap(hub, "NFC verify");
        // The controller is kept, not just the activity, because the card tap is delivered through
        // newIntent on it.
        ActivityController<NFCVerifyActivity> verify = followWithController(NFCVerifyActivity.class);
        tapCard(verify, card);
        return follow(VerifyWithQRActivity.class);
    }

    @Test
    public void aRegisteredCardIsVerifiedAgainstItsHoldersQr() {
        // The test data ties these card bytes to a holder whose badge is steward 21's QR, so both
        // checks pass and the positive button leads back to the hub.
        VerifyWithQRActivity qr = tapCardOnVerify((byte) 0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3);
        scan(qr, "STW021-RIVERSIDE");
        waitFor(() -> dialogMessage().equals("Both QR and Card data is valid"));
        press(DialogInterface.BUTTON_POSITIVE);
        follow(PageListActivity.class);
    }

    @Test
    public void anotherPersonsQrOrAnUnknownQrIsRefused() {
        VerifyWithQRActivity qr = tapCardOnVerify((byte) 0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3);
        // The same QR screen takes both scans. A real badge belonging to someone else gives the
        // mismatch message, and a code that is no badge at all gives the invalid-QR message.
        scan(qr, "EMP011-RIVERSIDE");
        waitFor(() -> dialogMessage().equals("Data not Matching, Contact Administrator"));
        scan(qr, "NOT-A-BADGE");
        waitFor(() -> dialogMessage().equals("Invalid QR, Contact administrator"));
    }

    @Test
    public void aCardThatNoOneHasIsRegisteredToTheScannedSteward() {
        // No one holds these bytes, so scanning steward 22's badge opens the details screen to
        // register the card instead of showing a result dialog.
        VerifyWithQRActivity qr = tapCardOnVerify((byte) 0x0A, (byte) 0x0B, (byte) 0x0C, (byte) 0x0D);
        scan(qr, "STW022-RIVERSIDE");
        EmployeeDetailsActivity details = follow(EmployeeDetailsActivity.class);
        assertTrue(shows(details, "Name :  Priya Shah"));
        assertTrue(shows(details, "Agency : Gateway Security Ltd"));

        // Cancel only raises the reprint notice. Dismissing it with the negative button leaves the
        // details screen open for the OK click that follows.
        click(details, R.id.txt_cancel);
        assertEquals("Reprint the card, Contact Administrator", dialogMessage());
        press(DialogInterface.BUTTON_NEGATIVE);

        click(details, R.id.txt_ok);
        // The stored card number is the id bytes as two hex digits each, in tap order: 0x0A 0x0B
        // 0x0C 0x0D becomes "0A0B0C0D".
        waitFor(() -> steward(this, 22).get("cardNumber").getAsString().equals("0A0B0C0D"));
    }
}
