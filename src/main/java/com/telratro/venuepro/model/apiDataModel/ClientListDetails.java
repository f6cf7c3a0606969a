/*
 * Holds one client record as it maps to and from JSON through Gson, matched key by key by each
 * field's @SerializedName. Gson fills the package-private fields by reflection through the
 * implicit no-argument constructor, so any key missing from a payload leaves its field at the Java
 * default: false for booleans, 0 for ints, null for Strings. The getters and setters only read and
 * write those fields. No method validates, parses or converts a value, and nothing is shared
 * beyond the single instance.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class ClientListDetails {

    /**
     * The JSON key is the annotation string, not the field name. Renaming a field leaves the wire
     * format intact, while editing the quoted key changes which JSON property fills it; this holds
     * for every annotated field below.
     */
    @SerializedName("isSent")
    boolean isSent;

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    /**
     * Declared after its accessors; where a field sits in the source has no effect on Gson's key
     * matching, which goes by the annotation alone.
     */
    @SerializedName("isSigned")
    boolean isSigned;


    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        isReceived = received;
    }

    @SerializedName("isReceived")
    boolean isReceived;


    /**
     * Here the key and the field name differ ("contactTypeId" versus ClientContactTypeID), so
     * searching by JSON key will not find the field by its name.
     */
    @SerializedName("contactTypeId")
    int ClientContactTypeID;
    public int getClientContactTypeID() {
        return ClientContactTypeID;
    }
    public void setClientContactTypeID(int clientContactTypeID) {
        ClientContactTypeID = clientContactTypeID;
    }

    @SerializedName("contactType")
    String ClientContactTypeName;
    public String getClientContactTypeName() {
        return ClientContactTypeName;
    }

    public void setClientContactTypeName(String clientContactTypeName) {
        ClientContactTypeName = clientContactTypeName;
    }

    /**
     * contactEmailAddress, eventContactMail and emailAddress are three separate keys held in three
     * separate fields; setting one never changes the others.
     */
    @SerializedName("contactEmailAddress")
    String ContactEmailAddress;
    public String getContactEmailAddress() {
        return ContactEmailAddress;
    }
    public void setContactEmailAddress(String contactEmailAddress) {
        ContactEmailAddress = contactEmailAddress;
    }

    /**
     * Likewise personContactNo, eventContactNumber and contactNo each bind to their own field, so
     * a payload carrying only one of them leaves the other two null.
     */
    @SerializedName("personContactNo")
    String PersonContactNo;
    public String getPersonContactNo() {
        return PersonContactNo;
    }
    public void setPersonContactNo(String personContactNo) {
        PersonContactNo = personContactNo;
    }

    @SerializedName("isActive")
    boolean IsActive;
    /**
     * Reads the same field as getIsActive, and setActive writes the same field as setIsActive; a
     * write through either pair is seen by both getters.
     */
    public boolean isActive() {
        return IsActive;
    }
    public void setActive(boolean active) {
        IsActive = active;
    }

    @SerializedName("isDeleted")
    boolean IsDeleted;
    /**
     * Same field as getIsDeleted further down, so both getters always return the same value.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    @SerializedName("eventContactMail")
    String ContactMail;

    public String getContactMail() {
        return ContactMail;
    }

    public void setContactMail(String contactMail) {
        ContactMail = contactMail;
    }

    @SerializedName("eventContactNumber")
    String EventContactNo;

    public String getEventContactNo() {
        return EventContactNo;
    }

    public void setEventContactNo(String eventContactNo) {
        EventContactNo = eventContactNo;
    }

    /**
     * Key contactId fills ClientContactID, separate from the id and clientId fields; an absent key
     * leaves 0, which nothing here tells apart from a real zero.
     */
    @SerializedName("contactId")
    int ClientContactID;

    public int getClientContactID() {
        return ClientContactID;
    }

    public void setClientContactID(int clientContactID) {
        ClientContactID = clientContactID;
    }

    /**
     * Country, state and city arrive both as numeric ids here and as names (countryName,
     * stateName, cityName) below; nothing links them, so changing an id does not change the
     * matching name.
     */
    @SerializedName("countryId")
    int CountryId;

    @SerializedName("cityId")
    int CityId;

    @SerializedName("stateId")
    int StateId;


    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    /**
     * Held as a String, so leading zeros or letters in the value are kept exactly as received.
     */
    @SerializedName("zipCode")
    String ZipCode;

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    @SerializedName("clientName")
    String ClientName;

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    @SerializedName("clientType")
    String ClientType;

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    @SerializedName("contactName")
    String ContactName;

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    @SerializedName("countryName")
    String CountryName;

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    @SerializedName("stateName")
    String StateName;

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    @SerializedName("cityName")
    String CityName;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    @SerializedName("address2")
    String Address2;

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    @SerializedName("address")
    String Address;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    @SerializedName("contactNo")
    String ContactNo;

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    @SerializedName("emailAddress")
    String EmailAddress;

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    @SerializedName("clientTypeId")
    int ClientTypeId;

    public int getClientTypeId() {
        return ClientTypeId;
    }

    public void setClientTypeId(int clientTypeId) {
        ClientTypeId = clientTypeId;
    }

    @SerializedName("clientId")
    int ClientId;

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    @SerializedName("eventDetailId")
    int EventDetailId;

    public int getEventDetailId() {
        return EventDetailId;
    }

    public void setEventDetailId(int eventDetailId) {
        EventDetailId = eventDetailId;
    }

    @SerializedName("organizationId")
    int OrganizationId;

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    /**
     * Second getter for IsDeleted, returning exactly what isDeleted returns.
     */
    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    /**
     * The audit timestamps below stay as raw Strings with no date parsing or format check, so
     * whatever format the JSON carries is handed to callers unchanged.
     */
    @SerializedName("id")
    int Id;

    @SerializedName("createdOn")
    String CreatedOn;

    @SerializedName("modifiedBy")
    String ModifiedBy;

    @SerializedName("modifiedOn")
    String ModifiedOn;

    @SerializedName("createdBy")
    String CreatedBy;

    public int getId() {
        return Id;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }


}
