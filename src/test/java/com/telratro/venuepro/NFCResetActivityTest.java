/*
 * Tests the NFC reset screen, reached from the hub's non-event drawer, which links a tapped card's
 * id to a steward chosen by vendor and then by name. Each test opens it through open, which keeps
 * the ActivityController so that tapCard can hand the activity a card. The test then submits and
 * checks the resulting dialog or toast, plus steward 22's cardNumber on the server.
 */
package com.telratro.venuepro;

import static com.telratro.venuepro.StadiumCheckInActivityTest.dialogMessage;
import static com.telratro.venuepro.StadiumCheckInActivityTest.followWithController;
import static com.telratro.venuepro.StadiumCheckInActivityTest.press;
import static com.telratro.venuepro.StadiumCheckInActivityTest.steward;
import static com.telratro.venuepro.StadiumCheckInActivityTest.tapCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.Spinner;

import com.telratro.venuepro.activities.HomeMenusActivity;
import com.telratro.venuepro.activities.NFCResetActivity;
import com.telratro.venuepro.activities.PageListActivity;
import com.telratro.venuepro.activities.StadiumCheckInActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The non-event menu's NFC reset: a tapped card registered to a steward picked by vendor and name. */
public class NFCResetActivityTest extends VenueAppTest {

    private ActivityController<NFCResetActivity> open() {
        PageListActivity hub = signIn("alex.morgan", "Arena#2024");
        PageListActivityTest.drawer(hub, R.id.nonevent);
        PageListActivityTest.tap(hub, "NFC reset");
        ActivityController<NFCResetActivity> reset = followWithController(NFCResetActivity.class);
        // Three vendor entries mean the vendor list has loaded.
        waitFor(() -> ((Spinner) reset.get().findViewById(R.id.spinner_vendor)).getCount() == 3);
        return reset;
    }

    /** Picks the vendor, waits for its stewards and picks one. */
    private static void pick(NFCResetActivity reset, String vendor, String stewardName) {
        Spinner vendors = reset.findViewById(R.id.spinner_vendor);
        // Starts at 1, past the first entry. The loop has no break, so the last matching entry is
        // selected, and an unknown name leaves the selection unchanged.
        for (int i = 1; i < vendors.getCount(); i++) {
            if (vendor.equals(vendors.getItemAtPosition(i))) {
                vendors.setSelection(i);
            }
        }
        Spinner stewards = reset.findViewById(R.id.spinner_steward);
        // The steward spinner fills after a vendor is picked, so it is polled before it is
        // searched.
        waitFor(() -> stewards.getCount() > 0);
        for (int i = 1; i < stewards.getCount(); i++) {
            if (stewardName.equals(stewards.getItemAtPosition(i))) {
                stewards.setSelection(i);
            }
        }
    }

    @Test
    public void aTappedCardIsRegisteredToThePickedSteward() {
        ActivityController<NFCResetActivity> reset = open();
        tapCard(reset, (byte) 0x0A, (byte) 0x0B, (byte) 0x0C, (byte) 0x0D);
        // The four id bytes show as uppercase hex: 0x0A, 0x0B, 0x0C and 0x0D give 0A0B0C0D.
        assertEquals("Card : 0A0B0C0D", text(reset.get(), R.id.txt_message));
        pick(reset.get(), "Gateway Security Ltd", "Priya Shah");
        click(reset.get(), R.id.txt_submit);
        waitFor(() -> "Register Successfully".equals(dialogMessage()));
        // The hex id is saved as steward 22's cardNumber.
        assertEquals("0A0B0C0D", steward(this, 22).get("cardNumber").getAsString());

        // No: back to check-in for the next card
        press(DialogInterface.BUTTON_NEGATIVE);
        follow(StadiumCheckInActivity.class);
    }

    @Test
    public void aCardThatIsAnothersIsRefused() {
        ActivityController<NFCResetActivity> reset = open();
        tapCard(reset, (byte) 0x04, (byte) 0xD5, (byte) 0xE6, (byte) 0xF7);
        pick(reset.get(), "Gateway Security Ltd", "Priya Shah");
        click(reset.get(), R.id.txt_submit);
        // A card already registered to another steward is refused, and steward 22 keeps an empty
        // cardNumber.
        waitFor(() -> "Card Number Already Exist".equals(dialogMessage()));
        assertEquals("", steward(this, 22).get("cardNumber").getAsString());
        // OK on the refusal leads to the home menu.
        press(DialogInterface.BUTTON_POSITIVE);
        follow(HomeMenusActivity.class);
    }

    @Test
    public void noCardOrNoStewardIsNotSent() {
        ActivityController<NFCResetActivity> reset = open();
        pick(reset.get(), "Gateway Security Ltd", "Priya Shah");
        click(reset.get(), R.id.txt_submit);
        // Without a tapped card the screen only shows a toast; nothing is started and nothing is
        // saved.
        assertEquals("Tap a card and select the steward", ShadowToast.getTextOfLatestToast());
        assertNull(PageListActivityTest.nextStarted());
        assertEquals("", steward(this, 22).get("cardNumber").getAsString());
    }
}
