/*
 * Holds one incident record as Gson builds it from JSON, and passes it between Android components
 * as a Parcelable. Gson fills each field through the JSON key in its @SerializedName annotation,
 * while the two long constructors let code build an incident directly. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order. They carry every field
 * except images, photoImage, assignedFormCount and answeredFormCount, so those four come back null
 * after a Parcel round trip. The nested user mappings travel last, as a typed list.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Incidents implements Parcelable {
    /**
     * Age is kept as the text received; nothing in this class parses it or checks its range.
     */
    @SerializedName("age")
    private String age;
    /**
     * Numeric type code, with strType as its separate text form. Each is filled from its own JSON
     * key or setter, and nothing here keeps the two consistent.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("strType")
    private String strType;
    @SerializedName("masterIncidentTypeId")
    private int masterIncidentTypeId;
    @SerializedName("incidentTypeName")
    private String incidentTypeName;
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
    private int gender;
    @SerializedName("personAbility")
    private String personAbility;
    @SerializedName("personType")
    private int personType;
    @SerializedName("strPersonType")
    private String strPersonType;
    /**
     * In a Parcel this flag is stored as one byte, 1 for true and 0 for false. Its accessors are
     * isEquipment() and setEquipment().
     */
    @SerializedName("isEquipment")
    private boolean isEquipment;
    @SerializedName("strStatus")
    private String strStatus;

    /**
     * Numeric status, paired with strStatus. As with type, the code and the text are set
     * separately and never cross-checked.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("floorName")
    private String floorName;
    @SerializedName("strCreatedby")
    private String strCreatedby;


    /**
     * The text and numeric forms of action taken and team allocated follow the same pattern:
     * separate keys and no link between them.
     */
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

    /**
     * Set only from JSON or setImages. Neither argument constructor takes it, and the Parcel
     * layout leaves it out.
     */
    @SerializedName("images")
    private String images;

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
     * Coordinates are held as strings exactly as received. Any conversion to numbers is left to
     * the caller.
     */
    @SerializedName("lat")
    private String Lat;
    /**
     * Inside this class, the simple name Long in an expression resolves to this String field, not
     * to java.lang.Long. Any static call on the wrapper type here has to use its fully qualified
     * name.
     */
    @SerializedName("long")
    private String Long;


    /**
     * Set only from JSON, setIncidentTitle or a Parcel, because neither argument constructor takes
     * a title. It is the second value in the Parcel layout, right after age.
     */
    @SerializedName("incidentTitle")
    private String IncidentTitle;

    /**
     * The plural masterTeamTemplateIds and the singular MasterTeamTemplateId use distinct JSON
     * keys and are stored separately, both as strings.
     */
    @SerializedName("masterTeamTemplateIds")
    private String masterTeamTemplateIds;
    @SerializedName("membersId")
    private String membersId;
    /**
     * teamMembers is written to and read from a Parcel, but neither argument constructor sets it.
     */
    @SerializedName("teamMembers")
    private String teamMembers;
    @SerializedName("masterTeamTemplateId")
    private String MasterTeamTemplateId;
    @SerializedName("photoFileName")
    private String PhotoFileName;
    /**
     * photoImage is absent from the Parcel layout, so it does not survive a round trip.
     */
    @SerializedName("photoImage")
    private String photoImage;
    /**
     * The JSON key userMappingDataModel differs from the field name. The list stays null when that
     * key is missing, and the Parcel code carries a null list through as null.
     */
    @SerializedName("userMappingDataModel")
    private ArrayList<UserMapping> userMapping;
    /**
     * Form counts are kept as strings and are not part of the Parcel layout.
     */
    @SerializedName("assignedFormCount")
    private String assignedFormCount;
    @SerializedName("answeredFormCount")
    private String answeredFormCount;
    /**
     * photofile and PhotoFileName map to different JSON keys and are independent values.
     */
    @SerializedName("photofile")
    private String photofile;

    public String getPhotoImage() {
        return photoImage;
    }

    public void setPhotoImage(String photoImage) {
        this.photoImage = photoImage;
    }

    public String getMasterTeamTemplateId() {
        return MasterTeamTemplateId;
    }

    public void setMasterTeamTemplateId(String masterTeamTemplateId) {
        MasterTeamTemplateId = masterTeamTemplateId;
    }

    public String getPhotoFileName() {
        return PhotoFileName;
    }

    public void setPhotoFileName(String photoFileName) {
        PhotoFileName = photoFileName;
    }

    /**
     * Copies each argument into its field with no checks, so nulls and zeros are stored as given.
     * IncidentTitle, images, teamMembers, photoImage and both form counts stay null. Many
     * neighbouring parameters share a type, such as masterTeamTemplateId and masterTeamTemplateIds
     * or lat and aLong, so swapping two arguments still compiles.
     */
    public Incidents(String age, int type, String strType, int masterIncidentTypeId, String incidentTypeName,
                     String time, int zoneId, String zoneName, String ticketNumber, String seatNumber,
                     String stewardComments, int incidentLevel, int eventId, int eventDetailsID, int departmentId, String departmentName, int gender, String personAbility,
                     int personType, String strPersonType, boolean isEquipment, String strStatus,
                     int status, String floorName, String strCreatedby, String strActionTaken,
                     int actionTaken, String strTeamAllocated, int teamAllocated, String imageURL,
                     int incidentUserType, String applicationUserIDCreatedBy, int employeeId, int id,
                     String createdBy, String createdOn, String modifiedOn, int organizationId, String lat, String aLong, String masterTeamTemplateId, String masterTeamTemplateIds, String membersId, String photoFileName, ArrayList<UserMapping> userMapping, String photofile) {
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
        // The parameter is named aLong because long is a Java keyword. Both coordinates go
        // straight into their fields.
        Lat = lat;
        Long = aLong;
        MasterTeamTemplateId = masterTeamTemplateId;
        this.masterTeamTemplateIds = masterTeamTemplateIds;
        this.membersId = membersId;
        PhotoFileName = photoFileName;
        // The caller's list reference is stored, not copied, so later changes to that list are
        // visible through this incident.
        this.userMapping = userMapping;
        this.photofile = photofile;
    }

    /**
     * Same as the other argument constructor but without photoFileName, so PhotoFileName stays
     * null. All the other fields it skips also stay null.
     */
    public Incidents(String age, int type, String strType, int masterIncidentTypeId, String incidentTypeName,
                     String time, int zoneId, String zoneName, String ticketNumber, String seatNumber, String stewardComments, int incidentLevel, int eventId, int eventDetailsID, int departmentId, String departmentName, int gender, String personAbility,
                     int personType, String strPersonType, boolean isEquipment, String strStatus,
                     int status, String floorName, String strCreatedby, String strActionTaken,
                     int actionTaken, String strTeamAllocated, int teamAllocated, String imageURL,
                     int incidentUserType, String applicationUserIDCreatedBy, int employeeId, int id,
                     String createdBy, String createdOn, String modifiedOn, int organizationId, String lat, String aLong, String masterTeamTemplateId, String masterTeamTemplateIds, String membersId, ArrayList<UserMapping> userMapping, String photofile) {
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
        this.userMapping = userMapping;
        this.photofile = photofile;
    }

    /**
     * Rebuilds an incident from a Parcel by reading values in exactly the order writeToParcel
     * wrote them. Adding, removing or reordering a field on one side without the other shifts
     * every later read and gives wrong values.
     */
    protected Incidents(Parcel in) {
        age = in.readString();
        IncidentTitle = in.readString();
        type = in.readInt();
        strType = in.readString();
        masterIncidentTypeId = in.readInt();
        incidentTypeName = in.readString();
        time = in.readString();
        zoneId = in.readInt();
        zoneName = in.readString();
        ticketNumber = in.readString();
        seatNumber = in.readString();
        stewardComments = in.readString();
        incidentLevel = in.readInt();
        eventId = in.readInt();
        eventDetailsID = in.readInt();
        departmentId = in.readInt();
        departmentName = in.readString();
        gender = in.readInt();
        personAbility = in.readString();
        personType = in.readInt();
        strPersonType = in.readString();
        // Turns the stored byte back into a boolean: 0 gives false and any other value gives true,
        // matching the 1/0 written by writeToParcel.
        isEquipment = in.readByte() != 0;
        strStatus = in.readString();
        status = in.readInt();
        floorName = in.readString();
        strCreatedby = in.readString();
        strActionTaken = in.readString();
        actionTaken = in.readInt();
        strTeamAllocated = in.readString();
        teamAllocated = in.readInt();
        imageURL = in.readString();
        incidentUserType = in.readInt();
        applicationUserIDCreatedBy = in.readString();
        employeeId = in.readInt();
        id = in.readInt();
        createdBy = in.readString();
        createdOn = in.readString();
        modifiedOn = in.readString();
        organizationId = in.readInt();
        Lat = in.readString();
        Long = in.readString();
        MasterTeamTemplateId = in.readString();
        PhotoFileName = in.readString();
        masterTeamTemplateIds = in.readString();
        membersId = in.readString();
        teamMembers = in.readString();
        photofile = in.readString();
        // The list is read last, as it was written. createTypedArrayList gives null when a null
        // list was written, and otherwise builds each element with UserMapping's own Creator.
        userMapping = in.createTypedArrayList(UserMapping.CREATOR);
    }

    /**
     * No-argument constructor that leaves every field at its default of null, 0 or false. Gson can
     * use it before filling fields, so any JSON key that is missing keeps that default.
     */
    public Incidents() {
    }

    /**
     * Android finds this Creator by its name CREATOR when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<Incidents> CREATOR = new Creator<Incidents>() {
        @Override
        public Incidents createFromParcel(Parcel in) {
            return new Incidents(in);
        }

        @Override
        public Incidents[] newArray(int size) {
            return new Incidents[size];
        }
    };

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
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
     * setEquipment writes the isEquipment field. The getter and setter names differ, but the JSON
     * key is isEquipment in both directions.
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

    public void setTeamAllocated(int teamAllocated) {
        this.teamAllocated = teamAllocated;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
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

    public void setLat(String lat) {
        Lat = lat;
    }

    /**
     * Returns the longitude string held in the field named Long.
     */
    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }

    public String getIncidentTitle() {
        return IncidentTitle;
    }

    public void setIncidentTitle(String incidentTitle) {
        IncidentTitle = incidentTitle;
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
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the Parcel layout that the Parcel constructor reads back. The flags argument is not
     * used. A string written as null comes back as null, and each boolean or list uses the
     * encoding noted at its read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(age);
        // IncidentTitle goes second here, so the reader must read it second too, even though it is
        // declared much later in the class.
        dest.writeString(IncidentTitle);
        dest.writeInt(type);
        dest.writeString(strType);
        dest.writeInt(masterIncidentTypeId);
        dest.writeString(incidentTypeName);
        dest.writeString(time);
        dest.writeInt(zoneId);
        dest.writeString(zoneName);
        dest.writeString(ticketNumber);
        dest.writeString(seatNumber);
        dest.writeString(stewardComments);
        dest.writeInt(incidentLevel);
        dest.writeInt(eventId);
        dest.writeInt(eventDetailsID);
        dest.writeInt(departmentId);
        dest.writeString(departmentName);
        dest.writeInt(gender);
        dest.writeString(personAbility);
        dest.writeInt(personType);
        dest.writeString(strPersonType);
        // Writes 1 for true and 0 for false; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isEquipment ? 1 : 0));
        dest.writeString(strStatus);
        dest.writeInt(status);
        dest.writeString(floorName);
        dest.writeString(strCreatedby);
        dest.writeString(strActionTaken);
        dest.writeInt(actionTaken);
        dest.writeString(strTeamAllocated);
        dest.writeInt(teamAllocated);
        dest.writeString(imageURL);
        dest.writeInt(incidentUserType);
        dest.writeString(applicationUserIDCreatedBy);
        dest.writeInt(employeeId);
        dest.writeInt(id);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(modifiedOn);
        dest.writeInt(organizationId);
        dest.writeString(Lat);
        dest.writeString(Long);
        // Both photo fields and the template fields are written in this order, and the constructor
        // reads them in the same order: MasterTeamTemplateId, then PhotoFileName, then
        // masterTeamTemplateIds.
        dest.writeString(MasterTeamTemplateId);
        dest.writeString(PhotoFileName);
        dest.writeString(masterTeamTemplateIds);
        dest.writeString(membersId);
        // teamMembers is written even though neither argument constructor sets it. A null value
        // here is read back as null.
        dest.writeString(teamMembers);
        dest.writeString(photofile);
        // Written last. writeTypedList writes a null marker for a null list, and otherwise writes
        // the size followed by each element through its own writeToParcel. UserMapping must
        // therefore stay Parcelable.
        dest.writeTypedList(userMapping);
    }

    public String getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(String teamMembers) {
        this.teamMembers = teamMembers;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this incident's list.
     */
    public ArrayList<UserMapping> getUserMapping() {
        return userMapping;
    }

    public void setUserMapping(ArrayList<UserMapping> userMapping) {
        this.userMapping = userMapping;
    }

    /**
     * Both form counts are strings. Turning them into numbers is left to the caller, and a missing
     * count stays null.
     */
    public String getAssignedFormCount() {
        return assignedFormCount;
    }

    public void setAssignedFormCount(String assignedFormCount) {
        this.assignedFormCount = assignedFormCount;
    }

    public String getAnsweredFormCount() {
        return answeredFormCount;
    }

    public void setAnsweredFormCount(String answeredFormCount) {
        this.answeredFormCount = answeredFormCount;
    }

    public String getPhotofile() {
        return photofile;
    }

    public void setPhotofile(String photofile) {
        this.photofile = photofile;
    }
}
