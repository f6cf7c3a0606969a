/*
 * Declares one method that receives floors as a list of string-to-string maps.
 */
package com.telratro.venuepro.presenter;

import java.util.ArrayList;
import java.util.HashMap;

public interface IPeapFloor {
    void peapfloorList(ArrayList<HashMap<String, String>> masterPeapList);
}
