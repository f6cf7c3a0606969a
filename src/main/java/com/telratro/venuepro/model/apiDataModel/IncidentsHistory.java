/*
 * Carries one incident history record between JSON and the app. Gson reads or writes each private
 * field under the key named in its @SerializedName annotation, and the getters and setters give
 * plain access with no checks or conversion. An object comes either from the no-argument
 * constructor, which Gson can use before setting fields by reflection, or from one of two long
 * positional constructors that set most fields at once. Several values arrive as a numeric code
 * plus a separate text label, and nothing here keeps the two in step. Times, coordinates and form
 * counts stay raw strings.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Fields missing from the JSON keep Java defaults after Gson runs: null for the String and list
 * fields, 0 for the ints and false for isEquipment. So an id or zoneId of 0 can mean a real value
 * or an absent key, and code reading these fields has to allow for both.
 */
public class IncidentsHistory {
    @SerializedName("age")
    private String age;
    /**
     * type and strType come in as separate keys, and setting the code here neither sets nor checks
     * the label in strType. The same holds for personType, status, actionTaken and teamAllocated
     * with their str-prefixed partners.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("strType")
    private String strType;
    @SerializedName("masterIncidentTypeId")
    private int masterIncidentTypeId;
    @SerializedName("incidentTypeName")
    private String incidentTypeName;
    /**
     * Held as the raw JSON string, as are createdOn and modifiedOn; any parsing into a date or
     * time is left to whoever reads it.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("zoneId")
    private int zoneId;
    @SerializedName("zoneName")
    private String zoneName;
    @SerializedName("ticketNumber")
    private String ticketNumber;
    @SerializedName("seatNumber")
    private String seatNumber;
    @SerializedName("stewardComments")
    private String stewardComments;
    @SerializedName("incidentLevel")
    private int incidentLevel;
    @SerializedName("eventId")
    private int eventId;
    @SerializedName("eventDetailsID")
    private int eventDetailsID;
    @SerializedName("departmentId")
    private int departmentId;
    @SerializedName("departmentName")
    private String departmentName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("personAbility")
    private String personAbility;
    @SerializedName("personType")
    private int personType;
    @SerializedName("strPersonType")
    private String strPersonType;
    /**
     * The annotation ties the JSON key to this field, so the accessor names isEquipment() and
     * setEquipment() have no effect on what Gson reads or writes.
     */
    @SerializedName("isEquipment")
    private boolean isEquipment;
    @SerializedName("strStatus")
    private String strStatus;
    @SerializedName("status")
    private int status;
    @SerializedName("floorName")
    private String floorName;
    @SerializedName("strCreatedby")
    private String strCreatedby;
    @SerializedName("strActionTaken")
    private String strActionTaken;
    @SerializedName("actionTaken")
    private int actionTaken;
    @SerializedName("strTeamAllocated")
    private String strTeamAllocated;
    @SerializedName("teamAllocated")
    private int teamAllocated;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("incidentUserType")
    private int incidentUserType;
    @SerializedName("applicationUserIDCreatedBy")
    private String applicationUserIDCreatedBy;
    @SerializedName("employeeId")
    private int employeeId;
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
    /**
     * The capitalised Java names Lat and Long map to the lowercase keys lat and long through the
     * annotations. Renaming these fields leaves the JSON unchanged, but editing the annotation
     * value changes which key Gson matches.
     */
    @SerializedName("lat")
    private String Lat;
    /**
     * Inside this class, the simple name Long in an expression refers to this String field rather
     * than java.lang.Long. Code added here that needs the wrapper type must therefore write
     * java.lang.Long in full.
     */
    @SerializedName("long")
    private String Long;
    @SerializedName("masterTeamTemplateIds")
    private String masterTeamTemplateIds;
    @SerializedName("membersId")
    private String membersId;
    /**
     * MasterTeamTemplateId and masterTeamTemplateIds differ only by case and the trailing s, and
     * both are Strings. In the constructors MasterTeamTemplateId is passed before
     * masterTeamTemplateIds, so swapped arguments still compile and land in the wrong fields.
     */
    @SerializedName("masterTeamTemplateId")
    private String MasterTeamTemplateId;
    @SerializedName("photoFileName")
    private String PhotoFileName;

