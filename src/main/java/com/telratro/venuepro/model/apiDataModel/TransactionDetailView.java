/*
 * Holds one internal stock-transaction record as Gson fills it from JSON, with each field bound to
 * the key in its @SerializedName annotation, so the JSON key, not the Java name, decides what is
 * read or written. The same class also types the nested internalTransactionStockViewModel list, so
 * one JSON tree can nest records of this type inside one another, and a key missing at any level
 * leaves that object's field at 0 or null. Gson fills fields by reflection, so neither declaration
 * order nor the mix of fields and accessors matters. Nothing is checked or derived: each getter
 * and setter reads or writes only its own field.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * With no declared constructor, Gson and callers get the implicit no-arg one, and every field
 * starts at 0, 0.0f or null until a key or setter fills it.
 */
public class TransactionDetailView {

    /**
     * Integer ids such as this one stay 0 when their key is absent or null in the JSON, so 0
     * cannot be told apart from a missing value.
     */
    @SerializedName("eventDetailId")
    private int eventDetailId;
    @SerializedName("eventDetailName")
    private String eventDetailName;
    @SerializedName("eventId")
    private int eventId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("projectName")
    private String projectName;
    @SerializedName("internalTransactionId")
    private int internalTransactionId;
    @SerializedName("requestedById")
    private int requestedById;
    @SerializedName("requestedByName")
    private String requestedByName;
    @SerializedName("dispatchedBy")
    private int dispatchedBy;
    @SerializedName("dispatchedByName")
    private String dispatchedByName;
    /**
     * departmentId, subDepartmentId and dispatchedDepartmentId are Strings while the other ids are
     * ints. Gson's String adapter also accepts a JSON number here, turning 12 into "12", whereas
     * an int field given a non-numeric string such as "A1" fails the whole parse with
     * JsonSyntaxException.
     */
    @SerializedName("departmentId")
    private String departmentId;
    @SerializedName("subDepartmentId")
    private String subDepartmentId;
    @SerializedName("dispatchedDepartmentId")
    private String dispatchedDepartmentId;
    /**
     * Dates such as deliveredOn and deliveredDue are kept as the raw text the JSON carries.
     * Nothing here parses or checks their format, so any comparison or display formatting must
     * happen in the caller.
     */
    @SerializedName("deliveredOn")
    private String deliveredOn;
    @SerializedName("deliveredDue")
    private String deliveredDue;
    /**
     * statusId and the later status field are bound to separate keys and nothing here keeps them
     * in step, so setting one leaves the other unchanged.
     */
    @SerializedName("statusId")
    private int statusId;
    @SerializedName("projectCode")
    private String projectCode;
    /**
     * estimate, quantity, availableQty and unitPrice are floats, which keep about seven
     * significant digits. A JSON value of 1234567.89 is stored as 1234567.875 and prints as
     * 1234567.9, so large amounts lose their cents.
     */
    @SerializedName("estimate")
    private float estimate;
    @SerializedName("stockId")
    private String stockId;
    @SerializedName("stockName")
    private String stockName;
    @SerializedName("quantity")
    private float quantity;
    @SerializedName("availableQty")
    private float availableQty;
    @SerializedName("unitPrice")
    private float unitPrice;
    @SerializedName("comment")
    private String comment;
    @SerializedName("unit")
    private String unit;

    public String getStockComment() {
        return stockComment;
    }

    public void setStockComment(String stockComment) {
        this.stockComment = stockComment;
    }

    /**
     * stockComment is a separate key from comment, dispatchScreenComment and
     * receivedScreenComment, and each accessor touches only its own field. Declaring it after its
     * accessors is legal Java and makes no difference to Gson.
     */
    @SerializedName("stockComment")
    private String stockComment;
    @SerializedName("dispatchedDepartmentName")
    private String dispatchedDepartmentName;

    public String getDispatchedOn() {
        return dispatchedOn;
    }

    public void setDispatchedOn(String dispatchedOn) {
        this.dispatchedOn = dispatchedOn;
    }

    @SerializedName("dispatchedOn")
    private String dispatchedOn;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    @SerializedName("departmentName")
    private String departmentName;

    @SerializedName("authorizedOn")
    private String authorizedOn;

    public String getDispatchedDepartmentName() {
        return dispatchedDepartmentName;
    }

    public void setDispatchedDepartmentName(String dispatchedDepartmentName) {
        this.dispatchedDepartmentName = dispatchedDepartmentName;
    }






    public String getAuthorizedOn() {
        return authorizedOn;
    }

    public void setAuthorizedOn(String authorizedOn) {
        this.authorizedOn = authorizedOn;
    }

    public String getIsProjectOrEventOrGeneral() {
        return isProjectOrEventOrGeneral;
    }

    public void setIsProjectOrEventOrGeneral(String isProjectOrEventOrGeneral) {
        this.isProjectOrEventOrGeneral = isProjectOrEventOrGeneral;
    }

    @SerializedName("isProjectOrEventOrGeneral")
    private String isProjectOrEventOrGeneral;

