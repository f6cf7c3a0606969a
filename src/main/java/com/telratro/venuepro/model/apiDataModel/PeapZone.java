/*
 * Maps one zone record through Gson with @SerializedName keys. It carries the zone's own id and
 * names together with a sectionId, sectionName, floorId and floorName, a steward minimum and
 * string audit fields. The no-argument constructor leaves ints at 0 and strings at null until Gson
 * or setters assign them, and the accessors only read and write.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class PeapZone {

    /**
     * The id key is zone_Id, not id as in PeapFloor and PeapSection, so JSON shaped for those
     * classes leaves this field at 0.
     */
    @SerializedName("zone_Id")
    private int zone_Id;
    /**
     * Title and zoneName are separate fields under the separate keys title and zoneName. Nothing
     * here copies one into the other, so each must be set or sent on its own.
     */
    @SerializedName("title")
    private String Title;
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("sectionName")
    private String sectionName;
    /**
     * floorId and sectionId are plain ints. A value of 0 means the key was missing or was sent as
     * 0, and nothing here checks what the number refers to.
     */
    @SerializedName("floorId")
    private int floorId;
    @SerializedName("floorName")
    private String floorName;
    @SerializedName("minimumRequiredStewards")
    private int minimumRequiredStewards;
    @SerializedName("zoneName")
    private String zoneName;

    @SerializedName("createdOn")
    private String CreatedOn;

    /**
     * organizationId and isDeleted arrive as strings, as in the floor and section models.
     */
    @SerializedName("organizationId")
    private String OrganizationId;

    @SerializedName("modifiedOn")
    private String ModifiedOn;

    @SerializedName("isDeleted")
    private String IsDeleted;

    @SerializedName("createdBy")
    private String CreatedBy;

    @SerializedName("modifiedBy")
    private String ModifiedBy;

    public PeapZone() {
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getMinimumRequiredStewards() {
        return minimumRequiredStewards;
    }

    public void setMinimumRequiredStewards(int minimumRequiredStewards) {
        this.minimumRequiredStewards = minimumRequiredStewards;
    }

    public int getZone_Id() {
        return zone_Id;
    }

    public void setZone_Id(int zone_Id) {
        this.zone_Id = zone_Id;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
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

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