    @SerializedName("photoImage")
    private String photoImage;
    /**
     * Gson builds this list from a JSON array under teamMembers. If the key is absent, it stays
     * null rather than empty, so readers must check for null before iterating.
     */
    @SerializedName("teamMembers")
    private ArrayList<KeyValueTeamUser> teamMembers;
    /**
     * Both form counts are Strings, so any arithmetic or comparison on them needs a parse first,
     * and a missing key leaves null rather than 0.
     */
    @SerializedName("assignedFormCount")
    private String assignedFormCount;
    @SerializedName("answeredFormCount")
    private String answeredFormCount;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this record's team members.
     */
    public ArrayList<KeyValueTeamUser> getTeamMembers() {
        return teamMembers;
    }

    /**
     * Stores the given reference as is and accepts null. Later changes the caller makes to that
     * list show through getTeamMembers().
     */
    public void setTeamMembers(ArrayList<KeyValueTeamUser> teamMembers) {
        this.teamMembers = teamMembers;
    }

    /**
     * This is the overload that carries PhotoFileName, which sits between membersId and
     * userMappings. It sets every field up to and including PhotoFileName, and photoImage. The
     * userMappings argument is not stored, so teamMembers, assignedFormCount and
     * answeredFormCount stay null after this constructor.
     */
    public IncidentsHistory(String age, int type, String strType, int masterIncidentTypeId, String incidentTypeName, String time, int zoneId, String zoneName, String ticketNumber, String seatNumber, String stewardComments, int incidentLevel, int eventId, int eventDetailsID, int departmentId, String departmentName, String gender, String personAbility, int personType, String strPersonType, boolean isEquipment, String strStatus, int status, String floorName, String strCreatedby, String strActionTaken, int actionTaken, String strTeamAllocated, int teamAllocated, String imageURL, int incidentUserType, String applicationUserIDCreatedBy, int employeeId, int id, String createdBy, String createdOn, String modifiedOn, int organizationId, String lat, String aLong, String masterTeamTemplateId, String masterTeamTemplateIds, String membersId, String PhotoFileName ,ArrayList<UserMapping> userMappings, String photoImage) {
        // Each argument is copied straight into its field with no validation, so null strings and
        // zero ids pass through unchanged.
        this.age = age;
        this.type = type;
        this.strType = strType;
        this.masterIncidentTypeId = masterIncidentTypeId;
        this.incidentTypeName = incidentTypeName;
        this.time = time;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.ticketNumber = ticketNumber;
        this.seatNumber = seatNumber;
        this.stewardComments = stewardComments;
        this.incidentLevel = incidentLevel;
        this.eventId = eventId;
        this.eventDetailsID = eventDetailsID;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.gender = gender;
        this.personAbility = personAbility;
        this.personType = personType;
        this.strPersonType = strPersonType;
        this.isEquipment = isEquipment;
        this.strStatus = strStatus;
        this.status = status;
        this.floorName = floorName;
        this.strCreatedby = strCreatedby;
        this.strActionTaken = strActionTaken;
        this.actionTaken = actionTaken;
        this.strTeamAllocated = strTeamAllocated;
        this.teamAllocated = teamAllocated;
        this.imageURL = imageURL;
        this.incidentUserType = incidentUserType;
        this.applicationUserIDCreatedBy = applicationUserIDCreatedBy;
        this.employeeId = employeeId;
        this.id = id;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
        this.organizationId = organizationId;
        // Lat, Long and MasterTeamTemplateId need no this. qualifier here because the parameters
        // lat, aLong and masterTeamTemplateId differ from them in case or spelling.
        Lat = lat;
        Long = aLong;
        MasterTeamTemplateId = masterTeamTemplateId;
        this.masterTeamTemplateIds = masterTeamTemplateIds;
        this.membersId = membersId;
        this.PhotoFileName =  PhotoFileName;
        this.photoImage = photoImage;
    }

