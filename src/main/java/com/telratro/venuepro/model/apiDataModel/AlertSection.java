/*
 * Gson model of one alert target section. It has no setters and no constructor of its own, so its
 * fields are filled only by Gson from the keys named on each field.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a section that an alert can target; the section counterpart of AlertTeams.
 */
public class AlertSection {

    @SerializedName("sectionId")
    private String mSectionId;

    @SerializedName("sectionName")
    private String mSectionName;

    @SerializedName("floorId")
    private String mFloorId;

    @SerializedName("zoneId")
    private String mZoneId;

    /**
     * The zone in-charge and the stewards are held as ids in String fields, not as numbers.
     */
    @SerializedName("zoneInchargeId")
    private String mZoneInchargeId;

    /**
     * Several steward ids arrive in one string rather than a list, and nothing here splits them.
     */
    @SerializedName("stewardIds")
    private String mStewardIds;

    public String getmSectionId() {
        return mSectionId;
    }

    public String getmSectionName() {
        return mSectionName;
    }

    public String getmFloorId() {
        return mFloorId;
    }

    public String getmZoneId() {
        return mZoneId;
    }

    public String getmZoneInchargeId() {
        return mZoneInchargeId;
    }

    public String getmStewardIds() {
        return mStewardIds;
    }
}
