/*
 * Models one client record with its address, location ids, event link, contact person and audit
 * fields, read from JSON by Gson or built in code through the long constructor. JSON keys mix
 * camelCase (contactId, personContactNo) and PascalCase (ClientName, IsActive), and each
 * @SerializedName must match the payload exactly. Fields are declared between accessors in no
 * particular order, which does not matter because Gson binds by field. Accessors do plain reads
 * and writes, and IsActive and IsDeleted each have two getter and setter pairs.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class ClientDetails {

    /**
     * ClientContactID, Id and ClientId are three separate integers under three keys. The
     * constructor never sets ClientContactID, so an object built in code keeps 0 here.
     */
    @SerializedName("contactId")
    int ClientContactID;
    @SerializedName("contactTypeId")
    int ClientContactTypeID;
    @SerializedName("contactType")
    String ClientContactTypeName;

    /**
     * The contact person's email and phone live in ContactEmailAddress and PersonContactNo, apart
     * from the client's own EmailAddress and ContactNo.
     */
    @SerializedName("contactEmailAddress")
    String ContactEmailAddress;
    @SerializedName("personContactNo")
    String PersonContactNo;
    /**
     * These keys are written IsActive and IsDeleted, in a different casing from the lowercase
     * contact keys above.
     */
    @SerializedName("IsActive")
    boolean IsActive;
    @SerializedName("IsDeleted")
    boolean IsDeleted;


    public int getClientContactID() { return ClientContactID; }

    public void setClientContactID(int clientContactID) {
        ClientContactID = clientContactID;
    }

    public int getClientContactTypeID() { return ClientContactTypeID; }

    public void setClientContactTypeID(int clientContactTypeID) {
        ClientContactTypeID = clientContactTypeID;
    }

    public String getClientContactTypeName() { return ClientContactTypeName; }

    public void setClientContactTypeName(String clientContactTypeName) {
        ClientContactTypeName = clientContactTypeName;
    }

    public String getContactEmailAddress() { return ContactEmailAddress; }

    public void setContactEmailAddress(String contactEmailAddress) {
        ContactEmailAddress = contactEmailAddress;
    }

    public String getPersonContactNo() { return PersonContactNo; }

    public void setPersonContactNo(String personContactNo) {
        PersonContactNo = personContactNo;
    }

    /**
     * isActive() and getIsActive() return the same field, as do setActive and setIsActive, so
     * either pair may be used.
     */
    public boolean isActive() { return IsActive; }

    public void setActive(boolean active) {
        IsActive = active;
    }

    /**
     * isDeleted() and getIsDeleted() also share one field with their two setters.
     */
    public boolean isDeleted() {  return IsDeleted;    }

    public void setDeleted(boolean deleted) {  IsDeleted = deleted;   }

    @SerializedName("ContactName")
    String ContactName;

    public String getContactName() {  return ContactName;   }

    public void setContactName(String contactName) {  ContactName = contactName;  }

    @SerializedName("ClientName")
    String ClientName;

    public String getClientName() {return ClientName;    }

    public void setClientName(String clientName) {  ClientName = clientName;   }


    /**
     * Takes 21 arguments and sets every field except ClientContactID, Address2 and OrganizationId,
     * which stay 0, null and 0. Several String arguments sit side by side (email, contactNumber,
     * address, then contactName, personContactNo, contactEmailAddress), so passing them in the
     * wrong order compiles and stores values in the wrong fields.
     */
    public ClientDetails(int id, String clientname, String createdOn, String createdby, String modifiedOn,
                         String modifiedBy, int clientId, int clientTypeId, int countryId,int stateId,
                         int cityId, String zipcode,String email,String contactNumber,String address,
                         int eventDetailId,String contactName,String personContactNo,
                         String contactEmailAddress,int clientContactTypeId,String clientContactTypeName
                        ) {
        // With no no-argument constructor declared, Gson allocates instances without calling this
        // constructor. Fields whose keys are absent from the JSON stay 0, false or null.
        Id = id;
        ClientName = clientname;
        // The assignments run in a different order from the parameters (createdOn, createdby,
        // modifiedOn, modifiedBy), but each value still reaches its matching field.
        CreatedOn = createdOn;
        ModifiedOn = modifiedOn;
        ModifiedBy = modifiedBy;
        CreatedBy = createdby;
        // The constructor has no parameters for these flags and always stores false, so call
        // setActive or setDeleted afterwards to change them.
        IsActive = false;
        IsDeleted = false;
        ClientId = clientId;
        ClientTypeId = clientTypeId;
        CountryId = countryId;
        StateId =stateId;
        CityId = cityId;
        ZipCode = zipcode;
        EmailAddress = email;
        ContactNo = contactNumber;
        Address = address;
        EventDetailId = eventDetailId;
        ContactName = contactName;
        ContactEmailAddress = contactEmailAddress;
        PersonContactNo = personContactNo;
        ClientContactTypeID = clientContactTypeId;
        ClientContactTypeName = clientContactTypeName;
    }


    /**
     * Address2 has no constructor parameter and stays null unless a setter or Gson fills it.
     */
    @SerializedName("Address2")
    String Address2;
    /**
     * OrganizationId is an int here, and it has no constructor parameter.
     */
    @SerializedName("OrganizationId")
    int OrganizationId;
    @SerializedName("Id")
    int Id;
    @SerializedName("CountryId")
    int CountryId;

    public int getCountryId() { return CountryId;    }

    public void setCountryId(int countryId) {  CountryId = countryId;   }

    public int getCityId() {  return CityId;    }

    public void setCityId(int cityId) { CityId = cityId;    }

    public int getStateId() { return StateId;    }

    public void setStateId(int stateId) {StateId = stateId;   }

    @SerializedName("ClientTypeId")
    int ClientTypeId;
    @SerializedName("CityId")
    int CityId;

    public String getZipCode() {    return ZipCode;    }

    public void setZipCode(String zipCode) {    ZipCode = zipCode;   }

    public String getAddress2() { return Address2;    }

    public void setAddress2(String address2) {Address2 = address2;    }

    @SerializedName("StateId")
    int StateId;
    @SerializedName("ZipCode")
    String ZipCode;

    public String getAddress() { return Address;    }

    public void setAddress(String address) { Address = address;    }

    public String getContactNo() {     return ContactNo;    }

    public void setContactNo(String contactNo) {     ContactNo = contactNo;     }

    public String getEmailAddress() {     return EmailAddress;    }

    public void setEmailAddress(String emailAddress) {    EmailAddress = emailAddress;   }

    @SerializedName("EmailAddress")
    String EmailAddress;
    @SerializedName("ContactNo")
    String ContactNo;
    @SerializedName("Address")
    String Address;
    @SerializedName("EventDetailId")
    int EventDetailId;
    @SerializedName("ClientId")
    int ClientId;

    public int getClientTypeId() {
        return ClientTypeId;
    }

    public void setClientTypeId(int clientTypeId) { ClientTypeId = clientTypeId;  }

    public int getClientId() { return ClientId;  }

    public void setClientId(int clientId) { ClientId = clientId;   }

    public int getEventDetailId() { return EventDetailId;   }

    public void setEventDetailId(int eventDetailId) {  EventDetailId = eventDetailId; }

    /**
     * Audit timestamps and user fields stay plain strings, and nothing here parses or formats
     * them.
     */
    @SerializedName("ModifiedOn")
    String ModifiedOn;

    public int getOrganizationId() { return OrganizationId;    }

    public void setOrganizationId(int organizationId) {OrganizationId = organizationId;    }

    public boolean getIsDeleted() { return IsDeleted;     }

    public void setIsDeleted(boolean isDeleted) {  IsDeleted = isDeleted;   }

    public boolean getIsActive() { return IsActive;     }

    public void setIsActive(boolean isActive) {   IsActive = isActive;  }

    @SerializedName("CreatedBy")
    String CreatedBy;
    @SerializedName("CreatedOn")
    String CreatedOn;

    public int getId() {   return Id;    }

    public String getCreatedOn() {  return CreatedOn;     }

    public String getModifiedBy() {  return ModifiedBy;    }

    public String getModifiedOn() {  return ModifiedOn;    }

    public String getCreatedBy() {  return CreatedBy;    }

    public void setId(int id) {  Id = id;   }

    public void setCreatedOn(String createdOn) {  CreatedOn = createdOn;  }

    public void setModifiedBy(String modifiedBy) {  ModifiedBy = modifiedBy;  }

    public void setModifiedOn(String modifiedOn) {  ModifiedOn = modifiedOn;   }

    public void setCreatedBy(String createdBy) {   CreatedBy = createdBy;  }

    @SerializedName("ModifiedBy")
    String ModifiedBy;
}
