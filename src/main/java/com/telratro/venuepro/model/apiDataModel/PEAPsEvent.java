/*
 * Carries one checklist record between the app and JSON. Gson reads and writes each annotated
 * field under the key given in its @SerializedName, so a JSON key must match that string exactly,
 * not the Java field name. Six constructors each fill a different subset of fields for a
 * particular caller. Every field a constructor skips keeps its Java default (0, false or null)
 * until a setter or Gson assigns it. Getters and setters only read or assign one field each, with
 * no checks, conversion or copying. No static state is shared between instances.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No field is final and none is validated, so an instance is freely mutable. Gson, the
 * constructors, the setters and direct writes to the public fields can all change the same value,
 * and the last write wins.
 */
public class PEAPsEvent {

    @SerializedName("employeeID")
    private int employeeID;

    /**
     * No constructor sets qrCode, so it only gets a value through Gson or setQrCode.
     */
    @SerializedName("qrCode")
    private String qrCode;

    @SerializedName("eventDetailsID")
    private int eventDetailsID;

    @SerializedName("peaPsRulesID")
    private int peaPsRulesID;

    @SerializedName("peaPsChecklistId")
    private int peaPsChecklistId;

    @SerializedName("applicableFor")
    private int applicableFor;

    @SerializedName("sectionID")
    private int sectionID;

    @SerializedName("floorID")
    private int floorID;

    @SerializedName("allocation_ZoneID")
    private int allocation_ZoneID;

    @SerializedName("comments")
    private String comments;

    /**
     * No constructor sets submittedOn either. Like the other time fields it is kept as raw text
     * and never parsed here.
     */
    @SerializedName("submittedOn")
    private String submittedOn;


    @SerializedName("peaPsItemName")
    private String peaPsItemName;

    @SerializedName("peapsCategory")
    private String peapsCategory;

    @SerializedName("mandatory")
    private int mandatory;

    @SerializedName("priority")
    private int priority;

    @SerializedName("itemType")
    private int itemType;

    /**
     * Separate from expectedValues further down, which has its own key "expectedValues". The
     * constructors take the two as separate arguments, and nothing in this class keeps them in
     * step.
     */
    @SerializedName("expectedValue")
    private String expectedValue;


    @SerializedName("actualValues")
    private String actualValues;

    @SerializedName("strSubmittedBy")
    private String strSubmittedBy;

    /**
     * Primitive boolean, so a JSON record without "fitToOpen" leaves it false rather than null.
     */
    @SerializedName("fitToOpen")
    private boolean fitToOpen;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private int id;

    /**
     * The Java names of these audit fields start with a capital letter, but their JSON keys start
     * with a lowercase one. The annotation, not the field name, decides the key.
     */
    @SerializedName("createdOn")
    private String CreatedOn;

    @SerializedName("organizationId")
    private String OrganizationId;

    @SerializedName("modifiedOn")
    private String ModifiedOn;


    /**
     * Held as a String, not a boolean, so callers must compare its text. A missing key leaves it
     * null.
     */
    @SerializedName("isDeleted")
    private String IsDeleted;

    @SerializedName("createdBy")
    private String CreatedBy;

    @SerializedName("modifiedBy")
    private String ModifiedBy;

    @SerializedName("defectRectification")
    private String defectRectification;

    @SerializedName("templateEventRoleId")
    private String templateEventRoleId;

    @SerializedName("peapChecklistTemplateId")
    private int peapChecklistTemplateId;

    /**
     * Independent of prePostEvent below: each has its own key ("pre_PostEvent" versus
     * "prePostEvent") and its own getter. Reading one never reflects a write to the other.
     */
    @SerializedName("pre_PostEvent")
    private int pre_PostEvent;

    @SerializedName("expectedValues")
    private String expectedValues;

    /**
     * Only the constructors at 182 and 225 set preferredAnswers. The constructor at 274 leaves it
     * null.
     */
    @SerializedName("preferredAnswers")
    private String preferredAnswers;

    /**
     * Public, and also read through the isMatch() method further down. Java allows a field and a
     * method to share a name.
     */
    @SerializedName("isMatch")
    public boolean isMatch;

