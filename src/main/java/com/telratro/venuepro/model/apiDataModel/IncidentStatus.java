/*
 * Holds one record read from or written to JSON by Gson: descriptive text, an id, audit fields,
 * and a type, value and display trio. Each field is filled from the key in its SerializedName
 * annotation and exposed through plain getters and setters, with nothing validated, converted or
 * derived.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;


public class IncidentStatus {

    /**
     * The keys "shortDiscription" and "longDiscription" must match the JSON spelling exactly.
     * Renaming only the Java field leaves the mapping intact, because the annotation, not the
     * field name, sets the key.
     */
    @SerializedName("shortDiscription")
    private String shortDiscription;
    @SerializedName("longDiscription")
    private String longDiscription;
    /**
     * id and valueField are ints, so a missing key leaves 0, which cannot be told apart from a
     * real 0.
     */
    @SerializedName("id")
    private int id;
    /**
     * The audit fields use capitalized Java names with lower-case keys, so their setters assign
     * without this., because each parameter differs from its field only in case. IsDeleted is kept
     * as a String, so the server's value is stored as text with no conversion to a boolean.
     */
    @SerializedName("createdOn")
    private String CreatedOn;
    @SerializedName("createdBy")
    private String CreatedBy;
    @SerializedName("modifiedOn")
    private String ModifiedOn;
    @SerializedName("isDeleted")
    private String IsDeleted;
    @SerializedName("organizationId")
    private String OrganizationId;
    /**
     * The user id from "modifiedBy", a String like the other audit fields.
     */
    @SerializedName("modifiedBy")
    private String ModifiedBy;
    /**
     * type and displayField are free text and valueField is any int; nothing here checks that they
     * belong together.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("valueField")
    private int valueField;
    @SerializedName("displayField")
    private String displayField;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getValueField() {
        return valueField;
    }

    public void setValueField(int valueField) {
        this.valueField = valueField;
    }

    public String getDisplayField() {
        return displayField;
    }

    public void setDisplayField(String displayField) {
        this.displayField = displayField;
    }

    public String getShortDiscription() {
        return shortDiscription;
    }

    public void setShortDiscription(String shortDiscription) {
        this.shortDiscription = shortDiscription;
    }

    public String getLongDiscription() {
        return longDiscription;
    }

    public void setLongDiscription(String longDiscription) {
        this.longDiscription = longDiscription;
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

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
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

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }
}
