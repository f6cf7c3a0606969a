/*
 * Declares one method that receives the Itineraries entries of an event timeline.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.EventTimeline;

import java.util.ArrayList;

public interface IEventTimeline {
    void incidentList(ArrayList<EventTimeline.Itineraries> incidentListDetails);
}
