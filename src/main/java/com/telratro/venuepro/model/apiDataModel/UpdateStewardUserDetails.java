/*
 * Carries one staff member's per-event record for Gson: identifiers, stadium, assembly and vendor
 * check-in and check-out values, job and event roles, total earnings, create and modify audit
 * fields, and active and deleted flags. Every value except the two flags is a String, so ids and
 * earnings pass through as text and nothing here parses, validates or totals them. Each getter and
 * setter reads or writes only its own field.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class UpdateStewardUserDetails {

    @SerializedName("id")
    private String id;
    /**
     * Several Java names differ from their JSON keys: staffID from staffId, eventDetailID,
     * statusID, loginApplicationUserID, organizationID, and the assembley spellings from
     * assemblyCheckin and assemblyCheckout. The annotation decides the key, so renaming a field is
     * harmless, but editing an annotation string changes what is read and sent.
     */
    @SerializedName("staffId")
    private String staffID;
    @SerializedName("eventDetailId")
    private String eventDetailID;
    @SerializedName("statusId")
    private String statusID;
    @SerializedName("loginApplicationUserId")
    private String loginApplicationUserID;
    @SerializedName("stadiumCheckin")
    private String stadiumCheckin;
    @SerializedName("assemblyCheckin")
    private String assembleyCheckin;
    @SerializedName("stadiumCheckout")
    private String stadiumCheckout;
    @SerializedName("assemblyCheckout")
    private String assembleyCheckout;
    @SerializedName("vendorCheckin")
    private String vendorCheckin;
    @SerializedName("jobRole")
    private String jobRole;
    @SerializedName("eventRole")
    private String eventRole;
    /**
     * Kept as a String, so a JSON number such as 125.5 arrives as the text "125.5" through Gson's
     * String adapter, and any arithmetic needs the caller to parse it.
     */
    @SerializedName("totalEarnings")
    private String totalEarnings;
    /**
     * createdOn, modifiedOn and the check-in and check-out values are plain text. Under Gson's
     * default settings a null field is left out of the written JSON rather than sent as null.
     */
    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("modifiedOn")
    private String modifiedOn;
    @SerializedName("modifiedBy")
    private String modifiedBy;
    /**
     * Primitive booleans default to false, so a missing isActive or isDeleted key reads as not
     * active and not deleted.
     */
    @SerializedName("isActive")
    private boolean isActive;
    @SerializedName("isDeleted")
    private boolean isDeleted;
    @SerializedName("organizationId")
    private String organizationID;

    public String getStaffID() {
        return staffID;
    }

    public void setStaffID(String staffID) {
        this.staffID = staffID;
    }

    public String getEventDetailID() {
        return eventDetailID;
    }

    public void setEventDetailID(String eventDetailID) {
        this.eventDetailID = eventDetailID;
    }

    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }

    public String getLoginApplicationUserID() {
        return loginApplicationUserID;
    }

    public void setLoginApplicationUserID(String loginApplicationUserID) {
        this.loginApplicationUserID = loginApplicationUserID;
    }

    public String getStadiumCheckin() {
        return stadiumCheckin;
    }

    public void setStadiumCheckin(String stadiumCheckin) {
        this.stadiumCheckin = stadiumCheckin;
    }

    public String getAssembleyCheckin() {
        return assembleyCheckin;
    }

    public void setAssembleyCheckin(String assembleyCheckin) {
        this.assembleyCheckin = assembleyCheckin;
    }

    public String getStadiumCheckout() {
        return stadiumCheckout;
    }

    public void setStadiumCheckout(String stadiumCheckout) {
        this.stadiumCheckout = stadiumCheckout;
    }

    public String getAssembleyCheckout() {
        return assembleyCheckout;
    }

    public void setAssembleyCheckout(String assembleyCheckout) {
        this.assembleyCheckout = assembleyCheckout;
    }

    public String getVendorCheckin() {
        return vendorCheckin;
    }

    public void setVendorCheckin(String vendorCheckin) {
        this.vendorCheckin = vendorCheckin;
    }

    public String getJobRole() {
        return jobRole;
    }

    public void setJobRole(String jobRole) {
        this.jobRole = jobRole;
    }

    public String getEventRole() {
        return eventRole;
    }

    public void setEventRole(String eventRole) {
        this.eventRole = eventRole;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     * Named isActive() and setActive() rather than getIsActive(). Gson ignores accessors and binds
     * the field isActive to the key isActive, so these method names do not affect the JSON.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }
}
