package com.telratro.venuepro.activities;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of the screens that read NFC cards: while the screen is in front, the foreground dispatch
 * hands each tapped card to onCardRead, with the tag's id in hex as the card number. Without NFC
 * hardware no card comes.
 */
public abstract class NfcCardActivity extends BaseActivity {

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP brings each tap back to this running instance through onNewIntent instead of
        // starting a new activity. From Android 12 a mutability flag is required, and it must be
        // mutable so the system can add the tag extras.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // With null filters and tech lists, every tag comes here while this screen is resumed.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dispatch has to be turned off in onPause, before the activity leaves the foreground.
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        // Intents without a tag id are ignored.
        if (id != null) {
            StringBuilder number = new StringBuilder();
            for (byte b : id) {
                // Each byte becomes two uppercase hex digits, in tag order. For example, bytes
                // 0x04 0xA1 give "04A1".
                number.append(String.format("%02X", b));
            }
            onCardRead(number.toString());
        }
    }

    /** A card tapped while the screen is in front. */
    protected abstract void onCardRead(String cardNumber);
}
