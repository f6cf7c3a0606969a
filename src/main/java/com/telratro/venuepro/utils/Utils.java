package com.telratro.venuepro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers shared by the screens. time ("12" or "24"), locale and country come from
 * the login answer.
 */
public class Utils {

    public static String time = "24";
    public static String locale = "en";
    public static String country = "US";

    public static void setLocale(String locale) {
        Utils.locale = locale;
    }

    public static void setCountry(String country) {
        Utils.country = country;
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
