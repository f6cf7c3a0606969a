/*
 * Holds one event entry for a user as Gson reads it: event name, vendor, start and end dates, duty
 * hours, masterEventRoll id and name, schedule, section and employee ids, plus event and staff
 * status codes. There is no logic: each accessor reads or writes only its own field, and unset
 * fields stay 0 or null.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class UserEventDetails {

    @SerializedName("id")
    private int id;
    @SerializedName("organization")
    private String organization;

    public int getMasterEventRollId() {
        return masterEventRollId;
    }

    public void setMasterEventRollId(int masterEventRollId) {
        this.masterEventRollId = masterEventRollId;
    }

    @SerializedName("masterEventRollId")
    private int masterEventRollId;
    /**
     * The field is StaffStatus with a capital S while the key stays staffStatus. Gson matches on
     * the annotation, so the case difference does not affect parsing. Because the parameter name
     * differs in case, setStaffStatus can assign without this.
     */
    @SerializedName("staffStatus")
    private int StaffStatus;
    @SerializedName("eventName")
    private String eventName;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @SerializedName("vendorName")
    private String vendorName;


    /**
     * Start and end dates are kept as the text received, and nothing here parses or compares them.
     */
    @SerializedName("eventStartDate")
    private String eventStartDate;
    @SerializedName("eventEndDate")
    private String eventEndDate;
    @SerializedName("eventStatus")
    private int eventStatus;
    /**
     * eventDetailId is a String while id, eventStatus and eventScheduleId are ints. The String
     * field accepts a JSON number (7 becomes "7"), but a non-numeric string sent to an int field
     * makes Gson throw JsonSyntaxException.
     */
    @SerializedName("eventDetailId")
    private String eventDetailId;
    /**
     * dutyHours is text, so any sum of hours needs the caller to parse it first.
     */
    @SerializedName("dutyHours")
    private String dutyHours;
   @SerializedName("masterEventRollName")
    private String masterEventRollName;
    @SerializedName("eventScheduleId")
    private int eventScheduleId;


    @SerializedName("empId")
    private String empId;


    @SerializedName("sectionId")
    private String sectionId;
    @SerializedName("sectionName")
    private String sectionName;

    /**
     * id and the other int fields read 0 when their key is missing or null, so 0 also stands for
     * absent.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getDutyHours() {
        return dutyHours;
    }

    public void setDutyHours(String dutyHours) {
        this.dutyHours = dutyHours;
    }

    public String getMasterEventRollName() {
        return masterEventRollName;
    }

    public void setMasterEventRollName(String masterEventRollName) {
        this.masterEventRollName = masterEventRollName;
    }

    public String getEventDetailId() {
        return eventDetailId;
    }

    public void setEventDetailId(String eventDetailId) {
        this.eventDetailId = eventDetailId;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public int getStaffStatus() {
        return StaffStatus;
    }

    public void setStaffStatus(int staffStatus) {
        StaffStatus = staffStatus;
    }


    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }


    public int getEventScheduleId() {
        return eventScheduleId;
    }

    public void setEventScheduleId(int eventScheduleId) {
        this.eventScheduleId = eventScheduleId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }


}
