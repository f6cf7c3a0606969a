/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.telratro.venuepro.fragment;

public class FragmentIncidentList {

}
