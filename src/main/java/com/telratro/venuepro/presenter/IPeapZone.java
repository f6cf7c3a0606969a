/*
 * Declares methods that receive zones and quadrants, each as a list of string-to-string maps.
 */
package com.telratro.venuepro.presenter;

import java.util.ArrayList;
import java.util.HashMap;

public interface IPeapZone {
    void peapZoneList(ArrayList<HashMap<String, String>> masterPeapList);

    void peapQuadrantList(ArrayList<HashMap<String, String>> masterPeapList);
}
