/*
 * Holds one ticket record as plain fields that Gson fills from JSON, and writes back to JSON,
 * under the key named in each @SerializedName. Android can also pass the record between components
 * as a Parcelable. Most getters and setters read or write their own field directly, with no checks
 * and no derived values. Parceling runs through writeToParcel and the Parcel constructor, which
 * must visit the same fields in the same order with the same types, and CREATOR hands each parcel
 * to that constructor. Two more constructors build objects by hand, and each leaves any field it
 * does not name at its Java default.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson creates instances through the public no-arg constructor, so every field starts at null, 0,
 * 0.0 or false, and a key missing from the JSON leaves that default in place. Gson reads and
 * writes the fields themselves by reflection, so the accessor names below do not affect the JSON
 * key names.
 */
public class Tickets implements Parcelable
{
    /**
     * An int taken from key unRespondedDay. It is not part of the parcel, so a ticket rebuilt from
     * a Parcel holds 0 here whatever the original held.
     */
    @SerializedName("unRespondedDay")
    private int unRespondedDay;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    /**
     * A list of the same type, so Gson parses each element recursively with the same key mapping.
     * An empty JSON array gives an empty list and a missing key leaves null. The list is not
     * written to the parcel, so it comes back null after a Parcel round trip.
     */
    @SerializedName("ticketWithReplaceStatusDetail")
    private ArrayList<Tickets> ticketWithReplaceStatusDetail;
    /**
     * Kept apart from dueDate and dueDateVendor, each of which is filled only from its own JSON
     * key. The full constructor sets this field, not dueDate.
     */
    @SerializedName("due_Date")
    private String due_Date;
    /**
     * Held as a String, unlike the int identifiers such as dep_Id and cat_Id. The full constructor
     * also takes it as a String.
     */
    @SerializedName("assigned_TeamId")
    private String assigned_TeamId;

    /**
     * Declared early here but written late in the parcel, just after incidentRefId, so the parcel
     * order does not follow the field order of this class.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("subject")
    private String subject;

    @SerializedName("description")
    private String description;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("location")
    private String location;
    @SerializedName("ticket_Number")
    private String ticket_Number;
    /**
     * The text form of the priority comes from its own key. Nothing in this class keeps it in step
     * with the int priority, so setting one leaves the other unchanged.
     */
    @SerializedName("strPriority")
    private String strPriority;
    /**
     * Filled independently of the int status field. A ticket built by the full constructor has
     * status set and strStatus still null.
     */
    @SerializedName("strStatus")
    private String strStatus;

    /**
     * Sets only the ticket number and the two part name/number pairs. Every other field keeps its
     * default, so for example id is 0 and subject is null, and Gson output of such an object still
     * carries those primitive defaults.
     */
    public Tickets(String ticket_Number, String partName,String partNumber, String replacedPartName,String replacedPartNumber) {
        this.ticket_Number=ticket_Number;
        this.partName = partName;
        this.partNumber = partNumber;
        this.replacedPartName = replacedPartName;
        this.replacedPartNumber = replacedPartNumber;
        // Set to 0 regardless of the caller, since this constructor takes no repId argument. The
        // assignment only restates the int default.
        this.repId=0;
    }

    /**
     * Separate key from createdOn_String, and Gson fills each only from its own key. The full
     * constructor copies one argument into both fields.
     */
    @SerializedName("createdOn")
    private String createdOn;

    /**
     * The full constructor fills this field from the same createdOn argument, so after that
     * constructor the two fields hold equal strings.
     */
    @SerializedName("createdOn_String")
    private String createdOn_String;

    /**
     * Distinct from modifiedOn1, which has its own key. The full constructor sets this field from
     * its createdOn argument, not from a modified value.
     */
    @SerializedName("modifiedOn")
    private String modifiedOn;
    @SerializedName("modifiedBy")
    private String modifiedBy;
    @SerializedName("assigned_By")
    private String assigned_By;
    @SerializedName("priority")
    private int priority;
    @SerializedName("status")
    private int status;
    /**
     * The annotation still binds to the boolean below despite the blank line, because an
     * annotation applies to the next declaration.
     */
    @SerializedName("replaced")

