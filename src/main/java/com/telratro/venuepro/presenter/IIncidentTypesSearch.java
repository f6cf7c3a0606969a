/*
 * Declares one method that receives incident types together with a list of event strings.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.IncidentTypes;

import java.util.ArrayList;

public interface IIncidentTypesSearch {
    void incidentTypesList(ArrayList<IncidentTypes> incidentListDetails, ArrayList<String> eventlist);
}
