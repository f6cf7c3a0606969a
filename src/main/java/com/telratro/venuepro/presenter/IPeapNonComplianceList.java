/*
 * Declares one method that receives a list of non-compliance entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.PEAPNonComplianceList;

import java.util.ArrayList;

public interface IPeapNonComplianceList {
    void peapnonComplianceList(ArrayList<PEAPNonComplianceList> masterPeapList);
}