    /**
     * Returns the list object itself rather than a copy, so adding or removing entries through the
     * result changes this record. The value is null when the JSON had no
     * internalTransactionStockViewModel key or set it to null, so callers must check before
     * iterating.
     */
    public ArrayList<TransactionDetailView> getInternalTransactionStockViewModel() {
        return internalTransactionStockViewModel;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * object.
     */
    public void setInternalTransactionStockViewModel(ArrayList<TransactionDetailView> internalTransactionStockViewModel) {
        this.internalTransactionStockViewModel = internalTransactionStockViewModel;
    }

    /**
     * Each entry is another TransactionDetailView filled from the same key table, and an entry can
     * itself hold a further internalTransactionStockViewModel list if the JSON nests one.
     */
    @SerializedName("internalTransactionStockViewModel")
    private ArrayList<TransactionDetailView> internalTransactionStockViewModel;

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    @SerializedName("requestCode")
    private String requestCode;

    public String getDispatchScreenComment() {
        return dispatchScreenComment;
    }

    public void setDispatchScreenComment(String dispatchScreenComment) {
        this.dispatchScreenComment = dispatchScreenComment;
    }

    public String getReceivedScreenComment() {
        return receivedScreenComment;
    }

    public void setReceivedScreenComment(String receivedScreenComment) {
        this.receivedScreenComment = receivedScreenComment;
    }

    @SerializedName("dispatchScreenComment")
    private String dispatchScreenComment;
    @SerializedName("receivedScreenComment")
    private String receivedScreenComment;
    /**
     * assigned_Priority (int) and assigned_Priority1 (String) come from two different keys and are
     * independent; a missing assigned_Priority reads as 0.
     */
    @SerializedName("assigned_Priority")
    private int assigned_Priority;


    public int getAssigned_Priority() {
        return assigned_Priority;
    }

    public void setAssigned_Priority(int assigned_Priority) {
        this.assigned_Priority = assigned_Priority;
    }

    public String getRequestedDepartmentName() {
        return requestedDepartmentName;
    }

    public void setRequestedDepartmentName(String requestedDepartmentName) {
        this.requestedDepartmentName = requestedDepartmentName;
    }

    @SerializedName("requestedDepartmentName")
    private String requestedDepartmentName;

   public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("status")
    private String status;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @SerializedName("requestId")
    private String requestId;

    public String getCreatedOn1() {
        return createdOn1;
    }

    public void setCreatedOn1(String createdOn1) {
        this.createdOn1 = createdOn1;
    }

    /**
     * Matched to the JSON key createdOn1 exactly, so a response that sends only createdOn leaves
     * this field null.
     */
    @SerializedName("createdOn1")
    private String createdOn1;


    public String getAssigned_Priority1() {
        return assigned_Priority1;
    }

    public void setAssigned_Priority1(String assigned_Priority1) {
        this.assigned_Priority1 = assigned_Priority1;
    }

    @SerializedName("assigned_Priority1")
    private String assigned_Priority1;

    public int getMultiDayEventId() {
        return multiDayEventId;
    }

    public void setMultiDayEventId(int multiDayEventId) {
        this.multiDayEventId = multiDayEventId;
    }

    @SerializedName("multiDayEventId")
    private int multiDayEventId;


    public int getEventDetailId() {
        return eventDetailId;
    }

    public void setEventDetailId(int eventDetailId) {
        this.eventDetailId = eventDetailId;
    }

    public String getEventDetailName() {
        return eventDetailName;
    }

    public void setEventDetailName(String eventDetailName) {
        this.eventDetailName = eventDetailName;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getInternalTransactionId() {
        return internalTransactionId;
    }

    public void setInternalTransactionId(int internalTransactionId) {
        this.internalTransactionId = internalTransactionId;
    }

    public int getRequestedById() {
        return requestedById;
    }

    public void setRequestedById(int requestedById) {
        this.requestedById = requestedById;
    }

    public String getRequestedByName() {
        return requestedByName;
    }

    public void setRequestedByName(String requestedByName) {
        this.requestedByName = requestedByName;
    }

    public int getDispatchedBy() {
        return dispatchedBy;
    }

    public void setDispatchedBy(int dispatchedBy) {
        this.dispatchedBy = dispatchedBy;
    }

    public String getDispatchedByName() {
        return dispatchedByName;
    }

    public void setDispatchedByName(String dispatchedByName) {
        this.dispatchedByName = dispatchedByName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getSubDepartmentId() {
        return subDepartmentId;
    }

    public void setSubDepartmentId(String subDepartmentId) {
        this.subDepartmentId = subDepartmentId;
    }

    public String getDispatchedDepartmentId() {
        return dispatchedDepartmentId;
    }

    public void setDispatchedDepartmentId(String dispatchedDepartmentId) {
        this.dispatchedDepartmentId = dispatchedDepartmentId;
    }

    public String getDeliveredOn() {
        return deliveredOn;
    }

    public void setDeliveredOn(String deliveredOn) {
        this.deliveredOn = deliveredOn;
    }

    public String getDeliveredDue() {
        return deliveredDue;
    }

    public void setDeliveredDue(String deliveredDue) {
        this.deliveredDue = deliveredDue;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public float getEstimate() {
        return estimate;
    }

    public void setEstimate(float estimate) {
        this.estimate = estimate;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public float getQuantity() {
        return quantity;
    }

    /**
     * No check is made, so a negative quantity or one above availableQty is stored as given.
     */
    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(float availableQty) {
        this.availableQty = availableQty;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
