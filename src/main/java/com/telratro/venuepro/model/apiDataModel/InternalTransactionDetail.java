/*
 * Holds one internal transaction record parsed from JSON and lets it be passed between Android
 * components as a Parcelable. Gson fills each field from the JSON key named in its @SerializedName
 * annotation, so renaming a Java field is harmless, but changing an annotation string breaks the
 * mapping for that key. writeToParcel flattens every field into a Parcel. The protected Parcel
 * constructor, reached through CREATOR, reads the fields back, so both must list them in the same
 * order with the same types. Everything else is plain getters and setters that perform no checks.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implementing Parcelable lets an instance be placed in a Bundle or Intent extra, where Android
 * flattens it field by field instead of using Java serialization.
 */
public class InternalTransactionDetail implements Parcelable {
    /**
     * When a JSON key is absent, Gson leaves the field at its Java default: 0 for ints and floats,
     * false for the boolean and null for Strings. A zero id here can therefore simply mean the key
     * was missing.
     */
    @SerializedName("internalTransactionId")
    private int internalTransactionId;
    @SerializedName("eventDetailId")
    private int eventDetailId;
    @SerializedName("eventDetailName")
    private String eventDetailName;
    @SerializedName("requestedById")
    private int requestedById;
    @SerializedName("departmentId")
    private int departmentId;
    @SerializedName("departmentName")
    private String departmentName;
    @SerializedName("subDepartmentId")
    private int subDepartmentId;
    @SerializedName("subDepartmentName")
    private String subDepartmentName;
    @SerializedName("requestedBy")
    private String requestedBy;
    @SerializedName("requestSentTo")
    private String requestSentTo;
    @SerializedName("dispatchedDepartmentId")
    private int dispatchedDepartmentId;
    @SerializedName("dispatchedDepartmentName")
    private String dispatchedDepartmentName;
    /**
     * This and the other date-like fields (dispatchedOn, authorizedOn, approvedOn, createdOn,
     * modifiedOn) are kept as raw strings exactly as received. Nothing here parses or validates
     * them, so their format is whatever the JSON carried.
     */
    @SerializedName("deliveredON")
    private String deliveredON;
    @SerializedName("masterComment")
    private String masterComment;
    @SerializedName("statusId")
    private int statusId;
    @SerializedName("transactionMappingId")
    private int transactionMappingId;
    @SerializedName("stockId")
    private int stockId;
    @SerializedName("stockName")
    private String stockName;
    /**
     * Quantities and price are float, so fractional amounts are allowed, but precision is limited
     * to about seven significant digits. For example, 0.1f is stored as a nearby binary value, not
     * exactly one tenth.
     */
    @SerializedName("quantity")
    private float quantity;
    @SerializedName("unitPrice")
    private float unitPrice;
    @SerializedName("comment")
    private String comment;
    @SerializedName("projectCode")
    private String projectCode;
    @SerializedName("stockType")
    private int stockType;
    @SerializedName("statusName")
    private String statusName;
    @SerializedName("unit")
    private String unit;
    @SerializedName("dispatchedQuantity")
    private float dispatchedQuantity;
    @SerializedName("receivedQuantity")
    private float receivedQuantity;
    /**
     * The annotation string must match the incoming key character for character, spelling
     * included, or Gson will leave this field at 0.
     */
    @SerializedName("availabelQuantity")
    private float availabelQuantity;
    @SerializedName("dispatchedOn")
    private String dispatchedOn;
    @SerializedName("authorizedOn")
    private String authorizedOn;
    @SerializedName("approvedOn")
    private String approvedOn;
    @SerializedName("approvedQuantity")
    private float approvedQuantity;
    @SerializedName("eventId")
    private int eventId;
    @SerializedName("projectId")
    private int projectId;
    @SerializedName("isProjectOrEventOrGeneral")
    private String isProjectOrEventOrGeneral;
    @SerializedName("requestCode")
    private String requestCode;
    @SerializedName("dispatchComment")
    private String dispatchComment;
    @SerializedName("receiveComment")
    private String receiveComment;
    @SerializedName("rejectComment")
    private String rejectComment;
    @SerializedName("cancelComment")
    private String cancelComment;
    /**
     * Gson maps this boolean through its annotation, not through the accessor names. The getter is
     * isEventRequirementScreen and the setter is setEventRequirementScreen, both without a get
     * prefix.
     */
    @SerializedName("isEventRequirementScreen")
    private boolean isEventRequirementScreen;
    @SerializedName("assigned_Priority")
    private int assigned_Priority;
    @SerializedName("priority")
    private String priority;
    /**
     * Unlike the other ids, this one is a String. It is therefore written and read with
     * writeString and readString, not writeInt and readInt.
     */
    @SerializedName("multiDayEventId")
    private String multiDayEventId;
    @SerializedName("id")
    private int id;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdOn")
    private String createdOn;
    @SerializedName("modifiedOn")
    private String modifiedOn;
    @SerializedName("organizationId")
    private int organizationId;

