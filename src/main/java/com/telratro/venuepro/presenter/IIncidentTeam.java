/*
 * Declares one method that receives incident teams as dropdown entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;

import java.util.ArrayList;

public interface IIncidentTeam {
    void incidentTeamList(ArrayList<CommonDropDown> incidentListDetails);
}
