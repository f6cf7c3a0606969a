/*
 * Holds one non-submitted PEAP entry as Gson decodes it from JSON, and lets Android pass it
 * between components through a Parcel. Gson fills each field from the key named in its
 * @SerializedName, so a field's Java name can differ in case from its key, as OrganizationId does
 * from "organizationId". writeToParcel and the Parcel constructor must write and read the same
 * fields in the same order, because a Parcel stores values by position and not by name. CREATOR is
 * what Android calls to rebuild the object from that stream, and the getters and setters give
 * plain access to each field.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;


/**
 * The only constructor takes a Parcel, so instances come either from CREATOR or from Gson, which
 * can build an object without calling any constructor when no no-argument one exists.
 */
public class PEAPNonSubmittedList implements Parcelable {

    /**
     * An int id whose key is absent from the JSON stays 0, because Gson leaves a missing key's
     * field at its Java default; fitToOpen likewise stays false and a String field stays null.
     */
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
    /**
     * submitBeforeHours and submitBeforeMins are kept as Strings, exactly as the JSON gives them,
     * so any code that needs a number has to parse them itself.
     */
    @SerializedName("submitBeforeHours")
    private String submitBeforeHours;
    @SerializedName("submitBeforeMins")
    private String submitBeforeMins;
    @SerializedName("checklistCount")
    private String checklistCount;
    @SerializedName("submittedStatus")
    private String submittedStatus;
    /**
     * fitToOpen is the only boolean field, and it travels through the parcel as a single byte.
     */
    @SerializedName("fitToOpen")
    private boolean fitToOpen;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;
    /**
     * floorIdAp and sectionIdAP come from their own keys and are separate from floorID and
     * sectionID. In the parcel they sit right after id, with floorIdAp first.
     */
    @SerializedName("floorIdAp")
    private int floorIdAp;
    @SerializedName("sectionIdAP")
    private int sectionIdAP;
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
     * createdBy and modifiedBy hold user ids, as in PEAPsEvent. This field and ModifiedBy are not
     * written to or read from the parcel. An instance rebuilt from a Parcel therefore has null here.
     */
    @SerializedName("createdBy")
    private String CreatedBy;
    @SerializedName("modifiedBy")
    private String ModifiedBy;
    @SerializedName("actualTime")
    private String actualTime;
    @SerializedName("eventStartTime")
    private String eventStartTime;
    @SerializedName("pre_PostEvent")
    private String pre_PostEvent;
    @SerializedName("expectedSubmitTime")
    private String expectedSubmitTime;
    @SerializedName("submitBefore")
    private String submitBefore;
    @SerializedName("submitAfter")
    private String submitAfter;
    @SerializedName("peapsQRCode")
    private String peapsQRCode;
    @SerializedName("isScheduler")
    private String isScheduler;

    /**
     * Reads the values in exactly the order writeToParcel wrote them. Each read takes the next
     * slot in the stream, so one missing or swapped line shifts every later field, for example by
     * reading a String where an int was written.
     */
    protected PEAPNonSubmittedList(Parcel in) {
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
        // Any nonzero byte gives true. writeToParcel writes only 1 or 0, so true goes out as 1 and
        // comes back as true, and false goes out as 0 and comes back as false.
        fitToOpen = in.readByte() != 0;
        description = in.readString();
        id = in.readInt();
        floorIdAp = in.readInt();
        sectionIdAP = in.readInt();
        comments = in.readString();
        createdOn = in.readString();
        OrganizationId = in.readString();
        ModifiedOn = in.readString();
        IsDeleted = in.readString();
        // The fields CreatedBy and ModifiedBy are skipped at this point. Reading resumes with
        // actualTime, the same as in writeToParcel.
        actualTime = in.readString();
        eventStartTime = in.readString();
        pre_PostEvent = in.readString();
        expectedSubmitTime = in.readString();
        submitBefore = in.readString();
        submitAfter = in.readString();
        peapsQRCode = in.readString();
        // isScheduler is the last value in the stream and matches the last write in writeToParcel.
        // A new parcelled field has to be added to both methods at the same position.
        isScheduler = in.readString();
    }

