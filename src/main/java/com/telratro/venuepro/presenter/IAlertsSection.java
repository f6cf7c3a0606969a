/*
 * Declares a method that receives a list of alert sections, and a getter for an Android Context.
 */
package com.telratro.venuepro.presenter;

import android.content.Context;

import com.telratro.venuepro.model.apiDataModel.AlertSection;

import java.util.ArrayList;

public interface IAlertsSection {
    void SectionAlertsList(ArrayList<AlertSection> alertSectionList);

    Context getContext();
}
