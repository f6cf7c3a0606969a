/*
 * Plain data holder that Gson fills from JSON and can write back to JSON, one field per key named
 * in its @SerializedName annotation; the getters and setters only read and replace those fields,
 * with no checks or conversion. One type carries several kinds of data: roster scheduling values,
 * location names and ids, checklist answer values and record counts. Any one JSON reply may fill
 * only some of them. Keys absent from the JSON leave int fields at 0 and String and list fields at
 * null, so callers must treat 0 and null as possibly meaning "not sent".
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson builds instances through the implicit no-argument constructor and then sets fields by
 * reflection. Renaming a Java field is therefore harmless only while its annotation keeps the same
 * JSON key.
 */
public class MasterRoster {

    /**
     * Gson reads a JSON number into each int field here, and a missing key leaves 0. A count of 0
     * and an omitted count therefore look the same.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("rosterId")
    private int rosterId;
    @SerializedName("rosterName")
    private String rosterName;
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("sectionName")
    private String sectionName;
    @SerializedName("floorId")
    private int floorId;
    @SerializedName("floorName")
    private String floorName;
    @SerializedName("quadId")
    private int quadId;
    @SerializedName("quadrantName")
    private String quadrantName;
    @SerializedName("zoneId")
    private int zoneId;
    @SerializedName("zoneName")
    private String zoneName;
    @SerializedName("peapscheckName")
    private String peapscheckName;
    @SerializedName("masterPeapsChecklistId")
    private int masterPeapsChecklistId;
    /**
     * Hour and minute are stored as separate ints beside the startTime string, and nothing here
     * keeps them in step. Setting one does not change the others.
     */
    @SerializedName("startTimeHour")
    private int startTimeHour;
    @SerializedName("startTimeMinute")
    private int startTimeMinute;
    @SerializedName("frequency")
    private int frequency;
    @SerializedName("submitBefore")
    private String submitBefore;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("submittedOn")
    private String submittedOn;
    @SerializedName("updatedBy")
    private int updatedBy;
    @SerializedName("daysOfWeek")
    private String daysOfWeek;
    /**
     * The list is public as well as exposed by a getter and setter, so code may replace or edit it
     * directly. It is null when the JSON has no checklist key, and an empty JSON array gives an
     * empty list.
     */
    @SerializedName("checklist")
    public ArrayList<CommonDropDown> checklist;
    @SerializedName("notifyTime")
    private int notifyTime;
    @SerializedName("minGapTime")
    private int minGapTime;
    @SerializedName("assignToId")
    private int assignToId;
    @SerializedName("assignTo")
    private String assignTo;
    /**
     * These string twins of startTime and endTime have their own keys, and Gson fills each only
     * from that key. One of a pair may hold text while the other is null.
     */
    @SerializedName("strStartTime")
    private String strStartTime;
    @SerializedName("strEndTime")
    private String strEndTime;

    @SerializedName("strSubmitBefore")
    private String strSubmitBefore;
    @SerializedName("strSubmittedOn")
    private String strSubmittedOn;
    @SerializedName("status")
    private String status;
    @SerializedName("submittedBy")
    private String submittedBy;

    @SerializedName("submissionCount")
    private int submissionCount;
    @SerializedName("submittedCount")
    private int submittedCount;
    @SerializedName("nonComplianceCount")
    private int nonComplianceCount;
    @SerializedName("complianceCount")
    private int complianceCount;


    /**
     * Record totals are stored on each object. Reading them from a list of these means picking one
     * element, and an empty list offers none.
     */
    @SerializedName("totalRecordCount")
    private int totalRecordCount;

    @SerializedName("filteredRecordCount")
    private int filteredRecordCount;


    @SerializedName("strApplicableFor")
    private String strApplicableFor;
    @SerializedName("applicableFor")
    private int applicableFor;
    /**
     * The JSON key starts with a lower-case q followed by capitals, and the accessors are named
     * getqRCode and setqRCode. Keep the annotation unchanged if the field is renamed.
     */
    @SerializedName("qRCode")
    private String qRCode;

    @SerializedName("itemType")
    private int itemType;
    /**
     * This is held as an int rather than a boolean, so the JSON value must be numeric. Gson
     * rejects a JSON true or false for an int field with a parse error.
     */
    @SerializedName("isCompliance")
    private int isCompliance;
    @SerializedName("expectedAnswer")
    private String expectedAnswer;
    @SerializedName("actualAnswer")
    private String actualAnswer;
    /**
     * Stored as one String, so the JSON must carry a string here. If it sends an array, Gson fails
     * instead of joining the values.
     */
    @SerializedName("actualValues")
    private String actualValues;

    public String getRosterName() {
        return rosterName;
    }