    private boolean replaced;
    /**
     * Written to and read from the parcel in third place, right after replaced and subject, unlike
     * the due_Date field.
     */
    @SerializedName("dueDate")
    private String dueDate;
    @SerializedName("completedDate")
    private String completedDate;

    /**
     * Travels in the parcel right after completedDate. It is otherwise independent of modifiedOn.
     */
    @SerializedName("modifiedOn1")
    private String modifiedOn1;
    @SerializedName("assigned_To")
    private String assigned_To;

    /**
     * Name/id pairs such as department and dep_Id are separate fields with separate keys. Setting
     * one does not update the other. The full constructor sets only the ids, so the names stay
     * null on objects built that way.
     */
    @SerializedName("department")
    private String department;
    @SerializedName("dep_Id")
    private int dep_Id;
    @SerializedName("category")
    private String category;
    @SerializedName("cat_Id")
    private int cat_Id;
    @SerializedName("section_Name")
    private String section_Name;
    @SerializedName("section_Id")
    private int section_Id;
    @SerializedName("floor_Name")
    private String floor_Name;
    @SerializedName("floor_Id")
    private int floor_Id;
    @SerializedName("quadrantName")
    private String quadrantName;
    @SerializedName("quadrantID")
    private int quadrantID;
    @SerializedName("zone_Name")
    private String zone_Name;
    @SerializedName("zone_Id")
    private int zone_Id;

    /**
     * Kept as one raw string exactly as received; this class does not split it into separate
     * names.
     */
    @SerializedName("certificateFileNames")
    private String certificateFileNames;
    @SerializedName("eventPEAPsSubmission_Id")
    private int eventPEAPsSubmission_Id;
    @SerializedName("pEAPsChecklistId")
    private int pEAPsChecklistId;
    @SerializedName("sub_CategoryId")
    private int sub_CategoryId;
    @SerializedName("subCategory")
    private String subCategory;


    /**
     * Not written to the parcel, so it is null after unparceling.
     */
    @SerializedName("eventStartDate")
    private String eventStartDate;

    /**
     * Not written to the parcel, unlike confirmedIssueId and confirmedIssueDescription, so it is
     * null after unparceling.
     */
    @SerializedName("confirmedIssue")
    private String confirmedIssue;

    @SerializedName("confirmedIssueId")
    private String confirmedIssueId;
    @SerializedName("actionTakenId")
    private String actionTakenId;

    @SerializedName("actionTakenName")
    private String actionTakenName;

    @SerializedName("confirmedIssueDescription")
    private String confirmedIssueDescription;

    /**
     * Not part of the parcel either, so it comes back null from a Parcel round trip.
     */
    @SerializedName("ticketFrom")
    private String ticketFrom;

    /**
     * The two cost doubles are the last values in the parcel. A field added to parceling should be
     * appended after them in both writeToParcel and the Parcel constructor so that the two sides
     * stay aligned.
     */
    @SerializedName("projectedCost")
    private double projectedCost;

    @SerializedName("actualCost")
    private double actualCost;



    public double getProjectedCost() {
        return projectedCost;
    }

    public void setProjectedCost(double projectedCost) {
        this.projectedCost = projectedCost;
    }

    public double getActualCost() {
        return actualCost;
    }

