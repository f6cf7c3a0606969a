/*
 * Models one alert as received in JSON: an event detail id, pinned and select-all flags, an expiry
 * string, and lists of target teams, sections and departments. Gson binds each field by its
 * @SerializedName key through the implicit no-argument constructor, so the list initialisers run
 * before any values are filled.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlertsResponse {
    public String getEventDetailID() {
        return eventDetailID;
    }
    public void setEventDetailID(String eventDetailID) {
        this.eventDetailID = eventDetailID;
    }
    public boolean ismIsSelectedAll() {
        return mIsSelectedAll;
    }
    public void setmIsSelectedAll(boolean mIsSelectedAll) {
        this.mIsSelectedAll = mIsSelectedAll;
    }

    public boolean isPinnedAlert() {
        return isPinnedAlert;
    }

    public void setPinnedAlert(boolean pinnedAlert) {
        isPinnedAlert = pinnedAlert;
    }

    @SerializedName("eventDetailID")
    private String eventDetailID;

    @SerializedName("isPinnedAlert")
    private boolean isPinnedAlert;

    /**
     * The JSON key isSelectedAll maps to mIsSelectedAll, which is read through ismIsSelectedAll().
     */
    @SerializedName("isSelectedAll")
    private boolean mIsSelectedAll;

    public String getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(String expiresOn) {
        this.expiresOn = expiresOn;
    }

    /**
     * Kept as the raw string from JSON, and no parsing or expiry check happens here.
     */
    @SerializedName("expiresOn")
    private String expiresOn;

    /**
     * Starts as an empty list, so when the JSON omits teamsList the getter returns an empty list
     * rather than null. The setter replaces the whole list and accepts null.
     */
    @SerializedName("teamsList")
    private ArrayList<AlertTeams> alertTeamsList = new ArrayList<>();

    @SerializedName("sectionList")
    private ArrayList<AlertSection> alertSectionAlerts = new ArrayList<>();

    @SerializedName("departmentList")
    private ArrayList<AlertDepartment> departmentAlerts = new ArrayList<>();

    public ArrayList<AlertTeams> getAlertTeamsList() {
        return alertTeamsList;
    }

    public void setAlertTeamsList(ArrayList<AlertTeams> alertTeamsList) {
        this.alertTeamsList = alertTeamsList;
    }

    public ArrayList<AlertSection> getAlertSectionAlerts() {
        return alertSectionAlerts;
    }

    public void setAlertSectionAlerts(ArrayList<AlertSection> alertSectionAlerts) {
        this.alertSectionAlerts = alertSectionAlerts;
    }

    public ArrayList<AlertDepartment> getDepartmentAlerts() {
        return departmentAlerts;
    }

    public void setDepartmentAlerts(ArrayList<AlertDepartment> departmentAlerts) {
        this.departmentAlerts = departmentAlerts;
    }


}
