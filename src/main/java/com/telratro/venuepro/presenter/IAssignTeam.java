/*
 * Declares two methods, MemberList and TeamList, and each receives a list of the same assign-team
 * response type.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.AssignTeamResponse;

import java.util.ArrayList;

public interface IAssignTeam {
    void MemberList(ArrayList<AssignTeamResponse> assignTeamMemberion);

    void TeamList(ArrayList<AssignTeamResponse> assignTeamMemberion);

}
