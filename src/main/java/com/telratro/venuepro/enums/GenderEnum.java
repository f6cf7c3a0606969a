/*
 * Integer codes for gender choices, numbered from one upward.
 */
package com.telratro.venuepro.enums;

public class GenderEnum {
    public static final int Male = 1;
    public static final int Female = 2;
    public static final int NonBinary = 3;
    public static final int PreferNotToSay = 4;
}