    /**
     * Boxed Boolean, so it is null when the JSON lacks "raiseTicket" and after the constructors at
     * 171, 267, 274 and 374. Unboxing that null in caller code throws NullPointerException. The
     * constructors that take boolean raiseTicketFlag autobox it, so it is never null after them.
     */
    @SerializedName("raiseTicket")
    private Boolean raiseTicket;

    /**
     * Only the constructor at 182 sets ticketId and ticketStatus. Otherwise they stay 0 and null
     * until Gson or a setter fills them.
     */
    @SerializedName("ticketId")
    public int ticketId;

    @SerializedName("ticketStatus")
    public String ticketStatus;

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public int getTicketId() {
        return ticketId;
    }

    /**
     * Returns the boxed field declared at 179, which is null unless Gson, the constructor at 182
     * or the setter has set it.
     */
    public Boolean getIssueResolved() {
        return IssueResolved;
    }

    public void setIssueResolved(Boolean issueResolved) {
        IssueResolved = issueResolved;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public Boolean getRaiseTicket() {
        return raiseTicket;
    }

    public void setRaiseTicket(Boolean raiseTicket) {
        this.raiseTicket = raiseTicket;
    }

    /**
     * Reads prePostEvent, not pre_PostEvent. Use getPre_PostEvent for the other key.
     */
    public int getPrePostEvent() {
        return prePostEvent;
    }

    public void setPrePostEvent(int prePostEvent) {
        this.prePostEvent = prePostEvent;
    }

    @SerializedName("prePostEvent")

    public int prePostEvent;

    /**
     * Sets only the category. For example, new PEAPsEvent("X") gives getId() == 0, getComments()
     * == null and getRaiseTicket() == null.
     */
    public PEAPsEvent(String peapsCategory) {
        this.peapsCategory = peapsCategory;
    }

    @SerializedName("raised_DeptId")

    public int raised_DeptId;

    /**
     * Boxed, unlike the primitive boolean the constructor at 182 takes. That constructor autoboxes
     * its argument, so the field is non-null after it.
     */
    @SerializedName("issueResolved")
    private Boolean IssueResolved;

    /**
     * The widest constructor, and the only one that sets the ticket fields, prePostEvent and
     * IssueResolved. Its audit Strings come in the order createdBy, organizationId, modifiedBy,
     * isDeleted, createdOn, modifiedOn, which differs from the constructor at 274. Because all six
     * are Strings, the compiler cannot catch a swapped argument, so callers must match this exact
     * order. It leaves qrCode, submittedOn, Photo, the location names, DefectId and every field
     * declared after 312 at their defaults.
     */
    public PEAPsEvent(int employeeID, int eventDetailsID, int peaPsRulesID, int peaPsChecklistId, int applicableFor, int sectionID, int floorID, int allocation_ZoneID, String comments, String peaPsItemName, String peapsCategory, int mandatory, int priority, int itemType, String expectedValue, String actualValues, String strSubmittedBy, boolean fitToOpen, String description, int id, String createdBy, String organizationId, String modifiedBy, String isDeleted, String createdOn, String modifiedOn, String defectRectification, String templateEventRoleId, int peapChecklistTemplateId, int pre_PostEvent, int raised_DeptId, String expectedValues, String preferredAnswers, int prePostEvent, boolean isMatch, boolean raiseTicketFlag, int ticketId, String ticketStatus,boolean IssueResolved) {
        this.employeeID = employeeID;
        this.eventDetailsID = eventDetailsID;
        this.peaPsRulesID = peaPsRulesID;
        this.peaPsChecklistId = peaPsChecklistId;
        this.applicableFor = applicableFor;
        this.sectionID = sectionID;
        this.floorID = floorID;
        this.allocation_ZoneID = allocation_ZoneID;
        this.comments = comments;
        this.peaPsItemName = peaPsItemName;
        this.peapsCategory = peapsCategory;
        this.mandatory = mandatory;
        this.priority = priority;
        this.itemType = itemType;
        this.expectedValue = expectedValue;
        this.actualValues = actualValues;
        this.strSubmittedBy = strSubmittedBy;
        this.fitToOpen = fitToOpen;
        this.description = description;
        this.id = id;
        // These capitalised fields are assigned without this. because no parameter has their exact
        // name, and Java names are case-sensitive.
        CreatedOn = createdOn;
        OrganizationId = organizationId;
        ModifiedOn = modifiedOn;
        IsDeleted = isDeleted;
        CreatedBy = createdBy;
        ModifiedBy = modifiedBy;
        this.defectRectification = defectRectification;
        this.templateEventRoleId = templateEventRoleId;
        this.peapChecklistTemplateId = peapChecklistTemplateId;
        this.pre_PostEvent = pre_PostEvent;
        this.expectedValues = expectedValues;
        this.preferredAnswers = preferredAnswers;
        this.isMatch = isMatch;
        // The primitive raiseTicketFlag is autoboxed into the Boolean field.
        this.raiseTicket = raiseTicketFlag;
        this.ticketId = ticketId;
        this.ticketStatus = ticketStatus;
        this.prePostEvent = prePostEvent;
        this.raised_DeptId = raised_DeptId;
        this.IssueResolved = IssueResolved;

    }

    /**
     * Only this constructor sets sectionName, floorName and zoneName. It uses the same audit
     * String order as the constructor at 182. It does not set the ticket fields, prePostEvent,
     * IssueResolved or Photo, so those stay 0 or null.
     */
    public PEAPsEvent(int employeeID, int eventDetailsID, int peaPsRulesID, int peaPsChecklistId, int applicableFor, int sectionID, int floorID, int allocation_ZoneID, String sectionName, String floorName, String zoneName, String comments, String peaPsItemName, String peapsCategory, int mandatory, int priority, int itemType, String expectedValue, String actualValues, String strSubmittedBy, boolean fitToOpen, String description, int id, String createdBy, String organizationId, String modifiedBy, String isDeleted, String createdOn, String modifiedOn, String defectRectification, String templateEventRoleId, int peapChecklistTemplateId, int pre_PostEvent, int raised_DeptId, String expectedValues, String preferredAnswers, boolean isMatch, boolean raiseTicketFlag) {
        this.employeeID = employeeID;
        this.eventDetailsID = eventDetailsID;
        this.peaPsRulesID = peaPsRulesID;
        this.peaPsChecklistId = peaPsChecklistId;
        this.applicableFor = applicableFor;
        this.sectionID = sectionID;
        this.floorID = floorID;
        this.allocation_ZoneID = allocation_ZoneID;
        this.comments = comments;
        this.peaPsItemName = peaPsItemName;
        this.sectionName = sectionName;
        this.floorName = floorName;
        this.zoneName = zoneName;
        this.peapsCategory = peapsCategory;
        this.mandatory = mandatory;
        this.priority = priority;
        this.itemType = itemType;
        this.expectedValue = expectedValue;
        this.actualValues = actualValues;
        this.strSubmittedBy = strSubmittedBy;
        this.fitToOpen = fitToOpen;
        this.description = description;
        this.id = id;
        CreatedOn = createdOn;
        OrganizationId = organizationId;
        ModifiedOn = modifiedOn;
        IsDeleted = isDeleted;
        CreatedBy = createdBy;
        ModifiedBy = modifiedBy;
        this.defectRectification = defectRectification;
        this.templateEventRoleId = templateEventRoleId;
        this.peapChecklistTemplateId = peapChecklistTemplateId;
        this.pre_PostEvent = pre_PostEvent;
        this.expectedValues = expectedValues;
        this.preferredAnswers = preferredAnswers;
        this.isMatch = isMatch;
        this.raiseTicket = raiseTicketFlag;
        // raised_DeptId is set last here, but no assignment depends on another, so the order of
        // these lines carries no meaning.
        this.raised_DeptId = raised_DeptId;

    }

    /**
     * Fills four fields, taking defectRectification first and peaPsChecklistId second. Every other
     * field, raiseTicket included, stays at its default.
     */
    public PEAPsEvent(String defectRectification, int peaPsChecklistId, String createdBy, String organizationId) {
        this.peaPsChecklistId = peaPsChecklistId;
        OrganizationId = organizationId;
        CreatedBy = createdBy;
        this.defectRectification = defectRectification;
    }

    /**
     * Its audit Strings run createdOn, organizationId, modifiedOn, isDeleted, createdBy,
     * modifiedBy, which is not the order of the constructors at 182 and 225. It is the only
     * constructor that sets Photo. It leaves preferredAnswers and the ticket fields unset and
     * raiseTicket null.
     */
    public PEAPsEvent(int employeeID, int eventDetailsID, int peaPsRulesID, int peaPsChecklistId, int applicableFor, int sectionID, int floorID, int allocation_ZoneID, String comments, String peaPsItemName, String peapsCategory, int mandatory, int priority, int itemType, String expectedValue, String actualValues, String strSubmittedBy, boolean fitToOpen, String description, int id, String createdOn, String organizationId, String modifiedOn, String isDeleted, String createdBy, String modifiedBy, String defectRectification, String templateEventRoleId, int peapChecklistTemplateId, int pre_PostEvent, int raised_DeptId, String expectedValues, boolean isMatch,String photo) {
        this.employeeID = employeeID;
        this.eventDetailsID = eventDetailsID;
        this.peaPsRulesID = peaPsRulesID;
        this.peaPsChecklistId = peaPsChecklistId;
        this.applicableFor = applicableFor;
        this.sectionID = sectionID;
        this.floorID = floorID;
        this.allocation_ZoneID = allocation_ZoneID;
        this.comments = comments;
        this.peaPsItemName = peaPsItemName;
        this.peapsCategory = peapsCategory;
        this.mandatory = mandatory;
        this.priority = priority;
        this.itemType = itemType;
        this.expectedValue = expectedValue;
        this.actualValues = actualValues;
        this.strSubmittedBy = strSubmittedBy;
        this.fitToOpen = fitToOpen;
        this.description = description;
        this.id = id;
        CreatedOn = createdOn;
        OrganizationId = organizationId;
        ModifiedOn = modifiedOn;
        IsDeleted = isDeleted;
        CreatedBy = createdBy;
        ModifiedBy = modifiedBy;
        this.defectRectification = defectRectification;
        this.templateEventRoleId = templateEventRoleId;
        this.peapChecklistTemplateId = peapChecklistTemplateId;
        this.pre_PostEvent = pre_PostEvent;
        this.raised_DeptId = raised_DeptId;
        this.expectedValues = expectedValues;
        this.isMatch = isMatch;
        // Photo is declared below this constructor. That is fine because a field's scope in Java
        // is the whole class body.
        this.Photo = photo;
    }


    /**
     * Unlike the other keys, "Photo" starts with a capital letter. Gson matches keys
     * case-sensitively, so a lowercase "photo" in the JSON would not fill this field.
     */
    @SerializedName("Photo")
    private String Photo;

    @SerializedName("sectionName")
    private String sectionName;

    @SerializedName("floorName")
    private String floorName;

    @SerializedName("zoneName")
    private String zoneName;

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    private int DefectId;

    public int getDefectId() {
        return DefectId;
    }

    public void setDefectId(int defectId) {
        DefectId = defectId;
    }

    /**
     * Builds a record holding only DefectId and defectRectification. Every other field keeps its
     * default, including a null raiseTicket.
     */
    public PEAPsEvent(int defectId, String defectRectification) {

        DefectId = defectId;
        this.defectRectification = defectRectification;
    }

    public String getDefectRectification() {
        return defectRectification;
    }

    public void setDefectRectification(String defectRectification) {
        this.defectRectification = defectRectification;
    }

    public int getPeapChecklistTemplateId() {
        return peapChecklistTemplateId;
    }

    public void setPeapChecklistTemplateId(int peapChecklistTemplateId) {
        this.peapChecklistTemplateId = peapChecklistTemplateId;
    }

    public String getTemplateEventRoleId() {
        return templateEventRoleId;
    }

    public void setTemplateEventRoleId(String templateEventRoleId) {
        this.templateEventRoleId = templateEventRoleId;
    }

    public int getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(int employeeID) {
        this.employeeID = employeeID;
    }

    public int getEventDetailsID() {
        return eventDetailsID;
    }

    public void setEventDetailsID(int eventDetailsID) {
        this.eventDetailsID = eventDetailsID;
    }

    public int getPeaPsRulesID() {
        return peaPsRulesID;
    }

    public void setPeaPsRulesID(int peaPsRulesID) {
        this.peaPsRulesID = peaPsRulesID;
    }

    public int getPeaPsChecklistId() {
        return peaPsChecklistId;
    }

    public void setPeaPsChecklistId(int peaPsChecklistId) {
        this.peaPsChecklistId = peaPsChecklistId;
    }

    public int getApplicableFor() {
        return applicableFor;
    }

    public void setApplicableFor(int applicableFor) {
        this.applicableFor = applicableFor;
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

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getSubmittedOn() {
        return submittedOn;
    }

    public void setSubmittedOn(String submittedOn) {
        this.submittedOn = submittedOn;
    }

    public String getPeaPsItemName() {
        return peaPsItemName;
    }

    public void setPeaPsItemName(String peaPsItemName) {
        this.peaPsItemName = peaPsItemName;
    }

    public String getPeapsCategory() {
        return peapsCategory;
    }

    public void setPeapsCategory(String peapsCategory) {
        this.peapsCategory = peapsCategory;
    }

    public int getMandatory() {
        return mandatory;
    }

    public void setMandatory(int mandatory) {
        this.mandatory = mandatory;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getExpectedValue() {
        return expectedValue;
    }

    public void setExpectedValue(String expectedValue) {
        this.expectedValue = expectedValue;
    }

    public String getActualValues() {
        return actualValues;
    }

    public void setActualValues(String actualValues) {
        this.actualValues = actualValues;
    }

    public String getStrSubmittedBy() {
        return strSubmittedBy;
    }

    public void setStrSubmittedBy(String strSubmittedBy) {
        this.strSubmittedBy = strSubmittedBy;
    }

    public boolean isFitToOpen() {
        return fitToOpen;
    }

    public void setFitToOpen(boolean fitToOpen) {
        this.fitToOpen = fitToOpen;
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

    public int getPre_PostEvent() {
        return pre_PostEvent;
    }

    public void setPre_PostEvent(int pre_PostEvent) {
        this.pre_PostEvent = pre_PostEvent;
    }


    private String qr_section;
    private String qr_zones;
    private String qr_floors;
    private String qr_quad;

    @SerializedName("master_ZoneId")
    public int master_ZoneId;

    @SerializedName("actionType")
    public int actionType;

    @SerializedName("action")
    private String action;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("submitBefore")
    public String submitBefore;

    /**
     * Null when the JSON has no "optionValuesList" key. An empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("optionValuesList")
    private List<OptionValueList> optionValuesList;

    public String getQr_section() {
        return qr_section;
    }

    public void setQr_section(String qr_section) {
        this.qr_section = qr_section;
    }

    public String getQr_zones() {
        return qr_zones;
    }

    public void setQr_zones(String qr_zones) {
        this.qr_zones = qr_zones;
    }

    public String getQr_floors() {
        return qr_floors;
    }

    public void setQr_floors(String qr_floors) {
        this.qr_floors = qr_floors;
    }

    public String getQr_quad() {
        return qr_quad;
    }

    public void setQr_quad(String qr_quad) {
        this.qr_quad = qr_quad;
    }

    public int getMaster_ZoneId() {
        return master_ZoneId;
    }

    public void setMaster_ZoneId(int master_ZoneId) {
        this.master_ZoneId = master_ZoneId;
    }


    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    /**
     * expectedAnswer, expectedValue and expectedValues are three separate fields with three
     * separate keys. Setting one leaves the others unchanged.
     */
    @SerializedName("expectedAnswer")
    private String expectedAnswer;

    @SerializedName("toBeFilledBy")
    private String toBeFilledBy;

    @SerializedName("strActionType")
    private String strActionType;

    /**
     * Separate from comments near the top: the keys "comment" and "comments" fill different
     * fields.
     */
    @SerializedName("comment")
    private String comment;

    @SerializedName("answer")
    private String answer;

    /**
     * Public primitive boolean, so it is false when its key is missing from the JSON.
     */
    @SerializedName("expectedAnswerFlag")
    public boolean expectedAnswerFlag;

    @SerializedName("optionValues")
    private String optionValues;


    /**
     * The JSON key is "isRequired", while the bean-style accessors further down are isRequired()
     * and setRequired.
     */
    @SerializedName("isRequired")
    public boolean isRequired;

    @SerializedName("isRequireValidityDate")
    public boolean isRequireValidityDate;

    @SerializedName("orderNo")
    public int orderNo;

    /**
     * Held as free text, and nothing in this class ties it to the isRequired flag.
     */
    @SerializedName("isRequiredMsg")
    private String isRequiredMsg;

    @SerializedName("master_PEAPsTemplate_id")
    public int master_PEAPsTemplate_id;

    /**
     * The key is "peapsCategoryId", but the Java name is pEAPSCategoryId. Renaming the field
     * leaves the JSON key unchanged as long as the annotation stays. It is a separate value from
     * the peapsCategory String.
     */
    @SerializedName("peapsCategoryId")
    public int pEAPSCategoryId;

    @SerializedName("departmentName")
    private String departmentName;

    @SerializedName("master_Department_Id")
    public int master_Department_Id;

    public String getExpectedAnswer() {
        return expectedAnswer;
    }

    public void setExpectedAnswer(String expectedAnswer) {
        this.expectedAnswer = expectedAnswer;
    }

    public String getToBeFilledBy() {
        return toBeFilledBy;
    }

    public void setToBeFilledBy(String toBeFilledBy) {
        this.toBeFilledBy = toBeFilledBy;
    }

    public String getStrActionType() {
        return strActionType;
    }

    public void setStrActionType(String strActionType) {
        this.strActionType = strActionType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isExpectedAnswerFlag() {
        return expectedAnswerFlag;
    }

    public void setExpectedAnswerFlag(boolean expectedAnswerFlag) {
        this.expectedAnswerFlag = expectedAnswerFlag;
    }

    public String getOptionValues() {
        return optionValues;
    }

    public void setOptionValues(String optionValues) {
        this.optionValues = optionValues;
    }


    public String getPreferredAnswers() {
        return preferredAnswers;
    }

    public void setPreferredAnswers(String preferredAnswers) {
        this.preferredAnswers = preferredAnswers;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public boolean isRequireValidityDate() {
        return isRequireValidityDate;
    }

    public void setRequireValidityDate(boolean requireValidityDate) {
        isRequireValidityDate = requireValidityDate;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getIsRequiredMsg() {
        return isRequiredMsg;
    }

    public void setIsRequiredMsg(String isRequiredMsg) {
        this.isRequiredMsg = isRequiredMsg;
    }

    public int getMaster_PEAPsTemplate_id() {
        return master_PEAPsTemplate_id;
    }

    public void setMaster_PEAPsTemplate_id(int master_PEAPsTemplate_id) {
        this.master_PEAPsTemplate_id = master_PEAPsTemplate_id;
    }

    /**
     * The accessor keeps the field's lowercase-p spelling, getpEAPSCategoryId, so callers must use
     * that exact name.
     */
    public int getpEAPSCategoryId() {
        return pEAPSCategoryId;
    }

    public void setpEAPSCategoryId(int pEAPSCategoryId) {
        this.pEAPSCategoryId = pEAPSCategoryId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getMaster_Department_Id() {
        return master_Department_Id;
    }

    public void setMaster_Department_Id(int master_Department_Id) {
        this.master_Department_Id = master_Department_Id;
    }

    public String getExpectedValues() {
        return expectedValues;
    }

    public void setExpectedValues(String expectedValues) {
        this.expectedValues = expectedValues;
    }

    /**
     * Reads the public isMatch field, so it also reflects direct writes to that field.
     */
    public boolean isMatch() {
        return isMatch;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public int getRaised_DeptId() {
        return raised_DeptId;
    }

    public void setRaised_DeptId(int raised_DeptId) {
        this.raised_DeptId = raised_DeptId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubmitBefore() {
        return submitBefore;
    }

    public void setSubmitBefore(String submitBefore) {
        this.submitBefore = submitBefore;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes elements
     * changes this record's list.
     */
    public List<OptionValueList> getOptionValuesList() {
        return optionValuesList;
    }

    /**
     * Stores the caller's list reference as given. Later changes to that list show up here, and
     * passing null clears the field.
     */
    public void setOptionValuesList(List<OptionValueList> optionValuesList) {
        this.optionValuesList = optionValuesList;
    }

}
