/*
 * Declares a method that receives a list of alert teams, and a getter for an Android Context.
 */
package com.telratro.venuepro.presenter;

import android.content.Context;

import com.telratro.venuepro.model.apiDataModel.AlertTeams;

import java.util.ArrayList;

public interface IAlertsTeam {
    void TeamList(ArrayList<AlertTeams> alertTeamsList);

    Context getContext();
}