    /**
     * This matches the overload above except that it has no PhotoFileName parameter.
     * PhotoFileName, teamMembers and both form counts remain null, and userMappings is
     * not stored.
     */
    public IncidentsHistory(String age, int type, String strType, int masterIncidentTypeId, String incidentTypeName, String time, int zoneId, String zoneName, String ticketNumber, String seatNumber, String stewardComments, int incidentLevel, int eventId, int eventDetailsID, int departmentId, String departmentName, String gender, String personAbility, int personType, String strPersonType, boolean isEquipment, String strStatus, int status, String floorName, String strCreatedby, String strActionTaken, int actionTaken, String strTeamAllocated, int teamAllocated, String imageURL, int incidentUserType, String applicationUserIDCreatedBy, int employeeId, int id, String createdBy,
                            String createdOn, String modifiedOn, int organizationId, String lat, String aLong, String masterTeamTemplateId, String masterTeamTemplateIds, String membersId, ArrayList<UserMapping> userMappings, String photoImage) {
        // Arguments are assigned one to one, in the same order as in the overload above, with no
        // checks.
        this.age = age;
        this.type = type;
        this.strType = strType;
        this.masterIncidentTypeId = masterIncidentTypeId;
        this.incidentTypeName = incidentTypeName;
        this.time = time;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.ticketNumber = ticketNumber;
        this.seatNumber = seatNumber;
        this.stewardComments = stewardComments;
        this.incidentLevel = incidentLevel;
        this.eventId = eventId;
        this.eventDetailsID = eventDetailsID;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.gender = gender;
        this.personAbility = personAbility;
        this.personType = personType;
        this.strPersonType = strPersonType;
        this.isEquipment = isEquipment;
        this.strStatus = strStatus;
        this.status = status;
        this.floorName = floorName;
        this.strCreatedby = strCreatedby;
        this.strActionTaken = strActionTaken;
        this.actionTaken = actionTaken;
        this.strTeamAllocated = strTeamAllocated;
        this.teamAllocated = teamAllocated;
        this.imageURL = imageURL;
        this.incidentUserType = incidentUserType;
        this.applicationUserIDCreatedBy = applicationUserIDCreatedBy;
        this.employeeId = employeeId;
        this.id = id;
        this.createdBy = createdBy;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
        this.organizationId = organizationId;
        Lat = lat;
        Long = aLong;
        MasterTeamTemplateId = masterTeamTemplateId;
        this.masterTeamTemplateIds = masterTeamTemplateIds;
        this.membersId = membersId;
        // Both overloads end with an ArrayList followed by a String. Java tells them apart only by
        // the extra PhotoFileName String in the longer one and the resulting parameter count.
        this.photoImage = photoImage;
    }

