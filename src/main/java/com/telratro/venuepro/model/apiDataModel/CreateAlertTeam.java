/*
 * Carries an alert's message, priority, tab, type, expiry, pin and select-all flags, audit fields
 * and the ids of the groups it targets, for Gson to serialize under the keys in each
 * @SerializedName. Each of the three constructors sets the same twelve common fields and then one
 * group of target id fields: team ids, team plus department ids, or section, floor, zone,
 * zone-incharge and steward ids. Fields outside the chosen group stay null, and Gson by default
 * leaves null fields out of its output. As a result only the chosen group reaches the JSON unless
 * a setter fills more.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class CreateAlertTeam {

    /**
     * Keys here mix camelCase (eventDetailID, isSelectedAll, isPinnedAlert, expiresOn) with
     * capitalized names (Priority, Message, Tab, Type, CreatedBy and the rest); Gson matches keys
     * case-sensitively, so each must stay exactly as written.
     */
    @SerializedName("eventDetailID")
    private String eventDetailID;
    @SerializedName("isSelectedAll")
    private boolean mIsSelectedAll;
    @SerializedName("isPinnedAlert")
    private boolean isPinnedAlert;
    /**
     * Expiry is a String with no date check, so its format is whatever the caller supplies.
     */
    @SerializedName("expiresOn")
    private String expiresOn;
    @SerializedName("Priority")
    private String mPriority;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("Tab")
    private String mtab;

    /**
     * Fourteen parameters, the last two filling TeamIds and TeamMemberIds. With so many
     * consecutive String parameters a swapped argument still compiles; passing teamMemberIds
     * before teamIds, for example, silently exchanges the two keys in the output.
     */
    public CreateAlertTeam(String eventDetailID, boolean mIsSelectedAll, boolean isPinnedAlert, String expiresOn, String mPriority, String mMessage, String mtab, String mtype, String mCreatedBy, String createdOn, String modifiedOn, int organizationId, String teamIds, String teamMemberIds) {
        this.eventDetailID = eventDetailID;
        this.mIsSelectedAll = mIsSelectedAll;
        this.isPinnedAlert = isPinnedAlert;
        this.expiresOn = expiresOn;
        this.mPriority = mPriority;
        this.mMessage = mMessage;
        this.mtab = mtab;
        this.mtype = mtype;
        this.mCreatedBy = mCreatedBy;
        CreatedOn = createdOn;
        ModifiedOn = modifiedOn;
        OrganizationId = organizationId;
        TeamIds = teamIds;
        TeamMemberIds = teamMemberIds;
    }

    /**
     * Sixteen parameters: the team pair as above followed by DepartmentIds and
     * DepartmentMemberIds, while the section, floor, zone, zone-incharge and steward fields remain
     * null.
     */
    public CreateAlertTeam(String eventDetailID, boolean mIsSelectedAll, boolean isPinnedAlert, String expiresOn, String mPriority, String mMessage, String mtab, String mtype, String mCreatedBy, String createdOn, String modifiedOn, int organizationId, String teamIds, String teamMemberIds, String departmentIds, String departmentMemberIds) {
        this.eventDetailID = eventDetailID;
        this.mIsSelectedAll = mIsSelectedAll;
        this.isPinnedAlert = isPinnedAlert;
        this.expiresOn = expiresOn;
        this.mPriority = mPriority;
        this.mMessage = mMessage;
        this.mtab = mtab;
        this.mtype = mtype;
        this.mCreatedBy = mCreatedBy;
        CreatedOn = createdOn;
        ModifiedOn = modifiedOn;
        OrganizationId = organizationId;
        TeamIds = teamIds;
        TeamMemberIds = teamMemberIds;
        DepartmentIds = departmentIds;
        DepartmentMemberIds = departmentMemberIds;
    }

    /**
     * Seventeen parameters, the last five filling SectionIds, FloorIds, ZoneIds, ZoneInchargeIds
     * and StewardIds while the team and department fields stay null. Overloads are chosen by
     * argument count: a call with 14 arguments reaches the first constructor, 16 the second and 17
     * this one.
     */
    public CreateAlertTeam(String eventDetailID, boolean mIsSelectedAll, boolean isPinnedAlert, String expiresOn, String mPriority, String mMessage, String mtab, String mtype, String mCreatedBy, String createdOn, String modifiedOn, int organizationId, String sectionIds, String floorIds, String zoneIds, String zoneInchargeIds, String stewardIds) {

        this.eventDetailID = eventDetailID;
        this.mIsSelectedAll = mIsSelectedAll;
        this.isPinnedAlert = isPinnedAlert;
        this.expiresOn = expiresOn;
        this.mPriority = mPriority;
        this.mMessage = mMessage;
        this.mtab = mtab;
        this.mtype = mtype;
        this.mCreatedBy = mCreatedBy;
        CreatedOn = createdOn;
        ModifiedOn = modifiedOn;
        OrganizationId = organizationId;
        SectionIds=sectionIds;
        FloorIds=floorIds;
        ZoneIds=zoneIds;
        ZoneInchargeIds=zoneInchargeIds;
        StewardIds=stewardIds;
    }

    /**
     * Declared below the constructors but without initializers, so the constructors set them just
     * like the fields above.
     */
    @SerializedName("Type")
    private String mtype;
    @SerializedName("CreatedBy")
    private String mCreatedBy;

    public String getTeamIds() {
        return TeamIds;
    }

    public void setTeamIds(String teamIds) {
        TeamIds = teamIds;
    }

    public String getTeamMemberIds() {
        return TeamMemberIds;
    }

    public void setTeamMemberIds(String teamMemberIds) {
        TeamMemberIds = teamMemberIds;
    }

    public String getSectionIds() {
        return SectionIds;
    }

    public void setSectionIds(String sectionIds) {
        SectionIds = sectionIds;
    }

    public String getFloorIds() {
        return FloorIds;
    }

    public void setFloorIds(String floorIds) {
        FloorIds = floorIds;
    }

    public String getZoneIds() {
        return ZoneIds;
    }

    public void setZoneIds(String zoneIds) {
        ZoneIds = zoneIds;
    }

    public String getZoneInchargeIds() {
        return ZoneInchargeIds;
    }

    public void setZoneInchargeIds(String zoneInchargeIds) {
        ZoneInchargeIds = zoneInchargeIds;
    }

    public String getStewardIds() {
        return StewardIds;
    }

    public void setStewardIds(String stewardIds) {
        StewardIds = stewardIds;
    }

    public String getDepartmentIds() {
        return DepartmentIds;
    }

    public void setDepartmentIds(String departmentIds) {
        DepartmentIds = departmentIds;
    }

    public String getDepartmentMemberIds() {
        return DepartmentMemberIds;
    }

    public void setDepartmentMemberIds(String departmentMemberIds) {
        DepartmentMemberIds = departmentMemberIds;
    }

    @SerializedName("CreatedOn")
    private String CreatedOn;
    @SerializedName("ModifiedOn")
    private String ModifiedOn;

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    /**
     * A primitive int, so Gson always writes it, as 0 if never set, whereas the String id fields
     * drop out of the output when null.
     */
    @SerializedName("OrganizationId")
    private int OrganizationId;
    /**
     * Each id group is a single String with no splitting or validation here; its list format is
     * whatever the caller passes in.
     */
    @SerializedName("TeamIds")
    private String TeamIds;
    @SerializedName("TeamMemberIds")
    private String TeamMemberIds;
    @SerializedName("DepartmentIds")
    private String DepartmentIds;
    @SerializedName("DepartmentMemberIds")
    private String DepartmentMemberIds;
    @SerializedName("SectionIds")
    private String SectionIds;
    @SerializedName("FloorIds")
    private String FloorIds;
    @SerializedName("ZoneIds")
    private String ZoneIds;
    @SerializedName("ZoneInchargeIds")
    private String ZoneInchargeIds;
    @SerializedName("StewardIds")
    private String StewardIds;


    public String getEventDetailID() {
        return eventDetailID;
    }

    public void setEventDetailID(String eventDetailID) {
        this.eventDetailID = eventDetailID;
    }

    /**
     * Gson reads and writes the fields directly, so these accessors serve only Java callers; their
     * names keep the m prefix of the fields rather than following the JSON keys.
     */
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

    public String getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(String expiresOn) {
        this.expiresOn = expiresOn;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public String getmPriority() {
        return mPriority;
    }

    public void setmPriority(String mPriority) {
        this.mPriority = mPriority;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getMtab() {
        return mtab;
    }

    public void setMtab(String mtab) {
        this.mtab = mtab;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getmCreatedBy() {
        return mCreatedBy;
    }

    public void setmCreatedBy(String mCreatedBy) {
        this.mCreatedBy = mCreatedBy;
    }
}
