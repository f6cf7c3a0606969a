/*
 * Declares one method that receives a list of briefing document entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.BriefingDocuments;

import java.util.ArrayList;

public interface IBriefinDocuments {
    void incidentList(ArrayList<BriefingDocuments> incidentListDetails);
}
