/*
 * Holds the event status names as plain string constants rather than as an enum.
 */
package com.telratro.venuepro.enums;

public class EventStatus {
    public static final String Tentative = "Tentative";
    public static final String Confirmed = "Confirmed";
    public static final String Released = "Released";
    public static final String Cancelled = "Cancelled";
}
