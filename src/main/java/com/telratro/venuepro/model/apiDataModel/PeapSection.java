/*
 * Maps one section record through Gson, with each field bound by @SerializedName to its lowercase
 * key. The record holds the layout numbers noOfRows and noOfColumns, a capacity, a steward minimum
 * and string audit fields. The only constructor takes a title and an id, so code that builds a
 * section by hand must supply both; every other field starts at 0 or null until a setter runs. The
 * accessors do no checks or derivation.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class PeapSection {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String Title;
    /**
     * shortCode is an int in this class, so the JSON must carry a whole number for it, whereas
     * PeapFloor keeps the same key as a String.
     */
    @SerializedName("shortCode")
    private int shortCode;
    @SerializedName("noOfRows")
    private int noOfRows;
    @SerializedName("noOfColumns")
    private int noOfColumns;
    /**
     * capacity is stored as given and is not computed from noOfRows times noOfColumns. A 10-by-12
     * section can hold any capacity value the JSON sends.
     */
    @SerializedName("capacity")
    private int capacity;
    @SerializedName("minimumRequiredStewards")
    private int minimumRequiredStewards;

    @SerializedName("createdOn")
    private String CreatedOn;

    /**
     * organizationId and isDeleted are held as text, not as int or boolean.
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
     * The parameters come as title then id, the reverse of the field order, so a call reads new
     * PeapSection("A", 3).
     */
    public PeapSection(String title, int id) {
        Title = title;
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getShortCode() {
        return shortCode;
    }

    public void setShortCode(int shortCode) {
        this.shortCode = shortCode;
    }

    public int getNoOfRows() {
        return noOfRows;
    }

    public void setNoOfRows(int noOfRows) {
        this.noOfRows = noOfRows;
    }

    public int getNoOfColumns() {
        return noOfColumns;
    }

    public void setNoOfColumns(int noOfColumns) {
        this.noOfColumns = noOfColumns;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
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