    // Parcelable implementation
    protected InternalTransactionDetail(Parcel in) {
        internalTransactionId = in.readInt();
        eventDetailId = in.readInt();
        // readString returns null when writeString was given null, so a missing string survives
        // the round trip as null rather than becoming empty.
        eventDetailName = in.readString();
        requestedById = in.readInt();
        departmentId = in.readInt();
        departmentName = in.readString();
        subDepartmentId = in.readInt();
        subDepartmentName = in.readString();
        requestedBy = in.readString();
        requestSentTo = in.readString();
        dispatchedDepartmentId = in.readInt();
        dispatchedDepartmentName = in.readString();
        deliveredON = in.readString();
        masterComment = in.readString();
        statusId = in.readInt();
        transactionMappingId = in.readInt();
        stockId = in.readInt();
        stockName = in.readString();
        quantity = in.readFloat();
        unitPrice = in.readFloat();
        comment = in.readString();
        projectCode = in.readString();
        stockType = in.readInt();
        statusName = in.readString();
        unit = in.readString();
        dispatchedQuantity = in.readFloat();
        receivedQuantity = in.readFloat();
        availabelQuantity = in.readFloat();
        dispatchedOn = in.readString();
        authorizedOn = in.readString();
        approvedOn = in.readString();
        approvedQuantity = in.readFloat();
        eventId = in.readInt();
        projectId = in.readInt();
        isProjectOrEventOrGeneral = in.readString();
        requestCode = in.readString();
        dispatchComment = in.readString();
        receiveComment = in.readString();
        rejectComment = in.readString();
        cancelComment = in.readString();
        // The boolean is stored as one byte, and any nonzero byte reads back as true. It pairs
        // with the 1 or 0 written in writeToParcel.
        isEventRequirementScreen = in.readByte() != 0;
        assigned_Priority = in.readInt();
        priority = in.readString();
        multiDayEventId = in.readString();
        id = in.readInt();
        createdBy = in.readString();
        createdOn = in.readString();
        modifiedOn = in.readString();
        // organizationId is the last value read and must stay the last value written. Any new
        // field has to be added at the same position on both sides.
        organizationId = in.readInt();
    }

    /**
     * Android finds this public static field by name when it unparcels the class. Removing or
     * renaming it makes unparceling fail at runtime.
     */
    public static final Creator<InternalTransactionDetail> CREATOR = new Creator<InternalTransactionDetail>() {
        @Override
        public InternalTransactionDetail createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads every field in order.
            return new InternalTransactionDetail(in);
        }

