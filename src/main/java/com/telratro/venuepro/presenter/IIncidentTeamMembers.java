/*
 * Declares methods that receive the team member list as key-value team users and the selected
 * teams as dropdown entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.CommonDropDown;
import com.telratro.venuepro.model.apiDataModel.KeyValueTeamUser;

import java.util.ArrayList;

public interface IIncidentTeamMembers {
    void IncidentTeamMemberList(ArrayList<KeyValueTeamUser> objEmpList);

    void IncidentSelectedTeamList(ArrayList<CommonDropDown> listOfSelected);
}
