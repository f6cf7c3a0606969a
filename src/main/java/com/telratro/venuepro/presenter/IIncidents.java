/*
 * Declares methods that receive the incident list, an employee location as a string-to-string map,
 * and the incident history list.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.Incidents;
import com.telratro.venuepro.model.apiDataModel.IncidentsHistory;

import java.util.ArrayList;
import java.util.HashMap;

public interface IIncidents {
    void incidentList(ArrayList<Incidents> incidentListDetails);

    void setEmployeeLocation(HashMap<String, String > locationDetails);

    public void incidentHistory(ArrayList<IncidentsHistory> incidentHistoryList);
}
