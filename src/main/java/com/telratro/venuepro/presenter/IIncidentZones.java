/*
 * Declares one method that receives a list of zones.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.Zone;

import java.util.ArrayList;

public interface IIncidentZones {
    void incidentZoneList(ArrayList<Zone> incidentListDetails);
}
