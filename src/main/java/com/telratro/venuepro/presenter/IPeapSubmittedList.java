/*
 * Declares one method that receives a list of submitted entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.PEAPSubmittedList;

import java.util.ArrayList;

public interface IPeapSubmittedList {
    void peapsubmittedList(ArrayList<PEAPSubmittedList> masterPeapList);
}
