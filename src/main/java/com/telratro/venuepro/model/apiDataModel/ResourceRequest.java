/*
 * Holds one resource request as a flat set of Gson-mapped fields, written as a request body and
 * filled from responses. Gson writes and reads the private fields by reflection through their
 * @SerializedName keys. Code that builds a new request has to go through the single all-argument
 * constructor, since there are no setters. Only four getters exist, so the app reads back just
 * createdOn, itemName, priority and quantity; every other field is carried only for the JSON. The
 * int and boolean fields cannot be null, so a value left unset is written as 0 or false.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

/**
 * A material (requestType 1) or person (requestType 2) resource request: the body and the
 * response of MaterialOrPersonRequest/CreateOrUpdate, and the items of GetRequestedResources.
 */
public class ResourceRequest {

    /**
     * Nothing here checks requestType against the fields that are filled; every field is stored
     * and serialized whatever the type.
     */
    @SerializedName("requestType")
    private int requestType;

    @SerializedName("departmentId")
    private int departmentId;

    @SerializedName("noOfPersons")
    private int noOfPersons;

    @SerializedName("personComments")
    private String personComments;

    @SerializedName("personReferenceNo")
    private String personReferenceNo;

    /**
     * requestedLocationId and locationId are separate ints, each kept as given; neither is derived
     * from the other.
     */
    @SerializedName("requestedLocationId")
    private int requestedLocationId;

    @SerializedName("locationId")
    private int locationId;

    /**
     * The numeric priority is what getPriority returns; the text form in strPriority has no
     * getter, so the two are never compared or kept in step here.
     */
    @SerializedName("priority")
    private int priority;

    @SerializedName("stockId")
    private int stockId;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("comments")
    private String comments;

    @SerializedName("referenceNo")
    private String referenceNo;

    /**
     * status is numeric, with a separate text form in strStatus; as with priority, nothing links
     * the two.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("approvedQuantity")
    private int approvedQuantity;

    @SerializedName("issuedQuantity")
    private int issuedQuantity;

    @SerializedName("returnedQuantity")
    private int returnedQuantity;

    @SerializedName("approvedBy")
    private String approvedBy;

    @SerializedName("approvedOn")
    private String approvedOn;

    @SerializedName("vendorId")
    private int vendorId;

    @SerializedName("vendorName")
    private String vendorName;

    @SerializedName("remarks")
    private String remarks;

    @SerializedName("assignedTo")
    private int assignedTo;

    @SerializedName("assignedBy")
    private String assignedBy;

    @SerializedName("assignedOn")
    private String assignedOn;

    @SerializedName("createdOn")
    private String createdOn;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("modifiedBy")
    private String modifiedBy;

    @SerializedName("modifiedOn")
    private String modifiedOn;

    @SerializedName("deletedBy")
    private String deletedBy;

    @SerializedName("eventDetailId")
    private int eventDetailId;

    @SerializedName("organizationId")
    private int organizationId;

    @SerializedName("strPriority")
    private String strPriority;

    @SerializedName("locationName")
    private String locationName;

    @SerializedName("departmentName")
    private String departmentName;

    /**
     * The id is an int, so a response without one gives 0 rather than null, and a new request
     * built with 0 sends 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("stockName")
    private String stockName;

    @SerializedName("strStatus")
    private String strStatus;

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("deletedOn")
    private String deletedOn;

    @SerializedName("isDeleted")
    private boolean isDeleted;

    @SerializedName("createdByName")
    private String createdByName;

    @SerializedName("modifiedByName")
    private String modifiedByName;

    @SerializedName("personDepartmentId")
    private int personDepartmentId;

    @SerializedName("personDepartmentName")
    private String personDepartmentName;

    @SerializedName("parentRequestId")
    private int parentRequestId;

    /**
     * Takes all 47 values in field order and stores each unchanged. Many neighbouring parameters
     * share the type int or String, so two swapped arguments still compile and silently go to the
     * wrong JSON keys. Count positions when adding or moving a field, and keep this list, the
     * fields and the callers in the same order.
     */
    public ResourceRequest(int requestType, int departmentId, int noOfPersons,
                           String personComments, String personReferenceNo,
                           int requestedLocationId, int locationId, int priority, int stockId,
                           int quantity, String comments, String referenceNo, int status,
                           int approvedQuantity, int issuedQuantity, int returnedQuantity,
                           String approvedBy, String approvedOn, int vendorId, String vendorName,
                           String remarks, int assignedTo, String assignedBy, String assignedOn,
                           String createdOn, String createdBy, String modifiedBy,
                           String modifiedOn, String deletedBy, int eventDetailId,
                           int organizationId, String strPriority, String locationName,
                           String departmentName, int id, String type, String itemName,
                           String stockName, String strStatus, String eventName, String deletedOn,
                           boolean isDeleted, String createdByName, String modifiedByName,
                           int personDepartmentId, String personDepartmentName,
                           int parentRequestId) {
        // Each assignment copies one parameter to the field of the same name; none is checked or
        // defaulted, so a null String stays null.
        this.requestType = requestType;
        this.departmentId = departmentId;
        this.noOfPersons = noOfPersons;
        this.personComments = personComments;
        this.personReferenceNo = personReferenceNo;
        this.requestedLocationId = requestedLocationId;
        this.locationId = locationId;
        this.priority = priority;
        this.stockId = stockId;
        this.quantity = quantity;
        this.comments = comments;
        this.referenceNo = referenceNo;
        this.status = status;
        this.approvedQuantity = approvedQuantity;
        this.issuedQuantity = issuedQuantity;
        this.returnedQuantity = returnedQuantity;
        this.approvedBy = approvedBy;
        this.approvedOn = approvedOn;
        this.vendorId = vendorId;
        this.vendorName = vendorName;
        this.remarks = remarks;
        this.assignedTo = assignedTo;
        this.assignedBy = assignedBy;
        this.assignedOn = assignedOn;
        this.createdOn = createdOn;
        this.createdBy = createdBy;
        this.modifiedBy = modifiedBy;
        this.modifiedOn = modifiedOn;
        this.deletedBy = deletedBy;
        this.eventDetailId = eventDetailId;
        this.organizationId = organizationId;
        this.strPriority = strPriority;
        this.locationName = locationName;
        this.departmentName = departmentName;
        this.id = id;
        this.type = type;
        this.itemName = itemName;
        this.stockName = stockName;
        this.strStatus = strStatus;
        this.eventName = eventName;
        this.deletedOn = deletedOn;
        this.isDeleted = isDeleted;
        this.createdByName = createdByName;
        this.modifiedByName = modifiedByName;
        this.personDepartmentId = personDepartmentId;
        this.personDepartmentName = personDepartmentName;
        this.parentRequestId = parentRequestId;
    }

    /**
     * Returns createdOn as the raw string that was set or received, without parsing.
     */
    public String getCreatedOn() {
        return createdOn;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Returns the numeric code, not strPriority.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Returns quantity only; approvedQuantity, issuedQuantity and returnedQuantity have no
     * getters.
     */
    public int getQuantity() {
        return quantity;
    }
}
