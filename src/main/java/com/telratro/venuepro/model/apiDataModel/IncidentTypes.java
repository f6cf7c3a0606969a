package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one master incident type value.
 */
public class IncidentTypes {

    /**
     * A missing id reads as 0; displayName stays null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("displayName")
    private String displayName;

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
