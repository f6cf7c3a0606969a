/*
 * Declares one method that receives a list of non-submitted entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.PEAPNonSubmittedList;

import java.util.ArrayList;

public interface IPeapNonSubmittedList {
    void peapnonsubmittedList(ArrayList<PEAPNonSubmittedList> masterPeapList);

}
