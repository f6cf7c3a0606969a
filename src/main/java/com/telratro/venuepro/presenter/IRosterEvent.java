/*
 * Declares one method that receives a list of roster management entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.RosterManagement;

import java.util.ArrayList;

public interface IRosterEvent {
    void rosterSubmissionList(ArrayList<RosterManagement> masterRosterList);

}
