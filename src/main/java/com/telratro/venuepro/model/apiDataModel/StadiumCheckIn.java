/*
 * Carries one person's check-in record from JSON: identity and vendor fields, event details, the
 * times at each checkpoint and the duty hours, plus a nested list of AttendanceLog entries. Every
 * field is read-only through a getter, and every scalar is a String, so the screens get the values
 * exactly as received.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Steward or employee check-in details returned by the QR, NFC and event check-in lookups.
 */
public class StadiumCheckIn {

    /**
     * The ids are Strings here, so any numeric use needs parsing by the caller.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("stewardId")
    private String stewardId;

    @SerializedName("vendorEmployeeId")
    private String vendorEmployeeId;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * photo is stored as the text received, with no decoding here.
     */
    @SerializedName("photo")
    private String photo;

    @SerializedName("vendorId")
    private String vendorId;

    @SerializedName("vendorName")
    private String vendorName;

    @SerializedName("eventRole")
    private String eventRole;

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("eventStartDate")
    private String eventStartDate;

    /**
     * The key must match the JSON letter for letter; changing it leaves the field null.
     */
    @SerializedName("qrCodeSccanedStatus")
    private String qrCodeSccanedStatus;

    @SerializedName("cardTextData")
    private String cardTextData;

    /**
     * The checkpoint times are kept as raw text; a missing one stays null rather than empty.
     */
    @SerializedName("stadiumCheckedInTime")
    private String stadiumCheckedInTime;

    @SerializedName("stadiumCheckedOutTime")
    private String stadiumCheckedOutTime;

    @SerializedName("vendorCheckedInTime")
    private String vendorCheckedInTime;

    @SerializedName("assemblyPointCheckedInTime")
    private String assemblyPointCheckedInTime;

    @SerializedName("assemblyPointCheckedOutTime")
    private String assemblyPointCheckedOutTime;

    /**
     * Hours are text too, so comparing or adding them needs parsing first.
     */
    @SerializedName("approvedHours")
    private String approvedHours;

    @SerializedName("actualDutyHours")
    private String actualDutyHours;

    /**
     * Null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("checkInDetails")
    private List<AttendanceLog> checkInDetails;

    public String getId() {
        return id;
    }

    public String getStewardId() {
        return stewardId;
    }

    public String getVendorEmployeeId() {
        return vendorEmployeeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getEventRole() {
        return eventRole;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public String getQrCodeSccanedStatus() {
        return qrCodeSccanedStatus;
    }

    public String getCardTextData() {
        return cardTextData;
    }

    public String getStadiumCheckedInTime() {
        return stadiumCheckedInTime;
    }

    public String getStadiumCheckedOutTime() {
        return stadiumCheckedOutTime;
    }

    public String getVendorCheckedInTime() {
        return vendorCheckedInTime;
    }

    public String getAssemblyPointCheckedInTime() {
        return assemblyPointCheckedInTime;
    }

    public String getAssemblyPointCheckedOutTime() {
        return assemblyPointCheckedOutTime;
    }

    public String getApprovedHours() {
        return approvedHours;
    }

    public String getActualDutyHours() {
        return actualDutyHours;
    }

    /**
     * Returns the list itself, so a caller that changes it changes this record.
     */
    public List<AttendanceLog> getCheckInDetails() {
        return checkInDetails;
    }
}
