/*
 * Holds one route point as four Strings, mapped from JSON and also built in code.
 */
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

    /**
     * batteryLevel is a String like the coordinates.
     */
    @SerializedName("batteryLevel")
    private String batteryLevel;

    /**
     * Gson can create instances through this no-argument constructor.
     */
    public UserRouteHistory() {
    }

    /**
     * Builds a point in code; values are stored as given, with coordinates as text, not numbers.
     */
    public UserRouteHistory(String latitude, String longitude, String createdOn, String batteryLevel) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdOn = createdOn;
        this.batteryLevel = batteryLevel;
    }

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
