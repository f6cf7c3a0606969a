package com.telratro.venuepro;

import com.google.firebase.iid.FirebaseInstanceId;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's push token, which Google Play services would give (there are none here). */
@Implements(FirebaseInstanceId.class)
public class ShadowFirebaseInstanceId {

    /**
     * A fixed value, so tests can compare it with what the app sends.
     */
    public static final String TOKEN = "device-token-1";

    /**
     * Replaces getToken so no Google Play services call is made.
     */
    @Implementation
    protected String getToken() {
        return TOKEN;
    }
}
