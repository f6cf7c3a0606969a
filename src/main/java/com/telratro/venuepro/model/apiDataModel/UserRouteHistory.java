package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * One recorded location of a user's route.
 */
public class UserRouteHistory {

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("createdOn")
    private String createdOn;

    @SerializedName("batteryLevel")
    private String batteryLevel;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }
}
