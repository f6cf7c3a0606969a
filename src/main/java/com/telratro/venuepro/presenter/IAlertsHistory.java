/*
 * Declares a method that receives an alert history list, and a getter for an Android Context.
 */
package com.telratro.venuepro.presenter;

import android.content.Context;

import com.telratro.venuepro.model.apiDataModel.AlertHistory;

import java.util.ArrayList;

public interface IAlertsHistory {
    void alertHistory(ArrayList<AlertHistory> alertHistoryList);

    Context getContext();
}
