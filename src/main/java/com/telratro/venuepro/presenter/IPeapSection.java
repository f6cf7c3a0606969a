/*
 * Declares one method that receives sections as a list of string-to-string maps.
 */
package com.telratro.venuepro.presenter;

import java.util.ArrayList;
import java.util.HashMap;

public interface IPeapSection {
    void peapsectionList(ArrayList<HashMap<String, String>> masterPeapList);
}
