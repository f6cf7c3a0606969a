/*
 * Holds one roster record that Gson reads from and writes to JSON, with each @SerializedName key
 * naming the JSON property for its field. The same object can also cross Android component
 * boundaries as a Parcelable. writeToParcel flattens every field in one fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. The public
 * constructor fills only ids, times, values, comments and creator; all other fields stay at 0 or
 * null until setters or deserialization fill them. Accessors copy values in and out with no
 * checks, so any rule between fields is up to the callers.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RosterManagement implements Parcelable {

    /**
     * Android finds this static field by its exact name CREATOR when it unparcels the type.
     * Without it, a record put into an Intent extra or a Bundle cannot be read back on the other
     * side.
     */
    public static final Creator<RosterManagement> CREATOR = new Creator<RosterManagement>() {
        @Override
        public RosterManagement createFromParcel(Parcel in) {
            return new RosterManagement(in);
        }

        @Override
        public RosterManagement[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill, as
            // happens when a Parcel holds an array of these records.
            return new RosterManagement[size];
        }
    };
    /**
     * Each key here matches its field name exactly, including case. Renaming a field leaves the
     * JSON format unchanged as long as the annotation keeps its key, but changing a key changes
     * which property Gson reads and writes.
     */
    @SerializedName("rosterName")
    private String rosterName;
    @SerializedName("sectionName")
    private String sectionName;
    @SerializedName("floorName")
    private String floorName;
    @SerializedName("zoneName")
    private String zoneName;
    @SerializedName("quadrantName")
    private String quadrantName;
    @SerializedName("peapscheckName")
    private String peapscheckName;
    /**
     * The ids are primitive ints, so a missing key or a JSON null leaves the field at 0 instead of
     * null. A caller therefore cannot tell an id of 0 apart from an absent one.
     */
    @SerializedName("floorId")
    private int floorId;
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("quadId")
    private int quadId;
    @SerializedName("zoneId")
    private int zoneId;
    /**
     * This key starts with a lowercase p followed by capitals and must match the JSON property
     * exactly. The accessors follow the field's casing as getpEAPSTemplateId and
     * setpEAPSTemplateId.
     */
    @SerializedName("pEAPSTemplateId")
    private int pEAPSTemplateId;
    @SerializedName("count")
    private int count;
    @SerializedName("frequency")
    private int frequency;
    @SerializedName("updatedBy")
    private int updatedBy;
    @SerializedName("applicableFor")
    private int applicableFor;
    @SerializedName("strApplicableFor")
    private String strApplicableFor;
    /**
     * The key keeps this mixed casing, and so do the accessors getqRCode and setqRCode.
     */
    @SerializedName("qRCode")
    private String qRCode;
    @SerializedName("notifyTime")
    private int notifyTime;
    @SerializedName("minGapTime")
    private int minGapTime;
    @SerializedName("assignToId")
    private int assignToId;
    @SerializedName("assignTo")
    private String assignTo;
    @SerializedName("actualValues")
    private String actualValues;
    /**
     * startTimeHour and startTimeMinute are separate ints next to the String startTime, and
     * nothing in this class keeps them consistent with each other.
     */
    @SerializedName("startTimeHour")
    private int startTimeHour;
    @SerializedName("startTimeMinute")
    private int startTimeMinute;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("expiryDate")
    private String expiryDate;
    @SerializedName("daysOfWeek")
    private String daysOfWeek;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("submitBefore")
    private String submitBefore;
    @SerializedName("submittedOn")
    private String submittedOn;
    /**
     * The str-prefixed strings are separate fields from startTime, endTime, submitBefore and
     * submittedOn. Setting one of a pair does not update the other.
     */
    @SerializedName("strStartTime")
    private String strStartTime;
    @SerializedName("strEndTime")
    private String strEndTime;
    @SerializedName("strSubmitBefore")
    private String strSubmitBefore;
    @SerializedName("strSubmittedOn")
    private String strSubmittedOn;
    @SerializedName("submittedBy")
    private String submittedBy;
    /**
     * These counts are independent ints. For example, complianceCount plus nonComplianceCount is
     * never checked against submittedCount.
     */
    @SerializedName("submissionCount")
    private int submissionCount;
    @SerializedName("submittedCount")
    private int submittedCount;
    @SerializedName("complianceCount")
    private int complianceCount;
    @SerializedName("nonComplianceCount")
    private int nonComplianceCount;
    @SerializedName("rosterId")
    private int rosterId;
    @SerializedName("status")
    private String status;
    @SerializedName("totalRecordCount")
    private int totalRecordCount;
    @SerializedName("filteredRecordCount")
    private int filteredRecordCount;
    /**
     * This is an int, not a boolean, so Gson needs a JSON number here. A JSON true or false would
     * make the int adapter throw during parsing.
     */
    @SerializedName("isCompliance")
    private int isCompliance;
    @SerializedName("expectedAnswer")
    private String expectedAnswer;
    @SerializedName("actualAnswer")
    private String actualAnswer;
    @SerializedName("itemType")
    private int itemType;
    @SerializedName("submittedStatus")
    private String submittedStatus;
    @SerializedName("masterPeapsChecklistId")
    private int masterPeapsChecklistId;
    @SerializedName("comments")
    private String comments;
    @SerializedName("id")
    private int id;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("modifiedOn")
    private String modifiedOn;
    @SerializedName("modifiedBy")
    private String modifiedBy;
    /**
     * organizationId is an int here, so a JSON string such as "5" must be numeric text for Gson to
     * parse it.
     */
    @SerializedName("organizationId")
    private int organizationId;
    @SerializedName("strSubmittedBy")
    private String strSubmittedBy;

    /**
     * Builds a record from the values a caller supplies, for example before sending it to the API.
     * Every other field stays 0 or null. With Gson's default settings, unset strings are left out
     * of the JSON output, while unset ints are written as 0.
     */
    public RosterManagement(int id, int rosterId, int pEAPSTemplateId, int masterPeapsChecklistId, String startTime,
                            String endTime, String submitBefore, int floorId, int sectionId,
                            int zoneId, String actualValues, String comments, String createdBy,
                            int organizationId) {
        // The assignments do not follow the parameter order. That has no effect, because each
        // parameter goes only to its same-named field.
        this.floorId = floorId;
        this.sectionId = sectionId;
        this.zoneId = zoneId;
        this.pEAPSTemplateId = pEAPSTemplateId;
        this.actualValues = actualValues;
        this.startTime = startTime;
        this.endTime = endTime;
        this.submitBefore = submitBefore;
        this.rosterId = rosterId;
        this.masterPeapsChecklistId = masterPeapsChecklistId;

        this.comments = comments;
        this.id = id;
        this.createdBy = createdBy;
        this.organizationId = organizationId;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them, and each position uses the
     * matching readString or readInt. A Parcel stores no field names, so a swapped, added or
     * removed call shifts every later value. For example, dropping the read of quadId would put
     * quadId's value into zoneId and zoneId's value into pEAPSTemplateId, and it would leave
     * strApplicableFor reading bytes that were written as an int.
     */
    protected RosterManagement(Parcel in) {
        // A string written as null reads back as null. So an object built by the public
        // constructor round-trips with its unset names still null.
        rosterName = in.readString();
        sectionName = in.readString();
        floorName = in.readString();
        zoneName = in.readString();
        quadrantName = in.readString();
        peapscheckName = in.readString();
        floorId = in.readInt();
        sectionId = in.readInt();
        quadId = in.readInt();
        zoneId = in.readInt();
        pEAPSTemplateId = in.readInt();
        count = in.readInt();
        frequency = in.readInt();
        updatedBy = in.readInt();
        applicableFor = in.readInt();
        strApplicableFor = in.readString();
        qRCode = in.readString();
        notifyTime = in.readInt();
        minGapTime = in.readInt();
        assignToId = in.readInt();
        assignTo = in.readString();
        actualValues = in.readString();
        // startTimeHour and startTimeMinute are read as two ints in a row, just before the block
        // of date and time strings, matching the write order.
        startTimeHour = in.readInt();
        startTimeMinute = in.readInt();
        startDate = in.readString();
        expiryDate = in.readString();
        daysOfWeek = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        submitBefore = in.readString();
        submittedOn = in.readString();
        strStartTime = in.readString();
        strEndTime = in.readString();
        strSubmitBefore = in.readString();
        strSubmittedOn = in.readString();
        submittedBy = in.readString();
        submissionCount = in.readInt();
        submittedCount = in.readInt();
        complianceCount = in.readInt();
        nonComplianceCount = in.readInt();
        // rosterId, id and organizationId sit deep in the sequence because that is where
        // writeToParcel puts them. Their place in the constructor's parameter list plays no part.
        rosterId = in.readInt();
        status = in.readString();
        totalRecordCount = in.readInt();
        filteredRecordCount = in.readInt();
        isCompliance = in.readInt();
        expectedAnswer = in.readString();
        actualAnswer = in.readString();
        itemType = in.readInt();
        submittedStatus = in.readString();
        masterPeapsChecklistId = in.readInt();
        comments = in.readString();
        id = in.readInt();
        createdBy = in.readString();
        createdOn = in.readString();
        modifiedOn = in.readString();
        modifiedBy = in.readString();
        // organizationId is the last int and strSubmittedBy the last string. A new field added
        // after them must be appended at the end of both this constructor and writeToParcel.
        organizationId = in.readInt();
        strSubmittedBy = in.readString();
    }

    /**
     * Writes every field, including those the public constructor leaves unset, so one write and
     * read round trip keeps the object's full state. A field added to the class but not to both
     * methods is silently lost when the object crosses a process or activity boundary.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used, because no field holds a nested Parcelable whose writing would depend
        // on it.
        dest.writeString(rosterName);
        dest.writeString(sectionName);
        dest.writeString(floorName);
        dest.writeString(zoneName);
        dest.writeString(quadrantName);
        dest.writeString(peapscheckName);
        dest.writeInt(floorId);
        dest.writeInt(sectionId);
        dest.writeInt(quadId);
        dest.writeInt(zoneId);
        dest.writeInt(pEAPSTemplateId);
        dest.writeInt(count);
        dest.writeInt(frequency);
        dest.writeInt(updatedBy);
        dest.writeInt(applicableFor);
        dest.writeString(strApplicableFor);
        dest.writeString(qRCode);
        dest.writeInt(notifyTime);
        dest.writeInt(minGapTime);
        dest.writeInt(assignToId);
        dest.writeString(assignTo);
        dest.writeString(actualValues);
        dest.writeInt(startTimeHour);
        dest.writeInt(startTimeMinute);
        dest.writeString(startDate);
        dest.writeString(expiryDate);
        dest.writeString(daysOfWeek);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(submitBefore);
        dest.writeString(submittedOn);
        dest.writeString(strStartTime);
        dest.writeString(strEndTime);
        dest.writeString(strSubmitBefore);
        dest.writeString(strSubmittedOn);
        dest.writeString(submittedBy);
        dest.writeInt(submissionCount);
        dest.writeInt(submittedCount);
        dest.writeInt(complianceCount);
        dest.writeInt(nonComplianceCount);
        // rosterId comes after the four submission counts and before status; the reading
        // constructor uses the same position.
        dest.writeInt(rosterId);
        dest.writeString(status);
        dest.writeInt(totalRecordCount);
        dest.writeInt(filteredRecordCount);
        dest.writeInt(isCompliance);
        dest.writeString(expectedAnswer);
        dest.writeString(actualAnswer);
        dest.writeInt(itemType);
        dest.writeString(submittedStatus);
        dest.writeInt(masterPeapsChecklistId);
        dest.writeString(comments);
        dest.writeInt(id);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(modifiedOn);
        dest.writeString(modifiedBy);
        dest.writeInt(organizationId);
        dest.writeString(strSubmittedBy);
    }

    /**
     * Returns 0 because no field holds a file descriptor. The object carries only strings and
     * ints.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each accessor below reads or stores a single field directly, with no validation and no
     * effect on any other field.
     */
    public String getRosterName() {
        return rosterName;
    }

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

    /**
     * The accessor names copy the field's casing, so callers use getpEAPSTemplateId rather than
     * getPEAPSTemplateId.
     */
    public int getpEAPSTemplateId() {
        return pEAPSTemplateId;
    }

    public void setpEAPSTemplateId(int pEAPSTemplateId) {
        this.pEAPSTemplateId = pEAPSTemplateId;
    }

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

    /**
     * The lowercase q after get follows the field name qRCode.
     */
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

    /**
     * Returns the raw int exactly as received from JSON or set by a caller. Any mapping of that
     * number to a meaning is left to callers.
     */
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

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSubmittedStatus() {
        return submittedStatus;
    }

    public void setSubmittedStatus(String submittedStatus) {
        this.submittedStatus = submittedStatus;
    }

    public int getMasterPeapsChecklistId() {
        return masterPeapsChecklistId;
    }

    public void setMasterPeapsChecklistId(int masterPeapsChecklistId) {
        this.masterPeapsChecklistId = masterPeapsChecklistId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * id is separate from rosterId and masterPeapsChecklistId, and the public constructor sets all
     * three from separate arguments.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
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
     * Returns 0 when the JSON held no organizationId and no setter or constructor supplied one.
     */
    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * strSubmittedBy is stored separately from submittedBy; setting one leaves the other
     * unchanged.
     */
    public String getStrSubmittedBy() {
        return strSubmittedBy;
    }

    public void setStrSubmittedBy(String strSubmittedBy) {
        this.strSubmittedBy = strSubmittedBy;
    }
}
