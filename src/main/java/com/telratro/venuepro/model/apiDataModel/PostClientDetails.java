/*
 * Carries one client record with its address, contact and type details, bound by @SerializedName
 * to JSON keys for Gson, plus a list of ClientListDetails read from clientContactMappingList. The
 * fields have package access, so classes in this package can read and write them directly without
 * the accessors. The single constructor fills most fields from its long argument list and forces
 * IsActive and IsDeleted to false. Address2 and the contact list stay null until a setter or Gson
 * sets them. Two accessor pairs, isActive/getIsActive and isDeleted/getIsDeleted, read and write
 * the same two booleans.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostClientDetails {

    /**
     * Id and ClientId are distinct fields under the keys id and clientId, and the constructor
     * fills each from its own argument.
     */
    @SerializedName("id")
    int Id;
    @SerializedName("clientName")
    String ClientName;
    @SerializedName("createdOn")
    String CreatedOn;
    @SerializedName("modifiedOn")
    String ModifiedOn;
    @SerializedName("modifiedBy")
    String ModifiedBy;
    @SerializedName("createdBy")
    String CreatedBy;
    /**
     * IsActive and IsDeleted are primitive booleans, so a missing key leaves them false rather
     * than null.
     */
    @SerializedName("isActive")
    boolean IsActive;
    @SerializedName("isDeleted")
    boolean IsDeleted;
    @SerializedName("clientId")
    int ClientId;
    @SerializedName("clientTypeID")
    int ClientTypeId;
    /**
     * Java names and keys differ here: CountryId, StateId and CityId go under country, state and
     * city, and EmailAddress goes under emailId, so the JSON must use those keys.
     */
    @SerializedName("country")
    int CountryId;
    @SerializedName("state")
    int StateId;
    @SerializedName("city")
    int CityId;
    @SerializedName("zipCode")
    String ZipCode;
    @SerializedName("emailId")
    String EmailAddress;
    @SerializedName("contactNo")
    String ContactNo;
    @SerializedName("address")
    String Address;
    @SerializedName("eventDetailId")
    int EventDetailId;
    @SerializedName("contactName")
    String ContactName;
    @SerializedName("countryName")
    String CountryName;
    @SerializedName("stateName")
    String StateName;
    @SerializedName("cityName")
    String CityName;
    @SerializedName("clientTypeName")
    String ClientTypeName;
    @SerializedName("organizationId")
    int OrganizationId;
    /**
     * The clientContactMappingList key fills this list. It is null when the key is missing, and
     * the getter hands back the stored list itself.
     */
    @SerializedName("clientContactMappingList")
    ArrayList<ClientListDetails> clientListDetails;

    public ArrayList<ClientListDetails> getClientListDetails() {
        return clientListDetails;
    }

    public void setClientListDetails(ArrayList<ClientListDetails> clientListDetails) {
        this.clientListDetails = clientListDetails;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    /**
     * Address2 is declared among the methods but is an ordinary field with key address2, and the
     * constructor takes no value for it.
     */
    @SerializedName("address2")
    String Address2;


    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getClientTypeName() {
        return ClientTypeName;
    }

    public void setClientTypeName(String clientTypeName) {
        ClientTypeName = clientTypeName;
    }

    /**
     * The arguments come as createdOn, createdBy, modifiedOn, modifiedBy, which is not the field
     * order. All four are String, so swapping two at a call site stores each in the other's field
     * with no error.
     */
    public PostClientDetails(int id, String clientName, String createdOn, String createdBy, String modifiedOn, String modifiedBy, int clientId, int clientTypeId, int countryId, int stateId, int cityId, String zipCode, String emailAddress, String contactNo, String address, int eventDetailId, String contactName, String countryName, String stateName, String cityName, String clientTypeName, int organizationId) {
        Id = id;
        ClientName = clientName;
        CreatedOn = createdOn;
        ModifiedOn = modifiedOn;
        ModifiedBy = modifiedBy;
        CreatedBy = createdBy;
        // Both flags start false here whatever the caller passes elsewhere, so a client needs
        // setActive or setIsActive after construction to read as active.
        IsActive = false;
        IsDeleted = false;
        ClientId = clientId;
        ClientTypeId = clientTypeId;
        CountryId = countryId;
        StateId = stateId;
        CityId = cityId;
        ZipCode = zipCode;
        EmailAddress = emailAddress;
        ContactNo = contactNo;
        Address = address;
        EventDetailId = eventDetailId;
        ContactName = contactName;
        CountryName = countryName;
        StateName = stateName;
        CityName = cityName;
        ClientTypeName = clientTypeName;
        OrganizationId = organizationId;
    }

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

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public int getClientTypeId() {
        return ClientTypeId;
    }

    public void setClientTypeId(int clientTypeId) {
        ClientTypeId = clientTypeId;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public int getEventDetailId() {
        return EventDetailId;
    }

    public void setEventDetailId(int eventDetailId) {
        EventDetailId = eventDetailId;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    /**
     * Reads the same field as isDeleted(), so the two always agree.
     */
    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Reads the same field as isActive(); setActive and setIsActive both write it.
     */
    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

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

    /**
     * The setters for Id and the four audit fields sit here, after their getters, and each assigns
     * the value as given with no check.
     */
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
