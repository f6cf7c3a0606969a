/*
 * Stores one checklist answer record, set up in a single constructor call, with a getter and
 * setter over each stored value. Gson maps the fields to JSON keys given in the annotations, most
 * of them capitalised. There is no no-argument constructor, so when Gson builds one from JSON it
 * allocates the object without running the constructor. Any key absent from the JSON then stays 0,
 * null or false.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class PEAPAssetList {
    @SerializedName("id")
    private int Id;
    /**
     * The JSON key PEAPsRulesID differs from the Java name in case and spelling. Search by the
     * annotation when matching server fields.
     */
    @SerializedName("PEAPsRulesID")
    private int peaPsRulesID;
    @SerializedName("StartTime")
    public String startTime;
    @SerializedName("MasterPeapsChecklistId")
    private int peaPsChecklistId;
    @SerializedName("peapChecklistTemplateId")
    private int peapChecklistTemplateId;
    @SerializedName("TemplateEventRoleId")
    private String templateEventRoleId;
    @SerializedName("SectionID")
    private int sectionID;
    @SerializedName("FloorID")
    private int floorID;
    /**
     * The underscore is part of the JSON key Allocation_ZoneId and must stay as written.
     */
    @SerializedName("Allocation_ZoneId")
    private int allocation_ZoneID;
    @SerializedName("ActualValues")
    private String actualValues;
    @SerializedName("Comments")
    private String comments;
    @SerializedName("EmployeeID")
    private int employeeID;
    @SerializedName("OrganizationId")
    private String OrganizationId;
    @SerializedName("ExpectedValues")
    private String expectedValues;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    /**
     * Public like startTime, read through isMatch() and written through setMatch(). Writing the
     * field directly bypasses the setter.
     */
    @SerializedName("IsMatch")
    public boolean isMatch;

    /**
     * Takes sixteen positional arguments, and isMatch comes before createdBy, unlike the field
     * order. Several neighbouring parameters share a type: swapping actualValues with comments, or
     * organizationId with expectedValues, still compiles and silently stores the wrong values.
     * Check every call site when adding or reordering a parameter.
     */
    public PEAPAssetList(int id, int peaPsRulesID, String startTime, int peaPsChecklistId, int peapChecklistTemplateId, String templateEventRoleId, int sectionID, int floorID, int allocation_ZoneID, String actualValues, String comments, int employeeID, String organizationId, String expectedValues, boolean isMatch, String createdBy) {
        // Id and OrganizationId differ from their parameters only by case, so these assignments
        // need no this prefix. If a field and parameter name matched exactly, the unqualified
        // assignment would only assign the parameter to itself.
        Id = id;
        this.peaPsRulesID = peaPsRulesID;
        this.startTime = startTime;
        this.peaPsChecklistId = peaPsChecklistId;
        this.peapChecklistTemplateId = peapChecklistTemplateId;
        this.templateEventRoleId = templateEventRoleId;
        this.sectionID = sectionID;
        this.floorID = floorID;
        this.allocation_ZoneID = allocation_ZoneID;
        this.actualValues = actualValues;
        this.comments = comments;
        this.employeeID = employeeID;
        OrganizationId = organizationId;
        this.expectedValues = expectedValues;
        this.isMatch = isMatch;
        CreatedBy = createdBy;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getPeaPsRulesID() {
        return peaPsRulesID;
    }

    public void setPeaPsRulesID(int peaPsRulesID) {
        this.peaPsRulesID = peaPsRulesID;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getPeaPsChecklistId() {
        return peaPsChecklistId;
    }

    public void setPeaPsChecklistId(int peaPsChecklistId) {
        this.peaPsChecklistId = peaPsChecklistId;
    }

    public String getTemplateEventRoleId() {
        return templateEventRoleId;
    }

    public void setTemplateEventRoleId(String templateEventRoleId) {
        this.templateEventRoleId = templateEventRoleId;
    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public int getFloorID() {
        return floorID;
    }

    public void setFloorID(int floorID) {
        this.floorID = floorID;
    }

    public int getAllocation_ZoneID() {
        return allocation_ZoneID;
    }

    public void setAllocation_ZoneID(int allocation_ZoneID) {
        this.allocation_ZoneID = allocation_ZoneID;
    }

    public String getActualValues() {
        return actualValues;
    }

    public void setActualValues(String actualValues) {
        this.actualValues = actualValues;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(int employeeID) {
        this.employeeID = employeeID;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public String getExpectedValues() {
        return expectedValues;
    }

    public void setExpectedValues(String expectedValues) {
        this.expectedValues = expectedValues;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }
}
