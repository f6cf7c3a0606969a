/*
 * Maps question input kinds to integer codes 1 through 13, each used once, so a numeric type value
 * picks one input kind such as text, choice, date, number or document.
 */
package com.telratro.venuepro.enums;

public class PEAPQuestionTypeEnum {
    public static final int Textbox = 1;
    public static final int MultilineTextbox = 2;
    public static final int SingleSelection = 3;
    public static final int MultiSelection = 4;
    public static final int Label = 5;
    public static final int YesOrNo = 6;
    public static final int Date = 7;
    public static final int DateRange = 8;
    public static final int Numeric = 9;
    public static final int NumberRange = 10;
    public static final int RadioButton = 11;
    public static final int Document = 12;
    public static final int CheckBox = 13;
}
