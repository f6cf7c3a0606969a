/*
 * Defines the JSON shapes for an event timeline and its itinerary entries, mapped to Java fields
 * through Gson @SerializedName keys so that JSON property names can differ from field names.
 * EventTimeline is the outer record and owns a list of EventItineries, the per-item rows read from
 * the itineries key. Itineraries is a separate, much wider item record that EventTimeline itself
 * never references. Apart from getters and setters, the only logic is in the Itineraries
 * constructor, which turns an organization id string into an int. Every date and time value stays
 * a raw string, so any parsing happens wherever these objects are consumed.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One timeline record. Its scalar fields come straight from JSON, and its nested rows sit in
 * eventItineries.
 */
public class EventTimeline {

    /**
     * Starts as an empty list, so an instance built through the constructor below has a non-null
     * list here. The JSON key is itineries, spelled as written, and a payload must use that exact
     * key. Gson fills fields without calling any constructor when the class has no no-argument
     * constructor. In that case this initializer is skipped, and the field stays null if the key
     * is missing from the JSON.
     */
    @SerializedName("itineries")
    private ArrayList<EventItineries> eventItineries = new ArrayList<>();
    /**
     * Kept as a string exactly as received; nothing in this class parses or checks its format.
     */
    @SerializedName("actualStartDate")
    private String actualStartDate;
    @SerializedName("id")
    private int id;
    /**
     * The key is Comments with a capital C, unlike the lower-case comments key in both nested
     * classes. Gson matches keys case-sensitively, so a payload that sends comments leaves this
     * field null.
     */
    @SerializedName("Comments")
    private String Comments;
    /**
     * A String here, while Itineraries holds its organizationId as an int.
     */
    @SerializedName("organizationId")
    private String organizationId;


    /**
     * Sets every field except eventItineries, which keeps the empty list from its initializer
     * until setEventItineries replaces it.
     */
    public EventTimeline(String actualStartDate, int id, String comments, String organizationId) {
        this.actualStartDate = actualStartDate;
        this.id = id;
        // No this. prefix is needed here: the field Comments and the parameter comments differ
        // only in case, so the left-hand name can only mean the field.
        Comments = comments;
        this.organizationId = organizationId;
    }


    /**
     * Returns the list held by this object, not a copy, so adding or removing entries through the
     * result changes this timeline directly.
     */
    public ArrayList<EventItineries> getEventItineries() {
        return eventItineries;
    }

