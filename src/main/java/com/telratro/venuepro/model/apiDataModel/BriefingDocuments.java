/*
 * Read-only Gson model holding a briefing document's original file name and its creation time,
 * both kept as the strings the server sends.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one event briefing document.
 */
public class BriefingDocuments {

    @SerializedName("originalFileName")
    private String originalFileName;

    @SerializedName("createdOn")
    private String createdOn;

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getCreatedOn() {
        return createdOn;
    }
}
