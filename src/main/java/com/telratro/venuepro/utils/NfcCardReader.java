package com.telratro.venuepro.utils;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;

/**
 * Foreground dispatch of NFC cards to a screen while it is in front: a tapped card comes to the
 * screen's onNewIntent, and its card number is the tag's id in hex. Without NFC hardware it does
 * nothing.
 */
public class NfcCardReader {

    private final android.app.Activity activity;
    private final NfcAdapter nfcAdapter;
    private final PendingIntent pendingIntent;

    public NfcCardReader(android.app.Activity activity) {
        this.activity = activity;
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        pendingIntent = PendingIntent.getActivity(activity, 0,
                new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
    }

    /** From onResume. */
    public void enable() {
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
        }
    }

    /** From onPause. */
    public void disable() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /** The card number of a tag intent, or null for another intent. */
    public static String cardNumber(Intent intent) {
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            return null;
        }
        StringBuilder number = new StringBuilder();
        for (byte b : id) {
            number.append(String.format("%02X", b));
        }
        return number.toString();
    }
}
