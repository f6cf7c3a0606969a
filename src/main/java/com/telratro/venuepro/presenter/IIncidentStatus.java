/*
 * Declares methods that receive the team and action dropdown lists, and an update list whose
 * entries are string-to-string hash maps.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;

import java.util.ArrayList;
import java.util.HashMap;

public interface IIncidentStatus {
    void incidentTeamlist(ArrayList<CommonDropDown> incidentListDetails);

    void incidentActionlist(ArrayList<CommonDropDown> incidentList);

    void incidentupdatelist(ArrayList<HashMap<String, String>> incidentList);
}