    public void setActualCost(double actualCost) {
        this.actualCost = actualCost;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getConfirmedIssue() {
        return confirmedIssue;
    }


    public String getActionTakenName() {
        return actionTakenName;
    }

    public void setActionTakenName(String actionTakenName) {
        this.actionTakenName = actionTakenName;
    }

    public void setConfirmedIssue(String confirmedIssue) {
        this.confirmedIssue = confirmedIssue;
    }

    public String getConfirmedIssueId() {
        return confirmedIssueId;
    }

    public void setConfirmedIssueId(String confirmedIssueId) {
        this.confirmedIssueId = confirmedIssueId;
    }

    public String getActionTakenId() {
        return actionTakenId;
    }

    public void setActionTakenId(String actionTakenId) {
        this.actionTakenId = actionTakenId;
    }

    public String getConfirmedIssueDescription() {
        return confirmedIssueDescription;
    }

    public void setConfirmedIssueDescription(String confirmedIssueDescription) {
        this.confirmedIssueDescription = confirmedIssueDescription;
    }

    /**
     * Returns the stored string unchanged, with no parsing.
     */
    public String getCertificateFileNames() {
        return certificateFileNames;
    }

    public void setCertificateFileNames(String certificateFileNames) {
        this.certificateFileNames = certificateFileNames;
    }

    /**
     * The text form of the vendor status. The int vendorStatus below is filled from a separate key
     * and is never derived from it here.
     */
    @SerializedName("strVendorStatus")
    private String strVendorStatus;
    @SerializedName("vendorStatus")
    private int vendorStatus;
    @SerializedName("assigned_TeamName")
    private String assigned_TeamName;
    @SerializedName("assigned_By_Name")
    private String assigned_By_Name;
    @SerializedName("createdBy_Name")
    private String createdBy_Name;
    @SerializedName("assigned_On")
    private String assigned_On;
    @SerializedName("assigned_To_Name")
    private String assigned_To_Name;

    @SerializedName("issueType")
    private String issueType;
    @SerializedName("issueCategory")
    private String issueCategory;
    @SerializedName("issueType_Id")
    private int issueType_Id;
    @SerializedName("issueCategory_Id")
    private int issueCategory_Id;
    /**
     * Two distinct keys that differ only by an underscore. assigned_Priority is the int the full
     * constructor sets, while assignedPriority is filled only from JSON or by its setter.
     */
    @SerializedName("assigned_Priority")
    private int assigned_Priority;
    @SerializedName("assignedPriority")
    private String assignedPriority;
    @SerializedName("photo")
    private String photo;
    @SerializedName("source")
    private int source;
    @SerializedName("partName")
    private String partName;
    @SerializedName("partNumber")
    private String partNumber;
    @SerializedName("replacedPartName")
    private String replacedPartName;
    @SerializedName("replacedPartNumber")
    private String replacedPartNumber;
    @SerializedName("repId")
    private int repId;
    @SerializedName("vendorId")
    private int vendorId;
    /**
     * Gson matches the JSON key to this field name, so the key keeps the "is" prefix even though
     * the accessors are isExternalUserType() and setExternalUserType().
     */
    @SerializedName("isExternalUserType")
    private boolean isExternalUserType;
    @SerializedName("vendorName")
    private String vendorName;
    /**
     * Held as one string rather than a list. The full constructor passes it through unchanged.
     */
    @SerializedName("deleteIds")
    private String deleteIds;
    /**
     * Same "is" prefix pattern as isExternalUserType. The key is isPost while the accessors are
     * isPost() and setPost().
     */
    @SerializedName("isPost")
    private boolean isPost;
    @SerializedName("dueDateVendor")
    private String dueDateVendor;
    /**
     * The boolean flag and the text strChargeable come from separate keys, and neither is computed
     * from the other in this class.
     */
    @SerializedName("isChargeable")
    private boolean isChargeable;
    /**
     * cost and costToVendor are doubles parceled with writeDouble and readDouble in the same
     * relative positions on both sides.
     */
    @SerializedName("cost")
    private double cost;
    @SerializedName("invoiceDocumentName")
    private String invoiceDocumentName;
    @SerializedName("invoiceDocumentUrl")
    private String invoiceDocumentUrl;
    @SerializedName("jobOrderDocumentName")
    private String jobOrderDocumentName;
    @SerializedName("costToVendor")
    private double costToVendor;
    @SerializedName("isExternal")
    private boolean isExternal;
    @SerializedName("jobOrderDocumentUrl")
    private String jobOrderDocumentUrl;
    @SerializedName("statusFilter")
    private String statusFilter;
    @SerializedName("deviation")
    private int deviation;
    @SerializedName("eventDetailId")
    private int eventDetailId;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("strChargeable")
    private String strChargeable;
    @SerializedName("incidentRefId")
    private int incidentRefId;

    /**
     * Needed by Gson and by callers that fill a ticket through setters. The empty body leaves
     * every field at its default until set.
     */
    public Tickets() {
    }


    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public String getModifiedOn1() {
        return modifiedOn1;
    }

    public void setModifiedOn1(String modifiedOn1) {
        this.modifiedOn1 = modifiedOn1;
    }

    public String getTicket_Number() {
        return ticket_Number;
    }

    public void setTicket_Number(String ticket_Number) {
        this.ticket_Number = ticket_Number;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public int getDep_Id() {
        return dep_Id;
    }

    public void setDep_Id(int dep_Id) {
        this.dep_Id = dep_Id;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getCat_Id() {
        return cat_Id;
    }

    public void setCat_Id(int cat_Id) {
        this.cat_Id = cat_Id;
    }

    public int getSection_Id() {
        return section_Id;
    }

    public void setSection_Id(int section_Id) {
        this.section_Id = section_Id;
    }

    public String getSection_Name() {
        return section_Name;
    }

    public void setSection_Name(String section_Name) {
        this.section_Name = section_Name;
    }

    public int getFloor_Id() {
        return floor_Id;
    }

    public void setFloor_Id(int floor_Id) {
        this.floor_Id = floor_Id;
    }

    public String getFloor_Name() {
        return floor_Name;
    }

    public void setFloor_Name(String floor_Name) {
        this.floor_Name = floor_Name;
    }

    public int getQuadrantID() {
        return quadrantID;
    }

    public void setQuadrantID(int quadrantID) {
        this.quadrantID = quadrantID;
    }

    public String getQuadrantName() {
        return quadrantName;
    }

    public void setQuadrantName(String quadrantName) {
        this.quadrantName = quadrantName;
    }

    public int getZone_Id() {
        return zone_Id;
    }

    public void setZone_Id(int zone_Id) {

    }

    public String getZone_Name() {
        return zone_Name;
    }

    public void setZone_Name(String zone_Name) {
        this.zone_Name = zone_Name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getStrPriority() {
        return strPriority;
    }

    public void setStrPriority(String strPriority) {
        this.strPriority = strPriority;
    }

    public String getAssigned_To() {
        return assigned_To;
    }

    public void setAssigned_To(String assigned_To) {
        this.assigned_To = assigned_To;
    }

    public String getAssigned_By() {
        return assigned_By;
    }

    public void setAssigned_By(String assigned_By) {
        this.assigned_By = assigned_By;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public int getIssueType_Id() {
        return issueType_Id;
    }

    public void setIssueType_Id(int issueType_Id) {
        this.issueType_Id = issueType_Id;
    }

    public String getIssueCategory() {
        return issueCategory;
    }

    public void setIssueCategory(String issueCategory) {
        this.issueCategory = issueCategory;
    }

    public String getStrVendorStatus() {
        return strVendorStatus;
    }

    public void setStrVendorStatus(String strVendorStatus) {
        this.strVendorStatus = strVendorStatus;
    }

    public int getVendorStatus() {
        return vendorStatus;
    }

    public void setVendorStatus(int vendorStatus) {
        this.vendorStatus = vendorStatus;
    }

    public int getIssueCategory_Id() {
        return issueCategory_Id;
    }

    public void setIssueCategory_Id(int issueCategory_Id) {
        this.issueCategory_Id = issueCategory_Id;
    }

    public int getAssigned_Priority() {
        return assigned_Priority;
    }

    public void setAssigned_Priority(int assigned_Priority) {
        this.assigned_Priority = assigned_Priority;
    }

    public String getAssignedPriority() {
        return assignedPriority;
    }

    public void setAssignedPriority(String assignedPriority) {
        this.assignedPriority = assignedPriority;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {

    }

    public int getEventPEAPsSubmission_Id() {
        return eventPEAPsSubmission_Id;
    }

    public void setEventPEAPsSubmission_Id(int eventPEAPsSubmission_Id) {
        this.eventPEAPsSubmission_Id = eventPEAPsSubmission_Id;
    }

    public int getPEAPsChecklistId() {
        return pEAPsChecklistId;
    }

    public void setPEAPsChecklistId(int pEAPsChecklistId) {
        this.pEAPsChecklistId = pEAPsChecklistId;
    }

    public int getSub_CategoryId() {
        return sub_CategoryId;
    }

    public void setSub_CategoryId(int sub_CategoryId) {
        this.sub_CategoryId = sub_CategoryId;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getReplacedPartName() {
        return replacedPartName;
    }

    public void setReplacedPartName(String replacedPartName) {
        this.replacedPartName = replacedPartName;
    }

    public String getReplacedPartNumber() {
        return replacedPartNumber;
    }

    public void setReplacedPartNumber(String replacedPartNumber) {
        this.replacedPartNumber = replacedPartNumber;
    }

    public int getRepId() {
        return repId;
    }

    public void setRepId(int repId) {
        this.repId = repId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Uses the JavaBeans boolean style. Gson ignores the method and reads the field directly.
     */
    public boolean isExternalUserType() {
        return isExternalUserType;
    }

    /**
     * Writes the field isExternalUserType. The parameter drops the "is" prefix, so no this.
     * qualifier is needed.
     */
    public void setExternalUserType(boolean externalUserType) {
        isExternalUserType = externalUserType;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getDeleteIds() {
        return deleteIds;
    }

    public void setDeleteIds(String deleteIds) {
        this.deleteIds = deleteIds;
    }

    public String getDueDateVendor() {
        return dueDateVendor;
    }

    public void setDueDateVendor(String dueDateVendor) {
        this.dueDateVendor = dueDateVendor;
    }

    /**
     * Returns the flag only; it does not consult strChargeable.
     */
    public boolean isChargeable() {
        return isChargeable;
    }

    public void setChargeable(boolean chargeable) {
        isChargeable = chargeable;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getInvoiceDocumentName() {
        return invoiceDocumentName;
    }

    public void setInvoiceDocumentName(String invoiceDocumentName) {
        this.invoiceDocumentName = invoiceDocumentName;
    }

    public String getJobOrderDocumentName() {
        return jobOrderDocumentName;
    }

    public void setJobOrderDocumentName(String jobOrderDocumentName) {
        this.jobOrderDocumentName = jobOrderDocumentName;
    }

    public double getCostToVendor() {
        return costToVendor;
    }

    public void setCostToVendor(double costToVendor) {
        this.costToVendor = costToVendor;
    }

    public boolean isExternal() {
        return isExternal;
    }

    public void setExternal(boolean external) {
        isExternal = external;
    }

    public String getInvoiceDocumentUrl() {
        return invoiceDocumentUrl;
    }

    public void setInvoiceDocumentUrl(String invoiceDocumentUrl) {
        this.invoiceDocumentUrl = invoiceDocumentUrl;
    }

    public String getJobOrderDocumentUrl() {
        return jobOrderDocumentUrl;
    }

    public void setJobOrderDocumentUrl(String jobOrderDocumentUrl) {
        this.jobOrderDocumentUrl = jobOrderDocumentUrl;
    }

    public String getStatusFilter() {
        return statusFilter;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    public int getDeviation() {
        return deviation;
    }

    public void setDeviation(int deviation) {
        this.deviation = deviation;
    }

    public int getEventDetailId() {
        return eventDetailId;
    }

    public void setEventDetailId(int eventDetailId) {
        this.eventDetailId = eventDetailId;
    }


    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getStrChargeable() {
        return strChargeable;
    }

    public void setStrChargeable(String strChargeable) {
        this.strChargeable = strChargeable;
    }

    public int getIncidentRefId() {
        return incidentRefId;
    }

    public void setIncidentRefId(int incidentRefId) {
        this.incidentRefId = incidentRefId;
    }



    public String getAssigned_To_Name() {
        return assigned_To_Name;
    }

    public void setAssigned_To_Name(String assigned_To_Name) {
        this.assigned_To_Name = assigned_To_Name;
    }


    public String getAssigned_By_Name() {
        return assigned_By_Name;
    }

    public void setAssigned_By_Name(String assigned_By_Name) {
        this.assigned_By_Name = assigned_By_Name;
    }

    public String getCreatedBy_Name() {
        return createdBy_Name;
    }

    public void setCreatedBy_Name(String createdBy_Name) {
        this.createdBy_Name = createdBy_Name;
    }

    public String getAssigned_On() {
        return assigned_On;
    }

    public void setAssigned_On(String assigned_On) {
        this.assigned_On = assigned_On;
    }

    public String getDue_Date() {
        return due_Date;
    }

    public void setDue_Date(String due_Date) {
        this.due_Date = due_Date;
    }

    public String getCreatedOn_String() {
        return createdOn_String;
    }

    public void setCreatedOn_String(String createdOn_String) {
        this.createdOn_String = createdOn_String;
    }

    public String getAssigned_TeamId() {
        return assigned_TeamId;
    }

    public void setAssigned_TeamId(String assigned_TeamId) {
        this.assigned_TeamId = assigned_TeamId;
    }

    public String getAssigned_TeamName() {
        return assigned_TeamName;
    }

    public void setAssigned_TeamName(String assigned_TeamName) {
        this.assigned_TeamName = assigned_TeamName;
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

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes elements
     * changes this ticket's list.
     */
    public ArrayList<Tickets> getTicketWithReplaceStatusDetail() {
        return ticketWithReplaceStatusDetail;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * up in this ticket, and passing null clears it.
     */
    public void setTicketWithReplaceStatusDetail(ArrayList<Tickets> ticketWithReplaceStatusDetail) {
        this.ticketWithReplaceStatusDetail = ticketWithReplaceStatusDetail;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }


    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }


    public int getUnRespondedDay() {
        return unRespondedDay;
    }

    public void setUnRespondedDay(int unRespondedDay) {
        this.unRespondedDay = unRespondedDay;
    }

    public String getTicketFrom() {
        return ticketFrom;
    }

    public void setTicketFrom(String ticketFrom) {
        this.ticketFrom = ticketFrom;
    }




    /**
     * Reflects the field filled by Gson or by setReplaced. After unparceling it holds the first
     * byte read from the Parcel.
     */
    public boolean isReplaced() {
        return replaced;

    }

    public void setReplaced(boolean replaced) {
        this.replaced = replaced;
    }




    /**
     * Restores a ticket by reading values in exactly the order writeToParcel wrote them. A Parcel
     * carries no field names, so moving one read or changing its type shifts every later value.
     * For example, a readInt placed where writeString was used lands the wrong data in that field
     * and in all fields after it. Fields not read here keep their defaults.
     */
    protected Tickets(Parcel in) {
        // Booleans travel as one byte each. Any non-zero byte reads back as true, which matches
        // the 1 or 0 written on the other side.
        replaced = in.readByte() != 0;
        subject = in.readString();
        dueDate = in.readString();
        completedDate = in.readString();
        modifiedOn1 = in.readString();
        // A string written as null by writeString is read back as null by readString, so optional
        // text fields survive the round trip unchanged.
        ticket_Number = in.readString();
        location = in.readString();
        dep_Id = in.readInt();
        department = in.readString();
        cat_Id = in.readInt();
        category = in.readString();
        section_Id = in.readInt();
        section_Name = in.readString();
        floor_Id = in.readInt();
        floor_Name = in.readString();
        quadrantID = in.readInt();
        quadrantName = in.readString();
        zone_Id = in.readInt();
        zone_Name = in.readString();
        status = in.readInt();
        strStatus = in.readString();
        priority = in.readInt();
        strPriority = in.readString();
        assigned_To = in.readString();
        assigned_By = in.readString();
        assigned_To_Name = in.readString();
        assigned_By_Name = in.readString();
        createdBy_Name = in.readString();
        assigned_On = in.readString();
        due_Date = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        createdOn_String = in.readString();
        assigned_TeamId = in.readString();
        assigned_TeamName = in.readString();
        description = in.readString();
        issueType = in.readString();
        issueType_Id = in.readInt();
        issueCategory = in.readString();
        issueCategory_Id = in.readInt();
        assigned_Priority = in.readInt();
        assignedPriority = in.readString();
        photo = in.readString();
        certificateFileNames = in.readString();
        eventPEAPsSubmission_Id = in.readInt();
        pEAPsChecklistId = in.readInt();
        sub_CategoryId = in.readInt();
        subCategory = in.readString();
        source = in.readInt();
        partName = in.readString();
        partNumber = in.readString();
        replacedPartName = in.readString();
        replacedPartNumber = in.readString();
        repId = in.readInt();
        vendorId = in.readInt();
        // Two boolean bytes in a row. Their order must match the two writeByte calls for
        // isExternalUserType and isPost.
        isExternalUserType = in.readByte() != 0;
        isPost = in.readByte() != 0;
        vendorName = in.readString();
        deleteIds = in.readString();
        dueDateVendor = in.readString();
        vendorStatus = in.readInt();
        isChargeable = in.readByte() != 0;
        // Read with readDouble because cost was written with writeDouble. Reading it as an int
        // would misalign every value after it.
        cost = in.readDouble();
        invoiceDocumentName = in.readString();
        jobOrderDocumentName = in.readString();
        costToVendor = in.readDouble();
        isExternal = in.readByte() != 0;
        invoiceDocumentUrl = in.readString();
        jobOrderDocumentUrl = in.readString();
        statusFilter = in.readString();
        deviation = in.readInt();
        eventDetailId = in.readInt();
        eventName = in.readString();
        strVendorStatus = in.readString();
        strChargeable = in.readString();
        incidentRefId = in.readInt();
        // id is read here, after incidentRefId, because that is where writeToParcel puts it.
        id = in.readInt();
        createdOn = in.readString();
        modifiedOn = in.readString();
        createdBy = in.readString();
        modifiedBy = in.readString();
        confirmedIssueId = in.readString();
        actionTakenId = in.readString();
        actionTakenName = in.readString();
        confirmedIssueDescription = in.readString();
        // The last two reads. They must stay the final values consumed so the parcel is fully
        // read.
        projectedCost = in.readDouble();
        actualCost = in.readDouble();
    }

    /**
     * Writes the fields in the fixed order that the Parcel constructor reads back one for one. The
     * flags argument is not used, so the output is the same whether or not the parcel is a return
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true becomes byte 1 and false becomes byte 0. The Parcel constructor treats any non-zero
        // byte as true.
        dest.writeByte((byte) (replaced ? 1 : 0));
        dest.writeString(subject);
        dest.writeString(dueDate);
        dest.writeString(completedDate);
        dest.writeString(modifiedOn1);
        dest.writeString(ticket_Number);
        dest.writeString(location);
        dest.writeInt(dep_Id);
        dest.writeString(department);
        dest.writeInt(cat_Id);
        dest.writeString(category);
        dest.writeInt(section_Id);
        dest.writeString(section_Name);
        dest.writeInt(floor_Id);
        dest.writeString(floor_Name);
        dest.writeInt(quadrantID);
        dest.writeString(quadrantName);
        dest.writeInt(zone_Id);
        dest.writeString(zone_Name);
        dest.writeInt(status);
        dest.writeString(strStatus);
        dest.writeInt(priority);
        dest.writeString(strPriority);
        dest.writeString(assigned_To);
        dest.writeString(assigned_By);
        dest.writeString(assigned_To_Name);
        dest.writeString(assigned_By_Name);
        dest.writeString(createdBy_Name);
        dest.writeString(assigned_On);
        dest.writeString(due_Date);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(createdOn_String);
        dest.writeString(assigned_TeamId);
        dest.writeString(assigned_TeamName);
        dest.writeString(description);
        dest.writeString(issueType);
        dest.writeInt(issueType_Id);
        dest.writeString(issueCategory);
        dest.writeInt(issueCategory_Id);
        dest.writeInt(assigned_Priority);
        dest.writeString(assignedPriority);
        // photo is written from whatever the field holds, which is the value from JSON, the full
        // constructor or the Parcel constructor.
        dest.writeString(photo);
        dest.writeString(certificateFileNames);
        dest.writeInt(eventPEAPsSubmission_Id);
        dest.writeInt(pEAPsChecklistId);
        dest.writeInt(sub_CategoryId);
        dest.writeString(subCategory);
        dest.writeInt(source);
        dest.writeString(partName);
        dest.writeString(partNumber);
        dest.writeString(replacedPartName);
        dest.writeString(replacedPartNumber);
        dest.writeInt(repId);
        dest.writeInt(vendorId);
        dest.writeByte((byte) (isExternalUserType ? 1 : 0));
        dest.writeByte((byte) (isPost ? 1 : 0));
        dest.writeString(vendorName);
        dest.writeString(deleteIds);
        dest.writeString(dueDateVendor);
        dest.writeInt(vendorStatus);
        dest.writeByte((byte) (isChargeable ? 1 : 0));
        dest.writeDouble(cost);
        dest.writeString(invoiceDocumentName);
        dest.writeString(jobOrderDocumentName);
        dest.writeDouble(costToVendor);
        dest.writeByte((byte) (isExternal ? 1 : 0));
        dest.writeString(invoiceDocumentUrl);
        dest.writeString(jobOrderDocumentUrl);
        dest.writeString(statusFilter);
        dest.writeInt(deviation);
        dest.writeInt(eventDetailId);
        dest.writeString(eventName);
        dest.writeString(strVendorStatus);
        dest.writeString(strChargeable);
        dest.writeInt(incidentRefId);
        // id goes after incidentRefId. The Parcel constructor reads it at the same point, so
        // moving one side alone breaks the other.
        dest.writeInt(id);
        dest.writeString(createdOn);
        dest.writeString(modifiedOn);
        dest.writeString(createdBy);
        dest.writeString(modifiedBy);
        dest.writeString(confirmedIssueId);
        dest.writeString(actionTakenId);
        dest.writeString(actionTakenName);
        dest.writeString(confirmedIssueDescription);
        // The doubles close the parcel. New entries belong after these on both sides.
        dest.writeDouble(projectedCost);
        dest.writeDouble(actualCost);
    }

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when it rebuilds a ticket from a Parcel,
     * for example from an Intent extra or a Bundle.
     */
    public static final Creator<Tickets> CREATOR = new Creator<Tickets>() {
        @Override
        public Tickets createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the values in writeToParcel
            // order.
            return new Tickets(in);
        }

        @Override
        public Tickets[] newArray(int size) {
            // The returned array has the requested length with every slot null, so the caller
            // fills each element.
            return new Tickets[size];
        }
    };


    /**
     * Sets many fields in one call, and some fields take the same argument. modifiedBy also
     * becomes assigned_By, and createdOn also fills createdOn_String, assigned_On and modifiedOn.
     * Text fields such as strStatus, department and category, and all cost fields, are left at
     * their defaults. For example, passing createdOn "X" leaves all four date fields equal to "X".
     */
    public Tickets(int id, String subject, int dep_Id, int cat_Id, int section_Id, int floor_Id, int zone_Id,
                   int status, String assigned_To, String due_Date, String startDate, String endDate, String assigned_TeamId,
                   String description, int issueType_Id, int assigned_Priority, String photo, int sub_CategoryId,
                   int vendorId, int source, String ticket_Number, int repId, String partName, String partNumber,
                   String replacedPartName, String replacedPartNumber, String deleteIds, int eventDetailId,
                   int incidentRefId, String createdBy, String modifiedBy, String assigned_By_Name, String createdOn) {
        this.id = id;
        this.subject = subject;
        this.dep_Id = dep_Id;
        this.cat_Id = cat_Id;
        this.section_Id = section_Id;
        this.floor_Id = floor_Id;
        this.zone_Id = zone_Id;
        this.status = status;
        this.assigned_To = assigned_To;
        this.due_Date = due_Date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.assigned_TeamId = assigned_TeamId;
        this.description = description;
        this.issueType_Id = issueType_Id;
        this.assigned_Priority = assigned_Priority;
        this.photo = photo;
        this.sub_CategoryId = sub_CategoryId;
        this.vendorId = vendorId;
        this.source = source;
        this.ticket_Number = ticket_Number;
        this.repId = repId;
        this.partName = partName;
        this.partNumber = partNumber;
        this.replacedPartName = replacedPartName;
        this.replacedPartNumber = replacedPartNumber;
        this.deleteIds = deleteIds;
        this.eventDetailId = eventDetailId;
        this.incidentRefId = incidentRefId;
        this.createdBy = createdBy;
        this.modifiedBy = modifiedBy;
        // assigned_By takes the modifiedBy argument because there is no separate assigned_By
        // parameter, so after this constructor the two fields are equal.
        this.assigned_By = modifiedBy;
        // Only the display name is taken for the assigner. assigned_By itself comes from
        // modifiedBy on the line above.
        this.assigned_By_Name = assigned_By_Name;
        this.createdOn = createdOn;
        // The same createdOn value fills three more fields. Given "X", createdOn_String,
        // assigned_On and modifiedOn all become "X" as well.
        this.createdOn_String = createdOn;
        this.assigned_On = createdOn;
        this.modifiedOn = createdOn;
    }

}
