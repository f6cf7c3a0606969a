/*
 * Maps one floor record between JSON and Java through Gson. Each field carries a @SerializedName
 * key, so capitalised Java names such as Title or CreatedOn never appear in the JSON. The record
 * holds its own id, title, capacity and steward minimum, plus a sectionId and sectionName and
 * audit fields that arrive as strings. The accessors only read and assign.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class PeapFloor {
    @SerializedName("id")
    private int id;
    /**
     * The field is named Title but its key is title. Its getter and setter sit among the field
     * declarations below, between createdOn and organizationId.
     */
    @SerializedName("title")
    private String Title;
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("capacity")
    private int capacity;
    @SerializedName("sectionName")
    private String sectionName;
    @SerializedName("shortCode")
    private String shortCode;
    @SerializedName("minimumRequiredStewards")
    private int minimumRequiredStewards;

    @SerializedName("createdOn")
    private String CreatedOn;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * organizationId and isDeleted are Strings here while id and sectionId are ints, so callers
     * compare them as text, not as numbers or booleans.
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

    /**
     * The empty constructor gives an instance whose ints start at 0 and strings at null until JSON
     * keys or setters fill them.
     */
    public PeapFloor() {

    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public int getMinimumRequiredStewards() {
        return minimumRequiredStewards;
    }

    public void setMinimumRequiredStewards(int minimumRequiredStewards) {
        this.minimumRequiredStewards = minimumRequiredStewards;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