        @Override
        public InternalTransactionDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel machinery then
            // fills with unparceled instances.
            return new InternalTransactionDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened data contains no file descriptors, which holds because
        // every field is a primitive or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(internalTransactionId);
        dest.writeInt(eventDetailId);
        // writeString accepts null, so unset string fields need no guard before being written.
        dest.writeString(eventDetailName);
        dest.writeInt(requestedById);
        dest.writeInt(departmentId);
        dest.writeString(departmentName);
        dest.writeInt(subDepartmentId);
        dest.writeString(subDepartmentName);
        dest.writeString(requestedBy);
        dest.writeString(requestSentTo);
        dest.writeInt(dispatchedDepartmentId);
        dest.writeString(dispatchedDepartmentName);
        dest.writeString(deliveredON);
        dest.writeString(masterComment);
        dest.writeInt(statusId);
        dest.writeInt(transactionMappingId);
        dest.writeInt(stockId);
        dest.writeString(stockName);
        // Float fields use writeFloat. Their reads in the constructor must be readFloat at the
        // same position, or the bytes would be taken as a different type.
        dest.writeFloat(quantity);
        dest.writeFloat(unitPrice);
        dest.writeString(comment);
        dest.writeString(projectCode);
        dest.writeInt(stockType);
        dest.writeString(statusName);
        dest.writeString(unit);
        dest.writeFloat(dispatchedQuantity);
        dest.writeFloat(receivedQuantity);
        dest.writeFloat(availabelQuantity);
        dest.writeString(dispatchedOn);
        dest.writeString(authorizedOn);
        dest.writeString(approvedOn);
        dest.writeFloat(approvedQuantity);
        dest.writeInt(eventId);
        dest.writeInt(projectId);
        dest.writeString(isProjectOrEventOrGeneral);
        dest.writeString(requestCode);
        dest.writeString(dispatchComment);
        dest.writeString(receiveComment);
        dest.writeString(rejectComment);
        dest.writeString(cancelComment);
        // The Parcel version used here has no boolean write, so the flag is encoded as 1 for true
        // and 0 for false.
        dest.writeByte((byte) (isEventRequirementScreen ? 1 : 0));
        dest.writeInt(assigned_Priority);
        dest.writeString(priority);
        dest.writeString(multiDayEventId);
        dest.writeInt(id);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(modifiedOn);
        // Last write. The Parcel constructor reads organizationId last to match.
        dest.writeInt(organizationId);
    }

    // Getters and Setters

    public int getInternalTransactionId() {
        return internalTransactionId;
    }

    public void setInternalTransactionId(int internalTransactionId) {
        this.internalTransactionId = internalTransactionId;
    }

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

    public int getRequestedById() {
        return requestedById;
    }

    public void setRequestedById(int requestedById) {
        this.requestedById = requestedById;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getSubDepartmentId() {
        return subDepartmentId;
    }

    public void setSubDepartmentId(int subDepartmentId) {
        this.subDepartmentId = subDepartmentId;
    }

    public String getSubDepartmentName() {
        return subDepartmentName;
    }

    public void setSubDepartmentName(String subDepartmentName) {
        this.subDepartmentName = subDepartmentName;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getRequestSentTo() {
        return requestSentTo;
    }

    public void setRequestSentTo(String requestSentTo) {
        this.requestSentTo = requestSentTo;
    }

    public int getDispatchedDepartmentId() {
        return dispatchedDepartmentId;
    }

    public void setDispatchedDepartmentId(int dispatchedDepartmentId) {
        this.dispatchedDepartmentId = dispatchedDepartmentId;
    }

    public String getDispatchedDepartmentName() {
        return dispatchedDepartmentName;
    }

    public void setDispatchedDepartmentName(String dispatchedDepartmentName) {
        this.dispatchedDepartmentName = dispatchedDepartmentName;
    }

    public String getDeliveredON() {
        return deliveredON;
    }

    public void setDeliveredON(String deliveredON) {
        this.deliveredON = deliveredON;
    }

    public String getMasterComment() {
        return masterComment;
    }

    public void setMasterComment(String masterComment) {
        this.masterComment = masterComment;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getTransactionMappingId() {
        return transactionMappingId;
    }

    public void setTransactionMappingId(int transactionMappingId) {
        this.transactionMappingId = transactionMappingId;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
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
     * Accepts any float, including negative values or NaN. Nothing here checks it against the
     * approved, dispatched or received quantities.
     */
    public void setQuantity(float quantity) {
        this.quantity = quantity;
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

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getDispatchedQuantity() {
        return dispatchedQuantity;
    }

    /**
     * Stored independently of quantity and approvedQuantity. No relation between these amounts is
     * enforced by this class.
     */
    public void setDispatchedQuantity(float dispatchedQuantity) {
        this.dispatchedQuantity = dispatchedQuantity;
    }

    public float getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(float receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    /**
     * The accessor keeps the same spelling as the field and JSON key, so callers must use this
     * exact name.
     */
    public float getAvailabelQuantity() {
        return availabelQuantity;
    }

    /**
     * Like the other quantity setters, this performs no range check.
     */
    public void setAvailabelQuantity(float availabelQuantity) {
        this.availabelQuantity = availabelQuantity;
    }

    public String getDispatchedOn() {
        return dispatchedOn;
    }

    public void setDispatchedOn(String dispatchedOn) {
        this.dispatchedOn = dispatchedOn;
    }

    public String getAuthorizedOn() {
        return authorizedOn;
    }

    public void setAuthorizedOn(String authorizedOn) {
        this.authorizedOn = authorizedOn;
    }

    public String getApprovedOn() {
        return approvedOn;
    }

    public void setApprovedOn(String approvedOn) {
        this.approvedOn = approvedOn;
    }

    public float getApprovedQuantity() {
        return approvedQuantity;
    }

    public void setApprovedQuantity(float approvedQuantity) {
        this.approvedQuantity = approvedQuantity;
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

    /**
     * Returns whatever text the JSON supplied. No set of allowed values is checked here.
     */
    public String getIsProjectOrEventOrGeneral() {
        return isProjectOrEventOrGeneral;
    }

    public void setIsProjectOrEventOrGeneral(String isProjectOrEventOrGeneral) {
        this.isProjectOrEventOrGeneral = isProjectOrEventOrGeneral;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getDispatchComment() {
        return dispatchComment;
    }

    public void setDispatchComment(String dispatchComment) {
        this.dispatchComment = dispatchComment;
    }

    public String getReceiveComment() {
        return receiveComment;
    }

    public void setReceiveComment(String receiveComment) {
        this.receiveComment = receiveComment;
    }

    public String getRejectComment() {
        return rejectComment;
    }

    public void setRejectComment(String rejectComment) {
        this.rejectComment = rejectComment;
    }

    public String getCancelComment() {
        return cancelComment;
    }

    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    /**
     * The getter for this boolean uses the is prefix and takes its name from the field itself.
     */
    public boolean isEventRequirementScreen() {
        return isEventRequirementScreen;
    }

    /**
     * The parameter drops the is prefix, so the assignment needs no this qualifier to tell the
     * field and parameter apart.
     */
    public void setEventRequirementScreen(boolean eventRequirementScreen) {
        isEventRequirementScreen = eventRequirementScreen;
    }

    /**
     * The underscore in the name matches the JSON key assigned_Priority. This int is held
     * separately from the String priority field, and nothing keeps the two in step.
     */
    public int getAssigned_Priority() {
        return assigned_Priority;
    }

    public void setAssigned_Priority(int assigned_Priority) {
        this.assigned_Priority = assigned_Priority;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getMultiDayEventId() {
        return multiDayEventId;
    }

    public void setMultiDayEventId(String multiDayEventId) {
        this.multiDayEventId = multiDayEventId;
    }

    /**
     * id is a separate field from internalTransactionId, with its own JSON key. Nothing in this
     * class keeps the two equal.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    /**
     * The value set here is carried through parceling as the final int in the sequence.
     */
    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }
}