    /**
     * Stores the given reference as it is; null is accepted, and later getEventItineries calls
     * then return null.
     */
    public void setEventItineries(ArrayList<EventItineries> eventItineries) {
        this.eventItineries = eventItineries;
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Static nested class, so its instances do not need an enclosing EventTimeline. Gson builds
     * one for each element of the itineries array, and code can also create them through the
     * constructor.
     */
    public static class EventItineries{

        /**
         * The JSON key comments maps to the field comment. The constructor does not set it, so it
         * stays null until setComment or deserialization supplies a value.
         */
        @SerializedName("comments")
        private String comment;
        /**
         * Defaults to 0 both when the key is missing from the JSON and when the object comes from
         * the constructor, so a stored 0 cannot be told apart from an absent value.
         */
        @SerializedName("completedStatus")
        private int completedStatus;
        @SerializedName("startTimeStatus")
        private String startTimeStatus;
        @SerializedName("itineraryName")
        private String itineraryName;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("eventDetailId")
        private int eventDetailId;
        @SerializedName("actualStartTime")
        private String actualStartTime;
        /**
         * Read from the JSON key id but named mId in Java, which is why its accessors are getmId
         * and setmId.
         */
        @SerializedName("id")
        private int mId;


        /**
         * Sets six of the nine fields. comment, startTimeStatus and completedStatus keep their
         * defaults of null, null and 0 until a setter assigns them.
         */
        public EventItineries(String itineraryName, String startTime, String endTime, int eventDetailId, String actualStartTime, int mId) {
            this.itineraryName = itineraryName;
            this.startTime = startTime;
            this.endTime = endTime;
            this.eventDetailId = eventDetailId;
            this.actualStartTime = actualStartTime;
            this.mId = mId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getItineraryName() {
            return itineraryName;
        }

        public void setItineraryName(String itineraryName) {
            this.itineraryName = itineraryName;
        }

        /**
         * Returned exactly as stored; nothing here checks that startTime comes before endTime.
         */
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

        public int getEventDetailId() {
            return eventDetailId;
        }

        public void setEventDetailId(int eventDetailId) {
            this.eventDetailId = eventDetailId;
        }

        public String getActualStartTime() {
            return actualStartTime;
        }

        public void setActualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        /**
         * A free-form string; no set of allowed values is enforced in this class.
         */
        public String getStartTimeStatus() {
            return startTimeStatus;
        }

        public void setStartTimeStatus(String startTimeStatus) {
            this.startTimeStatus = startTimeStatus;
        }

        /**
         * Returns 0 for an entry built by the constructor unless setCompletedStatus ran first.
         */
        public int getCompletedStatus() {
            return completedStatus;
        }

        public void setCompletedStatus(int completedStatus) {
            this.completedStatus = completedStatus;
        }

        /**
         * Returns the value that came from the JSON id key, or the one passed as mId to the
         * constructor.
         */
        public int getmId() {
            return mId;
        }

        public void setmId(int mId) {
            this.mId = mId;
        }
    }

    /**
     * class to store Itineraries info
     */
    public static class Itineraries {

        /**
         * These fields have no access modifier, so code in the same package can read and write
         * them directly, bypassing the setters below.
         */
        @SerializedName("templateName")
        String templateName;
        /**
         * Ints here default to 0 when absent from the JSON, so 0 also stands for a missing id.
         */
        @SerializedName("master_EventCategoryId")
        int            master_EventCategoryId;
        @SerializedName("eventCategoryName")
        String         eventCategoryName;
        @SerializedName("checkListCategory")
        String         checkListCategory;
        @SerializedName("checkListItem")
        String         checkListItem;
        /**
         * Defaults to false when the key is missing, and that is indistinguishable from an
         * explicit false in the payload.
         */
        @SerializedName("split")
        boolean        split;
        /**
         * Held as an int, although EventTimeline keeps its organizationId as a String; the
         * constructor bridges the two by parsing.
         */
        @SerializedName("organizationId")
        int            organizationId;
        @SerializedName("masterEventId")
        String         masterEventId;
        @SerializedName("comments")
        String comments;
        @SerializedName("masterEventName")
        String         masterEventName;
        /**
         * The list-named fields here are plain Strings, not collections; any splitting of their
         * contents happens outside this class.
         */
        @SerializedName("templateList")
        String templateList;
        @SerializedName("eventCategoryList")
        String eventCategoryList;
        @SerializedName("eventTypeList")
        String eventTypeList;
        @SerializedName("checklistCategoryList")
        String checklistCategoryList;
        /**
         * A count taken as delivered; nothing here derives it from the other fields or keeps it in
         * step with them.
         */
        @SerializedName("checkListDetailsCount")
        int            checkListDetailsCount;
        @SerializedName("eventDetailId")
        int            eventDetailId;
        @SerializedName("eventId")
        int            eventId;
        @SerializedName("master_ItineraryTemplate_Id")
        int            master_ItineraryTemplate_Id;
        @SerializedName("itineraryName")
        String         itineraryName;
        @SerializedName("personInCharge_Id")
        int            personInCharge_Id;
        @SerializedName("itineraryType")
        int            itineraryType;
        @SerializedName("strItineraryType")
        String         strItineraryType;
        /**
         * The start hour and minute arrive as separate ints with no range check, so a value such
         * as 75 minutes is kept as it is and not rolled over into hours.
         */
        @SerializedName("startHours")
        int            startHours;
        @SerializedName("startMinutes")
        int            startMinutes;
        /**
         * Duration is split the same way. A 90-minute span could arrive as 1 and 30 or as 0 and
         * 90, and nothing here normalizes it.
         */
        @SerializedName("durationHours")
        int            durationHours;
        @SerializedName("durationMinutes")
        int            durationMinutes;
        @SerializedName("sectionId")
        int            sectionId;
        /**
         * zoneId is a String while sectionId is an int; strSectionId and strZoneId hold separate
         * string forms, and nothing here keeps them in step with these fields.
         */
        @SerializedName("zoneId")
        String         zoneId;
        @SerializedName("description")
        String         description;
        @SerializedName("itineraryPriority")
        int            itineraryPriority;
        @SerializedName("sectionName")
        String         sectionName;
        @SerializedName("zoneName")
        String         zoneName;
        @SerializedName("personInChargeName")
        String         personInChargeName;
        @SerializedName("master_ItineraryItemId")
        int            master_ItineraryItemId;
        @SerializedName("strItineraryItem")
        String         strItineraryItem;
        @SerializedName("beforeAction")
        String         beforeAction;
        @SerializedName("afterAction")
        String         afterAction;
        @SerializedName("startAction")
        String         startAction;
        /**
         * Start and end are raw strings; this class never compares them or checks their order.
         */
        @SerializedName("startDateTime")
        String         startDateTime;
        @SerializedName("endDateTime")
        String         endDateTime;
        @SerializedName("actualStartDate")
        String         actualStartDate;
        @SerializedName("actualStartTime")
        String         actualStartTime;
        /**
         * The JSON key isPrintable maps to this field. Its accessors are isPrintable and
         * setPrintable, which Gson does not use because it reads fields directly.
         */
        @SerializedName("isPrintable")
        boolean        isPrintable;
        @SerializedName("itineraryDate")
        String         itineraryDate;
        @SerializedName("itineraryTime")
        String         itineraryTime;
        /**
         * Set through the constructor's isEventItinerary argument; its accessors drop the is
         * prefix in the setter.
         */
        @SerializedName("isEventItinerary")
        boolean        isEventItinerary;
        @SerializedName("startTime")
        String         startTime;
        @SerializedName("endTime")
        String         endTime;
        @SerializedName("strSectionId")
        String         strSectionId;
        @SerializedName("strZoneId")
        String         strZoneId;
        /**
         * Entry id from the JSON key id; the constructor also sets it, and 0 means it was never
         * supplied.
         */
        @SerializedName("id")
        int            id;
        @SerializedName("createdOn")
        String         createdOn;
        @SerializedName("createdBy")
        String         createdBy;
        @SerializedName("modifiedOn")
        String         modifiedOn;
        @SerializedName("modifiedBy")
        String         modifiedBy;
        /**
         * isActive and isDeleted are independent flags; nothing here stops both from being true at
         * once.
         */
        @SerializedName("isActive")
        boolean        isActive;
        @SerializedName("isDeleted")
        boolean        isDeleted;


        /**
         * zoneId is stored as given.
         */
        public Itineraries(String actualStartTime, int id,String comments,int itineraryType,int sectionId, String zoneId,boolean isEventItinerary,int master_ItineraryItemId,String templateName,int itineraryPriority,String organizationId) {
            // Assigns ten fields from the arguments unconditionally. Every other field keeps its
            // default of null, 0 or false until a setter or Gson fills it.
            this.actualStartTime = actualStartTime;
            this.id = id;
            this.comments = comments;
            this.itineraryType = itineraryType;
            this.sectionId = sectionId;
            this.zoneId = zoneId;
            this.isEventItinerary = isEventItinerary;
            this.master_ItineraryItemId = master_ItineraryItemId;
            this.templateName = templateName;
            this.itineraryPriority = itineraryPriority;
            // A null or empty string leaves organizationId at its default of 0. For example, ""
            // gives 0 and "42" gives 42.
            if (organizationId!=null && !organizationId.isEmpty()){
                // Integer.parseInt throws NumberFormatException for any other non-numeric text,
                // including text with surrounding spaces such as " 42", and for values outside the
                // int range. The constructor does not catch it, so the object is never created.
                this.organizationId = Integer.parseInt(organizationId);
            }
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public int getMaster_EventCategoryId() {
            return master_EventCategoryId;
        }

        public void setMaster_EventCategoryId(int master_EventCategoryId) {
            this.master_EventCategoryId = master_EventCategoryId;
        }

        public String getEventCategoryName() {
            return eventCategoryName;
        }

        public void setEventCategoryName(String eventCategoryName) {
            this.eventCategoryName = eventCategoryName;
        }

        public String getCheckListCategory() {
            return checkListCategory;
        }

        public void setCheckListCategory(String checkListCategory) {
            this.checkListCategory = checkListCategory;
        }

        public String getCheckListItem() {
            return checkListItem;
        }

        public void setCheckListItem(String checkListItem) {
            this.checkListItem = checkListItem;
        }

        public boolean isSplit() {
            return split;
        }

        public void setSplit(boolean split) {
            this.split = split;
        }

        public String getMasterEventId() {
            return masterEventId;
        }

        public void setMasterEventId(String masterEventId) {
            this.masterEventId = masterEventId;
        }

        /**
         * Reads the lower-case comments key, unlike EventTimeline's capitalized Comments.
         */
        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getMasterEventName() {
            return masterEventName;
        }

        public void setMasterEventName(String masterEventName) {
            this.masterEventName = masterEventName;
        }

        public String getTemplateList() {
            return templateList;
        }

        public void setTemplateList(String templateList) {
            this.templateList = templateList;
        }

        public String getEventCategoryList() {
            return eventCategoryList;
        }

        public void setEventCategoryList(String eventCategoryList) {
            this.eventCategoryList = eventCategoryList;
        }

        public String getEventTypeList() {
            return eventTypeList;
        }

        public void setEventTypeList(String eventTypeList) {
            this.eventTypeList = eventTypeList;
        }

        public String getChecklistCategoryList() {
            return checklistCategoryList;
        }

        public void setChecklistCategoryList(String checklistCategoryList) {
            this.checklistCategoryList = checklistCategoryList;
        }

        public int getCheckListDetailsCount() {
            return checkListDetailsCount;
        }

        public void setCheckListDetailsCount(int checkListDetailsCount) {
            this.checkListDetailsCount = checkListDetailsCount;
        }

        public int getEventDetailId() {
            return eventDetailId;
        }

        public void setEventDetailId(int eventDetailId) {
            this.eventDetailId = eventDetailId;
        }

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public int getMaster_ItineraryTemplate_Id() {
            return master_ItineraryTemplate_Id;
        }

        public void setMaster_ItineraryTemplate_Id(int master_ItineraryTemplate_Id) {
            this.master_ItineraryTemplate_Id = master_ItineraryTemplate_Id;
        }

        public String getItineraryName() {
            return itineraryName;
        }

        public void setItineraryName(String itineraryName) {
            this.itineraryName = itineraryName;
        }

        public int getPersonInCharge_Id() {
            return personInCharge_Id;
        }

        public void setPersonInCharge_Id(int personInCharge_Id) {
            this.personInCharge_Id = personInCharge_Id;
        }

        public int getItineraryType() {
            return itineraryType;
        }

        public void setItineraryType(int itineraryType) {
            this.itineraryType = itineraryType;
        }

        public String getStrItineraryType() {
            return strItineraryType;
        }

        public void setStrItineraryType(String strItineraryType) {
            this.strItineraryType = strItineraryType;
        }

        public int getStartHours() {
            return startHours;
        }

        public void setStartHours(int startHours) {
            this.startHours = startHours;
        }

        public int getStartMinutes() {
            return startMinutes;
        }

        public void setStartMinutes(int startMinutes) {
            this.startMinutes = startMinutes;
        }

        public int getDurationHours() {
            return durationHours;
        }

        public void setDurationHours(int durationHours) {
            this.durationHours = durationHours;
        }

        public int getDurationMinutes() {
            return durationMinutes;
        }

        public void setDurationMinutes(int durationMinutes) {
            this.durationMinutes = durationMinutes;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        /**
         * Returns the zone id string passed to the constructor or set later; it can be null.
         */
        public String getZoneId() {
            return zoneId;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getItineraryPriority() {
            return itineraryPriority;
        }

        public void setItineraryPriority(int itineraryPriority) {
            this.itineraryPriority = itineraryPriority;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        public String getPersonInChargeName() {
            return personInChargeName;
        }

        public void setPersonInChargeName(String personInChargeName) {
            this.personInChargeName = personInChargeName;
        }

        public int getMaster_ItineraryItemId() {
            return master_ItineraryItemId;
        }

        public void setMaster_ItineraryItemId(int master_ItineraryItemId) {
            this.master_ItineraryItemId = master_ItineraryItemId;
        }

        public String getStrItineraryItem() {
            return strItineraryItem;
        }

        public void setStrItineraryItem(String strItineraryItem) {
            this.strItineraryItem = strItineraryItem;
        }

        public String getBeforeAction() {
            return beforeAction;
        }

        public void setBeforeAction(String beforeAction) {
            this.beforeAction = beforeAction;
        }

        public String getAfterAction() {
            return afterAction;
        }

        public void setAfterAction(String afterAction) {
            this.afterAction = afterAction;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public void setStartDateTime(String startDateTime) {
            this.startDateTime = startDateTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public void setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
        }

        public String getActualStartDate() {
            return actualStartDate;
        }

        public void setActualStartDate(String actualStartDate) {
            this.actualStartDate = actualStartDate;
        }

        public String getActualStartTime() {
            return actualStartTime;
        }

        public void setActualStartTime(String actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        /**
         * Reports the isPrintable field; false both when printing was set off and when the key was
         * absent.
         */
        public boolean isPrintable() {
            return isPrintable;
        }

        /**
         * Assigns the field without this., since the parameter name printable differs from the
         * field name isPrintable.
         */
        public void setPrintable(boolean printable) {
            isPrintable = printable;
        }

        public String getItineraryDate() {
            return itineraryDate;
        }

        public void setItineraryDate(String itineraryDate) {
            this.itineraryDate = itineraryDate;
        }

        public String getItineraryTime() {
            return itineraryTime;
        }

        public void setItineraryTime(String itineraryTime) {
            this.itineraryTime = itineraryTime;
        }

        public boolean isEventItinerary() {
            return isEventItinerary;
        }

        public void setEventItinerary(boolean eventItinerary) {
            isEventItinerary = eventItinerary;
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

        public String getStrSectionId() {
            return strSectionId;
        }

        public void setStrSectionId(String strSectionId) {
            this.strSectionId = strSectionId;
        }

        public String getStrZoneId() {
            return strZoneId;
        }

        public void setStrZoneId(String strZoneId) {
            this.strZoneId = strZoneId;
        }

        /**
         * Returns 0 when no id was supplied, because the field is a primitive int.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Audit fields such as createdOn and modifiedBy are plain strings, stored and returned
         * without parsing.
         */
        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getModifiedOn() {
            return modifiedOn;
        }

        public void setModifiedOn(String modifiedOn) {
            this.modifiedOn = modifiedOn;
        }

        public String getModifiedBy() {
            return modifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }

        /**
         * Reports the isActive field only; it does not take isDeleted into account.
         */
        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        /**
         * Reports the isDeleted field only; a caller wanting one state must check both isActive
         * and isDeleted itself.
         */
        public boolean isDeleted() {
            return isDeleted;
        }

        public void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }

        /**
         * Returns the parsed value, or 0 if the constructor received a null or empty string and no
         * setter ran after it.
         */
        public int getOrganizationId() {
            return organizationId;
        }

        /**
         * Takes an int directly, so unlike the constructor it skips string parsing and cannot
         * throw.
         */
        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        /**
         * Returns the raw string from the startAction key. Like beforeAction and afterAction, it
         * is not interpreted anywhere in this class.
         */
        public String getStartAction() {
            return startAction;
        }

        public void setStartAction(String startAction) {
            this.startAction = startAction;
        }
    }
}
