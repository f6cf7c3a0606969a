/*
 * Groups the parts of one event's detail response as Gson decodes them: the event info object
 * under eventDetailDataModel, weightage options under eventWeightageList and client entries under
 * eventClientDetailDataModel. The getters return the stored objects themselves, so changes made to
 * a returned list show in this object. A key missing from the JSON leaves its field null.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventDetails {

    @SerializedName("eventDetailDataModel")
    EventInfoDetails eventDetails;

    @SerializedName("eventWeightageList")
    ArrayList<CommonDropDown> weightageList;

    @SerializedName("eventClientDetailDataModel")
    ArrayList<ClientListDetails> clientDetails;

    public EventInfoDetails getEventDetails() {
        return eventDetails;
    }

    public ArrayList<CommonDropDown> getWeightageList() {
        return weightageList;
    }

    public ArrayList<ClientListDetails> getClientDetails() {
        return clientDetails;
    }

    public void setEventDetails(EventInfoDetails eventDetails) {
        this.eventDetails = eventDetails;
    }

    public void setWeightageList(ArrayList<CommonDropDown> weightageList) {
        this.weightageList = weightageList;
    }

    public void setClientDetails(ArrayList<ClientListDetails> clientDetails) {
        this.clientDetails = clientDetails;
    }
}
