/*
 * Declares one method that receives a list of incident types.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.IncidentTypes;

import java.util.ArrayList;

public interface IIncidentTypes {
    void incidentTypesList(ArrayList<IncidentTypes> incidentListDetails);
}