    /**
     * flags is never read, so the output depends only on the field values. writeString accepts
     * null and readString in the constructor returns null for it, so a null String survives the
     * round trip.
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
        // Stored as byte 1 for true and 0 for false. The constructor turns it back into a boolean
        // by testing for nonzero.
        dest.writeByte((byte) (fitToOpen ? 1 : 0));
        dest.writeString(description);
        dest.writeInt(id);
        dest.writeInt(floorIdAp);
        dest.writeInt(sectionIdAP);
        dest.writeString(comments);
        dest.writeString(createdOn);
        dest.writeString(OrganizationId);
        dest.writeString(ModifiedOn);
        dest.writeString(IsDeleted);
        // Follows IsDeleted directly, with nothing written for the two user-id fields, which keeps
        // this stream aligned with the reads in the constructor.
        dest.writeString(actualTime);
        dest.writeString(eventStartTime);
        dest.writeString(pre_PostEvent);
        dest.writeString(expectedSubmitTime);
        dest.writeString(submitBefore);
        dest.writeString(submitAfter);
        dest.writeString(peapsQRCode);
        dest.writeString(isScheduler);
    }

    /**
     * Returns 0 because the parcel holds only ints, one byte and Strings, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when it unparcels the type.
     * createFromParcel passes the Parcel to the protected constructor.
     */
    public static final Creator<PEAPNonSubmittedList> CREATOR = new Creator<PEAPNonSubmittedList>() {
        @Override
        public PEAPNonSubmittedList createFromParcel(Parcel in) {
            return new PEAPNonSubmittedList(in);
        }

        @Override
        public PEAPNonSubmittedList[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the Parcel machinery
            // fills the slots afterwards.
            return new PEAPNonSubmittedList[size];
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

    /**
     * Returns the raw String. It is null when the key was absent, or when a null was parcelled.
     */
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
     * The count is a String as received, not an int, so compare or parse it as text.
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

    /**
     * Returns false both when the JSON had no "fitToOpen" key and when it held false.
     */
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

    /**
     * Returns the "floorIdAp" value, which is separate from getFloorID and is 0 when the key is
     * missing.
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

    /**
     * Uses no "this." prefix because the field name differs in case from the parameter, so the
     * assignment is still unambiguous.
     */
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
     * IsDeleted is a String here, so callers test its text rather than a boolean.
     */
    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * The user id from the "createdBy" key. It is null after the object has been through a
     * Parcel.
     */
    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Like getCreatedBy, this is the user id from "modifiedBy" and is not kept across
     * parcelling.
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
     * pre_PostEvent holds the text of its JSON key unchanged and is parcelled like the other
     * Strings.
     */
    public String getPre_PostEvent() {
        return pre_PostEvent;
    }

    public void setPre_PostEvent(String pre_PostEvent) {
        this.pre_PostEvent = pre_PostEvent;
    }

    public String getExpectedSubmitTime() {
        return expectedSubmitTime;
    }

    public void setExpectedSubmitTime(String expectedSubmitTime) {
        this.expectedSubmitTime = expectedSubmitTime;
    }

    public String getSubmitBefore() {
        return submitBefore;
    }

    public void setSubmitBefore(String submitBefore) {
        this.submitBefore = submitBefore;
    }

    public String getSubmitAfter() {
        return submitAfter;
    }

    public void setSubmitAfter(String submitAfter) {
        this.submitAfter = submitAfter;
    }

    /**
     * The QR code text is kept as given and is carried through the parcel.
     */
    public String getPeapsQRCode() {
        return peapsQRCode;
    }

    public void setPeapsQRCode(String peapsQRCode) {
        this.peapsQRCode = peapsQRCode;
    }

    /**
     * isScheduler is a String despite its name, so a check against it compares text, not a
     * boolean.
     */
    public String getIsScheduler() {
        return isScheduler;
    }

    public void setIsScheduler(String isScheduler) {
        this.isScheduler = isScheduler;
    }
}
