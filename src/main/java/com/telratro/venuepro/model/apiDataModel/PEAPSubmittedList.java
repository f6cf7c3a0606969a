/*
 * Holds one submitted PEAP entry as Gson decodes it, and carries part of it through an Android
 * Parcel. It shares most keys with PEAPNonSubmittedList and adds actualCount, exceptedCount,
 * toBeFilledBy, eventRoleId and nonCompliantCount. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order; here sectionIdAP and floorIdAp follow IsDeleted, and
 * eventRoleId ends the stream. Fields left out of the parcel come back at their defaults after a
 * round trip, while the parcelled ones keep the values Gson set.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;


/**
 * The only constructor takes a Parcel, so instances come from CREATOR or from Gson, which can
 * build an object without a no-argument constructor.
 */
public class PEAPSubmittedList implements Parcelable {

    @SerializedName("eventDetailsID")
    private int eventDetailsID;
    @SerializedName("peapsRulesID")
    private int peapsRulesID;
    @SerializedName("templateName")
    private String templateName;
    @SerializedName("applicableFor")
    private int applicableFor;
    @SerializedName("sectionID")
    private int sectionID;
    @SerializedName("sectionName")
    private String sectionName;
    @SerializedName("floorID")
    private int floorID;
    @SerializedName("floorName")
    private String floorName;
    @SerializedName("allocation_ZoneID")
    private int allocation_ZoneID;
    @SerializedName("zoneName")
    private String zoneName;
    @SerializedName("employeeID")
    private int employeeID;
    @SerializedName("strSubmittedBy")
    private String strSubmittedBy;
    @SerializedName("submitBeforeHours")
    private String submitBeforeHours;
    @SerializedName("submitBeforeMins")
    private String submitBeforeMins;
    @SerializedName("checklistCount")
    private String checklistCount;
    @SerializedName("submittedStatus")
    private String submittedStatus;
    @SerializedName("fitToOpen")
    private boolean fitToOpen;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;
    @SerializedName("comments")
    private String comments;
    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("organizationId")
    private String OrganizationId;
    @SerializedName("modifiedOn")
    private String ModifiedOn;
    @SerializedName("isDeleted")
    private String IsDeleted;
    /**
     * createdBy and modifiedBy hold user ids, as in PEAPsEvent.
     * This field and ModifiedBy are not part of the parcel, so a rebuilt instance has null here.
     */
    @SerializedName("createdBy")
    private String CreatedBy;
    @SerializedName("modifiedBy")
    private String ModifiedBy;
    @SerializedName("sectionIdAP")
    private int sectionIdAP;
    @SerializedName("floorIdAp")
    private int floorIdAp;
    @SerializedName("actualTime")
    private String actualTime;
    @SerializedName("eventStartTime")
    private String eventStartTime;
    /**
     * actualCount, exceptedCount and toBeFilledBy are filled only from JSON. writeToParcel does
     * not write them, so they are null after a Parcel round trip.
     */
    @SerializedName("actualCount")
    private String actualCount;
    @SerializedName("exceptedCount")
    private String exceptedCount;
    @SerializedName("toBeFilledBy")
    private String toBeFilledBy;
    @SerializedName("eventRoleId")
    private String eventRoleId;

    /**
     * nonCompliantCount is an int, unlike the String counts, and it is not parcelled, so a rebuilt
     * instance holds 0.
     */
    @SerializedName("nonCompliantCount")
    private int nonCompliantCount;

    /**
     * eventRoleId is declared with the getters above the constructor, yet it is parcelled as the
     * final value.
     */
    public String getEventRoleId() {
        return eventRoleId;
    }

    public void setEventRoleId(String eventRoleId) {
        this.eventRoleId = eventRoleId;
    }

    /**
     * Returns 0 when the key was missing and also after parcelling, so a caller cannot tell either
     * case from a real count of zero.
     */
    public int getNonCompliantCount() {
        return nonCompliantCount;
    }

    public void setNonCompliantCount(int nonCompliantCount) {
        this.nonCompliantCount = nonCompliantCount;
    }

    /**
     * Mirrors writeToParcel line for line. Each read takes the next slot in the stream, so one
     * missing or reordered line corrupts every later field.
     */
    protected PEAPSubmittedList(Parcel in) {
        eventDetailsID = in.readInt();
        peapsRulesID = in.readInt();
        templateName = in.readString();
        applicableFor = in.readInt();
        sectionID = in.readInt();
        sectionName = in.readString();
        floorID = in.readInt();
        floorName = in.readString();
        allocation_ZoneID = in.readInt();
        zoneName = in.readString();
        employeeID = in.readInt();
        strSubmittedBy = in.readString();
        submitBeforeHours = in.readString();
        submitBeforeMins = in.readString();
        checklistCount = in.readString();
        submittedStatus = in.readString();
        // Any nonzero byte gives true; writeToParcel writes 1 for true and 0 for false.
        fitToOpen = in.readByte() != 0;
        description = in.readString();
        id = in.readInt();
        comments = in.readString();
        createdOn = in.readString();
        OrganizationId = in.readString();
        ModifiedOn = in.readString();
        IsDeleted = in.readString();
        // In this class the two AP ids come after IsDeleted, with sectionIdAP first.
        // PEAPNonSubmittedList places them after id with floorIdAp first, so the two parcel
        // layouts are not interchangeable.
        sectionIdAP = in.readInt();
        floorIdAp = in.readInt();
        actualTime = in.readString();
        eventStartTime = in.readString();
        // eventRoleId is the last value read, matching the last write.
        eventRoleId = in.readString();
    }

    /**
     * Returns the "floorIdAp" value. It is parcelled and survives a round trip.
     */
    public int getFloorIdAp() {
        return floorIdAp;
    }

