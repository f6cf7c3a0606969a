/*
 * Priority codes from 0 for none up to 3 for high.
 */
package com.telratro.venuepro.enums;

public class Priority {
    public static final int None = 0;
    public static final int Low = 1;
    public static final int Medium = 2;
    public static final int High = 3;
}