    /**
     * Setters assign without validation, so null and empty strings are stored exactly as given.
     */
    public void setRosterName(String rosterName) {
        this.rosterName = rosterName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getQuadrantName() {
        return quadrantName;
    }

    public void setQuadrantName(String quadrantName) {
        this.quadrantName = quadrantName;
    }

    public String getPeapscheckName() {
        return peapscheckName;
    }

    public void setPeapscheckName(String peapscheckName) {
        this.peapscheckName = peapscheckName;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getQuadId() {
        return quadId;
    }

    public void setQuadId(int quadId) {
        this.quadId = quadId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getMasterPeapsChecklistId() {
        return masterPeapsChecklistId;
    }

    public void setMasterPeapsChecklistId(int masterPeapsChecklistId) {
        this.masterPeapsChecklistId = masterPeapsChecklistId;
    }

    /**
     * count, totalRecordCount and filteredRecordCount come from separate keys. None of them is
     * derived from another or from the checklist size.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object's checklist.
     */
    public ArrayList<CommonDropDown> getChecklist() {
        return checklist;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here; null is accepted.
     */
    public void setChecklist(ArrayList<CommonDropDown> checklist) {
        this.checklist = checklist;
    }

    public int getApplicableFor() {
        return applicableFor;
    }

    public void setApplicableFor(int applicableFor) {
        this.applicableFor = applicableFor;
    }

    public String getStrApplicableFor() {
        return strApplicableFor;
    }

    public void setStrApplicableFor(String strApplicableFor) {
        this.strApplicableFor = strApplicableFor;
    }

    public String getqRCode() {
        return qRCode;
    }

    public void setqRCode(String qRCode) {
        this.qRCode = qRCode;
    }

    public int getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(int notifyTime) {
        this.notifyTime = notifyTime;
    }

    public int getMinGapTime() {
        return minGapTime;
    }

    public void setMinGapTime(int minGapTime) {
        this.minGapTime = minGapTime;
    }

    /**
     * The assignee id and its display string arrive under separate keys and are never reconciled
     * here.
     */
    public int getAssignToId() {
        return assignToId;
    }

    public void setAssignToId(int assignToId) {
        this.assignToId = assignToId;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public void setAssignTo(String assignTo) {
        this.assignTo = assignTo;
    }

    public String getActualValues() {
        return actualValues;
    }

    public void setActualValues(String actualValues) {
        this.actualValues = actualValues;
    }

    public int getStartTimeHour() {
        return startTimeHour;
    }

    public void setStartTimeHour(int startTimeHour) {
        this.startTimeHour = startTimeHour;
    }

    public int getStartTimeMinute() {
        return startTimeMinute;
    }

    public void setStartTimeMinute(int startTimeMinute) {
        this.startTimeMinute = startTimeMinute;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(String daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public String getSubmitBefore() {
        return submitBefore;
    }

    public void setSubmitBefore(String submitBefore) {
        this.submitBefore = submitBefore;
    }

    public String getSubmittedOn() {
        return submittedOn;
    }

    public void setSubmittedOn(String submittedOn) {
        this.submittedOn = submittedOn;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public String getStrEndTime() {
        return strEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        this.strEndTime = strEndTime;
    }

    public String getStrSubmitBefore() {
        return strSubmitBefore;
    }

    public void setStrSubmitBefore(String strSubmitBefore) {
        this.strSubmitBefore = strSubmitBefore;
    }

    public String getStrSubmittedOn() {
        return strSubmittedOn;
    }

    public void setStrSubmittedOn(String strSubmittedOn) {
        this.strSubmittedOn = strSubmittedOn;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

    public int getSubmissionCount() {
        return submissionCount;
    }

    public void setSubmissionCount(int submissionCount) {
        this.submissionCount = submissionCount;
    }

    public int getSubmittedCount() {
        return submittedCount;
    }

    public void setSubmittedCount(int submittedCount) {
        this.submittedCount = submittedCount;
    }

    public int getComplianceCount() {
        return complianceCount;
    }

    public void setComplianceCount(int complianceCount) {
        this.complianceCount = complianceCount;
    }

    public int getNonComplianceCount() {
        return nonComplianceCount;
    }

    public void setNonComplianceCount(int nonComplianceCount) {
        this.nonComplianceCount = nonComplianceCount;
    }

    /**
     * A missing rosterId and one sent as 0 both read back as 0.
     */
    public int getRosterId() {
        return rosterId;
    }

    public void setRosterId(int rosterId) {
        this.rosterId = rosterId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setTotalRecordCount(int totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    public int getFilteredRecordCount() {
        return filteredRecordCount;
    }

    public void setFilteredRecordCount(int filteredRecordCount) {
        this.filteredRecordCount = filteredRecordCount;
    }

    public int getIsCompliance() {
        return isCompliance;
    }

    public void setIsCompliance(int isCompliance) {
        this.isCompliance = isCompliance;
    }

    public String getExpectedAnswer() {
        return expectedAnswer;
    }

    public void setExpectedAnswer(String expectedAnswer) {
        this.expectedAnswer = expectedAnswer;
    }

    public String getActualAnswer() {
        return actualAnswer;
    }

    public void setActualAnswer(String actualAnswer) {
        this.actualAnswer = actualAnswer;
    }

    /**
     * A plain int with no range check; whatever number the JSON carries is returned unchanged.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