    public void setFloorIdAp(int floorIdAp) {
        this.floorIdAp = floorIdAp;
    }

    public int getSectionIdAP() {
        return sectionIdAP;
    }

    public void setSectionIdAP(int sectionIdAP) {
        this.sectionIdAP = sectionIdAP;
    }



    /**
     * flags is never read. writeString accepts null and the constructor reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventDetailsID);
        dest.writeInt(peapsRulesID);
        dest.writeString(templateName);
        dest.writeInt(applicableFor);
        dest.writeInt(sectionID);
        dest.writeString(sectionName);
        dest.writeInt(floorID);
        dest.writeString(floorName);
        dest.writeInt(allocation_ZoneID);
        dest.writeString(zoneName);
        dest.writeInt(employeeID);
        dest.writeString(strSubmittedBy);
        dest.writeString(submitBeforeHours);
        dest.writeString(submitBeforeMins);
        dest.writeString(checklistCount);
        dest.writeString(submittedStatus);
        dest.writeByte((byte) (fitToOpen ? 1 : 0));
        dest.writeString(description);
        dest.writeInt(id);
        dest.writeString(comments);
        dest.writeString(createdOn);
        dest.writeString(OrganizationId);
        dest.writeString(ModifiedOn);
        dest.writeString(IsDeleted);
        // The order here, sectionIdAP then floorIdAp, must match the two readInt calls in the
        // constructor.
        dest.writeInt(sectionIdAP);
        dest.writeInt(floorIdAp);
        dest.writeString(actualTime);
        dest.writeString(eventStartTime);
        // The stream ends here. actualCount, exceptedCount, toBeFilledBy, nonCompliantCount,
        // CreatedBy and ModifiedBy are not written.
        dest.writeString(eventRoleId);
    }

    /**
     * Returns 0 because only ints, a byte and Strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to unparcel the type. createFromParcel passes
     * the Parcel to the protected constructor.
     */
    public static final Creator<PEAPSubmittedList> CREATOR = new Creator<PEAPSubmittedList>() {
        @Override
        public PEAPSubmittedList createFromParcel(Parcel in) {
            return new PEAPSubmittedList(in);
        }

        @Override
        public PEAPSubmittedList[] newArray(int size) {
            // Returns an array of the given size with all slots null, for the Parcel machinery to
            // fill.
            return new PEAPSubmittedList[size];
        }
    };

    public int getEventDetailsID() {
        return eventDetailsID;
    }

    public void setEventDetailsID(int eventDetailsID) {
        this.eventDetailsID = eventDetailsID;
    }

    public int getPeapsRulesID() {
        return peapsRulesID;
    }

    public void setPeapsRulesID(int peapsRulesID) {
        this.peapsRulesID = peapsRulesID;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getApplicableFor() {
        return applicableFor;
    }

    public void setApplicableFor(int applicableFor) {
        this.applicableFor = applicableFor;
    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getFloorID() {
        return floorID;
    }

    public void setFloorID(int floorID) {
        this.floorID = floorID;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getAllocation_ZoneID() {
        return allocation_ZoneID;
    }

    public void setAllocation_ZoneID(int allocation_ZoneID) {
        this.allocation_ZoneID = allocation_ZoneID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * Returns 0 when the "employeeID" key was absent.
     */
    public int getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(int employeeID) {
        this.employeeID = employeeID;
    }

    public String getStrSubmittedBy() {
        return strSubmittedBy;
    }

    public void setStrSubmittedBy(String strSubmittedBy) {
        this.strSubmittedBy = strSubmittedBy;
    }

    public String getSubmitBeforeHours() {
        return submitBeforeHours;
    }

    public void setSubmitBeforeHours(String submitBeforeHours) {
        this.submitBeforeHours = submitBeforeHours;
    }

    public String getSubmitBeforeMins() {
        return submitBeforeMins;
    }

    public void setSubmitBeforeMins(String submitBeforeMins) {
        this.submitBeforeMins = submitBeforeMins;
    }

    /**
     * checklistCount is a String, as are actualCount and exceptedCount, so parse before any
     * arithmetic.
     */
    public String getChecklistCount() {
        return checklistCount;
    }

    public void setChecklistCount(String checklistCount) {
        this.checklistCount = checklistCount;
    }

    public String getSubmittedStatus() {
        return submittedStatus;
    }

    public void setSubmittedStatus(String submittedStatus) {
        this.submittedStatus = submittedStatus;
    }

    public boolean isFitToOpen() {
        return fitToOpen;
    }

    public void setFitToOpen(boolean fitToOpen) {
        this.fitToOpen = fitToOpen;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    /**
     * IsDeleted is a String, so callers compare its text.
     */
    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Returns the user id from the "createdBy" key. It is null after parcelling.
     */
    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Returns the user id from "modifiedBy", and it is null after parcelling.
     */
    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    /**
     * Returns the value of the "exceptedCount" key. It is not parcelled, so it is null after a
     * round trip.
     */
    public String getExceptedCount() {
        return exceptedCount;
    }

    public void setExceptedCount(String exceptedCount) {
        this.exceptedCount = exceptedCount;
    }

    /**
     * Returns the "actualCount" value, or null after parcelling, since writeToParcel leaves it
     * out.
     */
    public String getActualCount() {
        return actualCount;
    }

    public void setActualCount(String actualCount) {
        this.actualCount = actualCount;
    }

    /**
     * toBeFilledBy comes only from JSON and is null on an instance rebuilt from a Parcel.
     */
    public String getToBeFilledBy() {
        return toBeFilledBy;
    }

    public void setToBeFilledBy(String toBeFilledBy) {
        this.toBeFilledBy = toBeFilledBy;
    }
}