    /**
     * Leaves every field at its Java default. Gson can use this no-argument constructor to create
     * the object before it sets fields from JSON by reflection. Records built by hand are then
     * filled in through the setters.
     */
    public IncidentsHistory() {
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public void setPhotoImage(String photoImage) {
        this.photoImage = photoImage;
    }

    /**
     * Reads the capitalised field MasterTeamTemplateId, which is separate from the value returned
     * by getMasterTeamTemplateIds().
     */
    public String getMasterTeamTemplateId() {
        return MasterTeamTemplateId;
    }

    public void setMasterTeamTemplateId(String masterTeamTemplateId) {
        MasterTeamTemplateId = masterTeamTemplateId;
    }

    /**
     * Returns null when the object came from the overload without a PhotoFileName parameter and no
     * setter or JSON value has filled it since.
     */
    public String getPhotoFileName() {
        return PhotoFileName;
    }

    /**
     * The parameter is lower camel case while the field starts with a capital, so the assignment
     * needs no this. qualifier.
     */
    public void setPhotoFileName(String photoFileName) {
        PhotoFileName = photoFileName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public int getMasterIncidentTypeId() {
        return masterIncidentTypeId;
    }

    public void setMasterIncidentTypeId(int masterIncidentTypeId) {
        this.masterIncidentTypeId = masterIncidentTypeId;
    }

    public String getIncidentTypeName() {
        return incidentTypeName;
    }

    public void setIncidentTypeName(String incidentTypeName) {
        this.incidentTypeName = incidentTypeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getStewardComments() {
        return stewardComments;
    }

    public void setStewardComments(String stewardComments) {
        this.stewardComments = stewardComments;
    }

    public int getIncidentLevel() {
        return incidentLevel;
    }

    public void setIncidentLevel(int incidentLevel) {
        this.incidentLevel = incidentLevel;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventDetailsID() {
        return eventDetailsID;
    }

    public void setEventDetailsID(int eventDetailsID) {
        this.eventDetailsID = eventDetailsID;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPersonAbility() {
        return personAbility;
    }

    public void setPersonAbility(String personAbility) {
        this.personAbility = personAbility;
    }

    public int getPersonType() {
        return personType;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public String getStrPersonType() {
        return strPersonType;
    }

    public void setStrPersonType(String strPersonType) {
        this.strPersonType = strPersonType;
    }

    public boolean isEquipment() {
        return isEquipment;
    }

    /**
     * Named setEquipment rather than setIsEquipment. It is the setter that pairs with
     * isEquipment() and writes the same field Gson maps to the isEquipment key.
     */
    public void setEquipment(boolean equipment) {
        isEquipment = equipment;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only the numeric status, while strStatus keeps its old text until setStrStatus is
     * called too. Both must be updated to keep them consistent.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getStrCreatedby() {
        return strCreatedby;
    }

    public void setStrCreatedby(String strCreatedby) {
        this.strCreatedby = strCreatedby;
    }

    public String getStrActionTaken() {
        return strActionTaken;
    }

    public void setStrActionTaken(String strActionTaken) {
        this.strActionTaken = strActionTaken;
    }

    public int getActionTaken() {
        return actionTaken;
    }

    /**
     * Changes only the numeric code; strActionTaken is left as it was and needs its own setter
     * call.
     */
    public void setActionTaken(int actionTaken) {
        this.actionTaken = actionTaken;
    }

    public String getStrTeamAllocated() {
        return strTeamAllocated;
    }

    public void setStrTeamAllocated(String strTeamAllocated) {
        this.strTeamAllocated = strTeamAllocated;
    }

    public int getTeamAllocated() {
        return teamAllocated;
    }

    /**
     * Changes only the numeric code; strTeamAllocated is left as it was and needs its own setter
     * call.
     */
    public void setTeamAllocated(int teamAllocated) {
        this.teamAllocated = teamAllocated;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public int getIncidentUserType() {
        return incidentUserType;
    }

    public void setIncidentUserType(int incidentUserType) {
        this.incidentUserType = incidentUserType;
    }

    public String getApplicationUserIDCreatedBy() {
        return applicationUserIDCreatedBy;
    }

    public void setApplicationUserIDCreatedBy(String applicationUserIDCreatedBy) {
        this.applicationUserIDCreatedBy = applicationUserIDCreatedBy;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Returns 0 when the JSON had no id key and no constructor or setter assigned one, which
     * cannot be told apart from a real id of 0.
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

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getLat() {
        return Lat;
    }

    /**
     * Takes the value as text with no range or format check; callers that need a number must parse
     * it themselves.
     */
    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    /**
     * Assigns to the field Long, and the distinct parameter name aLong lets the bare name refer to
     * the field without a this. qualifier.
     */
    public void setLong(String aLong) {
        Long = aLong;
    }

    public String getMasterTeamTemplateIds() {
        return masterTeamTemplateIds;
    }

    public void setMasterTeamTemplateIds(String masterTeamTemplateIds) {
        this.masterTeamTemplateIds = masterTeamTemplateIds;
    }

    public String getMembersId() {
        return membersId;
    }

    public void setMembersId(String membersId) {
        this.membersId = membersId;
    }

    /**
     * Only Gson or setAssignedFormCount fill this field, since neither constructor takes the form
     * counts. A record built through a constructor returns null here until one of them does.
     */
    public String getAssignedFormCount() {
        return assignedFormCount;
    }

    public void setAssignedFormCount(String assignedFormCount) {
        this.assignedFormCount = assignedFormCount;
    }

    /**
     * Like the assigned count, this stays null on constructed records until Gson or
     * setAnsweredFormCount sets it.
     */
    public String getAnsweredFormCount() {
        return answeredFormCount;
    }

    public void setAnsweredFormCount(String answeredFormCount) {
        this.answeredFormCount = answeredFormCount;
    }
}
