/*
 * Holds one event record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. Each field's JSON key comes from its @SerializedName value, and several keys
 * differ from the Java field names. Data comes in through Gson reflection, the long constructor or
 * the setters, and goes out through the getters or writeToParcel. writeToParcel and the Parcel
 * constructor must share one fixed field sequence, and CREATOR connects Android's parcel reading
 * to that constructor. The nested ClientListDetails list crosses the parcel as a single JSON
 * string rather than as parcelled objects.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class EventInfoDetails implements Parcelable{

    @SerializedName("eventDetailId")
    private int eventDetailId;

    @SerializedName("id")
    private int id;

    public boolean isPrivateNoteFlag() {
        return privateNoteFlag;
    }

    public void setPrivateNoteFlag(boolean privateNoteFlag) {
        this.privateNoteFlag = privateNoteFlag;
    }

    @SerializedName("privateNoteFlag")
    private boolean privateNoteFlag;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object. It
     * is null when the JSON had no "clientContactMappingList" key and no setter has run.
     */
    public ArrayList<ClientListDetails> getClientListDetails() {
        return clientListDetails;
    }

    public void setClientListDetails(ArrayList<ClientListDetails> clientListDetails) {
        this.clientListDetails = clientListDetails;
    }

    public boolean isBlackout() {
        return blackout;
    }

    public void setBlackout(boolean blackout) {
        this.blackout = blackout;
    }

    public boolean isAllSectionBlackOut() {
        return allSectionBlackOut;
    }

    public void setAllSectionBlackOut(boolean allSectionBlackOut) {
        this.allSectionBlackOut = allSectionBlackOut;
    }

    public int getEventNoteFlag() {
        return eventNoteFlag;
    }

    public void setEventNoteFlag(int eventNoteFlag) {
        this.eventNoteFlag = eventNoteFlag;
    }

    /**
     * Unlike privateNoteFlag, which is a boolean, this note flag is an int and is parcelled
     * unchanged. Any value, not just 0 or 1, survives a parcel round trip.
     */
    @SerializedName("eventNoteFlag")
    private int eventNoteFlag;

    public String getMasterEventStartDate() {
        return masterEventStartDate;
    }

    public void setMasterEventStartDate(String masterEventStartDate) {
        this.masterEventStartDate = masterEventStartDate;
    }

    public String getMasterEventEndDate() {
        return masterEventEndDate;
    }

    public void setMasterEventEndDate(String masterEventEndDate) {
        this.masterEventEndDate = masterEventEndDate;
    }

    public int getEventGroupId() {
        return eventGroupId;
    }

    public void setEventGroupId(int eventGroupId) {
        this.eventGroupId = eventGroupId;
    }
    public boolean isBlockLoadInLoadOut() {
        return blockLoadInLoadOut;
    }

    public void setBlockLoadInLoadOut(boolean blockLoadInLoadOut) {
        this.blockLoadInLoadOut = blockLoadInLoadOut;
    }
    public int getExpectedCrowdCount() {
        return expectedCrowdCount;
    }

    public void setExpectedCrowdCount(int expectedCrowdCount) {
        this.expectedCrowdCount = expectedCrowdCount;
    }

    public String getSecondarySpaceId() {
        return secondarySpaceId;
    }

    public void setSecondarySpaceId(String secondarySpaceId) {
        this.secondarySpaceId = secondarySpaceId;
    }

    public String getEventColor() {
        return eventColor;
    }

    public void setEventColor(String eventColor) {
        this.eventColor = eventColor;
    }

    public String getSecondarySpace() {
        return secondarySpace;
    }

    public void setSecondarySpace(String secondarySpace) {
        this.secondarySpace = secondarySpace;
    }

    /**
     * The backing field is named isHidden and is filled from the JSON key "hiddenFlag", so Gson
     * reads and writes it under that key rather than under the field name.
     */
    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isPayment() {
        return payment;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getCharacteristicName() {
        return characteristicName;
    }

    public void setCharacteristicName(String characteristicName) {
        this.characteristicName = characteristicName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Returns the value Gson read from the JSON key "mainEventTime".
     */
    public String getMainAct() {
        return mainAct;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setMainAct(String mainAct) {
        this.mainAct = mainAct;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getEventCategoryNames() {
        return eventCategoryNames;
    }

    public void setEventCategoryNames(String eventCategoryNames) {
        this.eventCategoryNames = eventCategoryNames;
    }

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

    /**
     * Used only through CREATOR to rebuild an instance from a parcel produced by writeToParcel.
     * Each read consumes the next slot, so the sequence below mirrors the writes one for one. A
     * boolean comes back true only when its stored int is exactly 1, and writeToParcel only ever
     * writes 1 or 0.
     */
    public EventInfoDetails(Parcel in)
    {
        eventDetailId=in.readInt();
        id=in.readInt();
        eventName=in.readString();
        eventStartDate=in.readString();
        eventEndDate=in.readString();
        loadInTime=in.readString();
        loadOutTime=in.readString();
        eventStatus=in.readInt();
        eventType=in.readInt();
        sectionName=in.readString();
        eventCategory=in.readString();
        eventId=in.readInt();
        sectionId=in.readString();
        weightage=in.readInt();
        bookingId=in.readString();
        venueId=in.readInt();
        inchargeId=in.readInt();
        inchargeName=in.readString();
        clientDetails=in.readInt();
        contactno=in.readString();
        emailId=in.readString();
        address=in.readString();
        comments=in.readString();
        eventColor=in.readString();
        eventStartsOn=in.readInt();
        privateNoteFlag=in.readInt()==1;
        eventNoteFlag=in.readInt();
        secondarySpaceId=in.readString();
        secondarySpace=in.readString();
        zoneId=in.readString();
        zoneName=in.readString();
        characteristicName=in.readString();
        groupName=in.readString();
        signed=in.readInt()==1;
        sent=in.readInt()==1;
        payment=in.readInt()==1;
        isHidden=in.readInt()==1;
        expectedCrowdCount=in.readInt();
        eventGroupId=in.readInt();
        blockLoadInLoadOut=in.readInt()==1;
        allSectionBlackOut=in.readInt()==1;
        blackout=in.readInt()==1;
        // The list was parcelled as JSON text. The anonymous TypeToken keeps the element type
        // ClientListDetails, so Gson builds typed objects rather than generic maps. A null list
        // was written as the text "null", which Gson turns back into null here.
        clientListDetails=new Gson().fromJson(in.readString(), new TypeToken<ArrayList<ClientListDetails>>(){}.getType());
        eventCode=in.readString();
        mainAct=in.readString();
        masterEventStartDate=in.readString();
        masterEventEndDate=in.readString();
        createdOn=in.readString();
        createdBy=in.readString();
        planDate=in.readString();
        eventCategoryNames=in.readString();

    }

    @SerializedName("eventName")
    private String eventName;


    @SerializedName("eventStartDate")
    private String eventStartDate;

    @SerializedName("eventEndDate")
    private String eventEndDate;


    @SerializedName("loadInTime")
    private String loadInTime;

    @SerializedName("loadOutTime")
    private String loadOutTime;


    @SerializedName("eventStatus")
    private int eventStatus;

    /**
     * Filled from the JSON key "eventScheduleId", not from a key named after the field.
     */
    @SerializedName("eventScheduleId")
    private int eventType;

    @SerializedName("sectionName")
    private String sectionName;

    /**
     * Filled from the JSON key "eventCategoryIds" and held as one String, not as a list. The
     * readable names arrive separately in eventCategoryNames.
     */
    @SerializedName("eventCategoryIds")
    private String eventCategory;

    @SerializedName("eventId")
    private int  eventId;

    @SerializedName("sectionId")
    private String sectionId;

    /**
     * The JSON key uses a capital A ("weightAge"), so a payload spelled "weightage" would leave
     * this at 0.
     */
    @SerializedName("weightAge")
    private int weightage;

    @SerializedName("bookingId")
    private String bookingId;

    @SerializedName("venueId")
    private int venueId;

    /**
     * Filled from "primaryIncharge", and inchargeName below from "primaryInchargeName".
     */
    @SerializedName("primaryIncharge")
    private int inchargeId;

    @SerializedName("primaryInchargeName")
    private String inchargeName;


    /**
     * An int read from "clientDetails", separate from the clientListDetails list that comes from
     * "clientContactMappingList".
     */
    @SerializedName("clientDetails")
    private int clientDetails;


    /**
     * The key is "contactNo", while the field and its accessors use the lower-case spelling
     * contactno.
     */
    @SerializedName("contactNo")
    private String contactno;

    @SerializedName("emailId")
    private String emailId;

    @SerializedName("address")
    private String address;

    /**
     * Filled from the JSON key "notes".
     */
    @SerializedName("notes")
    private String comments;

    @SerializedName("eventStartsOn")
    private int eventStartsOn;

    @SerializedName("eventColor")
    private String eventColor;

    /**
     * Filled from "otherSectionIds" as a single String, paired with the display text from
     * "otherSectionIdName" on the next field.
     */
    @SerializedName("otherSectionIds")
    private String secondarySpaceId;
    @SerializedName("otherSectionIdName")
    private String secondarySpace;

    @SerializedName("zoneId")
    private String zoneId;

    @SerializedName("zoneName")
    private String zoneName;

    /**
     * Filled from "eventCharacteristicNames", and groupName below from "eventGroupName".
     */
    @SerializedName("eventCharacteristicNames")
    private String characteristicName;

    @SerializedName("eventGroupName")
    private String groupName;


    /**
     * The three contract and payment flags map to "contract_Status", "contract_Sent" and
     * "payment_Status". Each one is false when its key is absent.
     */
    @SerializedName("contract_Status")
    private boolean signed;

    @SerializedName("contract_Sent")
    private boolean sent;

    @SerializedName("payment_Status")
    private boolean payment;


    @SerializedName("hiddenFlag")
    private boolean isHidden;

    @SerializedName("expectedCrowdCount")
    private int expectedCrowdCount;

    @SerializedName("eventGroupId")
    private int eventGroupId;

    @SerializedName("blockLoadInLoadOut")
    private boolean blockLoadInLoadOut;

    @SerializedName("allSectionBlackOut")
    private boolean allSectionBlackOut;

    /**
     * The key is "blackOut", distinct from "allSectionBlackOut" above; the two are stored and
     * parcelled as separate flags.
     */
    @SerializedName("blackOut")
    private boolean blackout;

    /**
     * Stays null when the key is missing, and writeToParcel and the Parcel constructor carry that
     * null through.
     */
    @SerializedName("clientContactMappingList")
    private ArrayList<ClientListDetails> clientListDetails;

    @SerializedName("eventCode")
    private String eventCode;
    /**
     * Filled from the JSON key "mainEventTime" and exposed through getMainAct.
     */
    @SerializedName("mainEventTime")
    private String mainAct;

    @SerializedName("masterEventStartDate")
    private String masterEventStartDate;

    @SerializedName("masterEventEndDate")
    private String masterEventEndDate;

    @SerializedName("createdOn")
    private String createdOn;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("planDate")
    private String planDate;

    @SerializedName("eventCategoryNames")
    private String eventCategoryNames;


    /**
     * Builds an instance from the first 23 values in the parcel sequence, in the same order.
     * Fields outside this parameter list, such as eventColor, every boolean flag,
     * clientListDetails and the date and name strings declared after it, keep Java defaults (null,
     * 0 or false) until their setters run.
     */
    public EventInfoDetails( int eventDetailId,int id,String eventName, String eventStartDate, String eventEndDate,String loadInTime, String loadOutTime, int eventStatus, int eventType,String sectionName,String eventCategory,
                             int eventId, String sectionId, int weightage, String bookingId, int venueId,int inchargeId,String inchargeName, int clientDetails , String contactno, String emailId, String address,
                             String comments) {
        this.eventDetailId=eventDetailId;
        this.id=id;
        this.eventName = eventName;
        this.eventStartDate = eventStartDate;
        this.eventEndDate = eventEndDate;
        this.loadInTime = loadInTime;
        this.loadOutTime = loadOutTime;
        this.eventStatus = eventStatus;
        this.eventType= eventType;
        this.sectionName=sectionName;
        this.eventCategory=eventCategory;
        this.eventId=eventId;
        this.sectionId=sectionId;
        this.weightage=weightage;
        this.bookingId=bookingId;
        this.venueId=venueId;
        this.inchargeId=inchargeId;
        this.inchargeName=inchargeName;
        this.clientDetails=clientDetails;
        this.contactno=contactno;
        this.emailId=emailId;
        this.address=address;
        this.comments=comments;
        this.eventStartsOn=eventStartsOn;
        // Joins the first 19 arguments with empty strings, so the values run together with no
        // separator. For example, eventDetailId 5 followed by id 12 prints as "512". contactno,
        // emailId, address and comments are not included.
        Log.i("data",eventDetailId+""+id+""+eventName+""+eventStartDate+""+eventEndDate+""+loadInTime+""+loadOutTime+""+eventStatus+""+eventType+""+sectionName+""+eventCategory+""+eventId+""+sectionId+""+weightage+""+bookingId+""+venueId+""+inchargeId+""+inchargeName+""+clientDetails);

    }

    public void setId(int id) {
        this.id = id;
    }
    public void setEventStartsOn(int eventStartsOn) {
        this.eventStartsOn = eventStartsOn;
    }

    public void setEventDetailId(int eventDetailId) {
        this.eventDetailId = eventDetailId;
    }
    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setWeightage(int weightage) {
        this.weightage = weightage;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public void setInchargeId(int inchargeId) {
        this.inchargeId = inchargeId;
    }
    public void setInchargeName(String inchargeName) {
        this.inchargeName = inchargeName;
    }
    public void setClientDetails(int clientDetails) {
        this.clientDetails = clientDetails;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getId() {
        return id;
    }

    public int getEventStartsOn() {
        return eventStartsOn;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public int getEventId() {
        return eventId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public int getWeightage() {
        return weightage;
    }

    public String getBookingId() {
        return bookingId;
    }

    public int getVenueId() {
        return venueId;
    }

    public int getInchargeId() {
        return inchargeId;
    }

    public String getInchargeName() {
        return inchargeName;
    }
    /**
     * Returns the int from "clientDetails", not the client list; use getClientListDetails for
     * that.
     */
    public int getClientDetails() {
        return clientDetails;
    }

    public String getContactno() {
        return contactno;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getAddress() {
        return address;
    }

    public String getComments() {
        return comments;
    }


    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public String getLoadOutTime() {
        return loadOutTime;
    }

    public void setLoadInTime(String loadInTime) {
        this.loadInTime = loadInTime;
    }
    public String getLoadInTime() {
        return loadInTime;
    }

    public void setLoadOutTime(String loadOutTime) {
        this.loadOutTime = loadOutTime;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * eventDetailId is written first in the parcel and read first in the Parcel constructor.
     */
    public int getEventDetailId() {
        return eventDetailId;
    }


    /**
     * Returning 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, and the reading constructor must take them back in exactly this order
     * and with the same types. Adding, removing or reordering a write means changing the reading
     * constructor the same way, or every later field is read from the wrong slot. Flags go as
     * ints 1/0, and clientListDetails as its JSON.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventDetailId);
        dest.writeInt(id);
        dest.writeString(eventName);
        dest.writeString(eventStartDate);
        dest.writeString(eventEndDate);
        dest.writeString(loadInTime);
        dest.writeString(loadOutTime);
        dest.writeInt(eventStatus);
        dest.writeInt(eventType);
        dest.writeString(sectionName);
        dest.writeString(eventCategory);
        dest.writeInt(eventId);
        dest.writeString(sectionId);
        dest.writeInt(weightage);
        dest.writeString(bookingId);
        dest.writeInt(venueId);
        dest.writeInt(inchargeId);
        dest.writeString(inchargeName);
        dest.writeInt(clientDetails);
        dest.writeString(contactno);
        dest.writeString(emailId);
        dest.writeString(address);
        dest.writeString(comments);
        dest.writeString(eventColor);
        dest.writeInt(eventStartsOn);
        dest.writeInt(privateNoteFlag ? 1 : 0);
        dest.writeInt(eventNoteFlag);
        dest.writeString(secondarySpaceId);
        dest.writeString(secondarySpace);
        dest.writeString(zoneId);
        dest.writeString(zoneName);
        dest.writeString(characteristicName);
        dest.writeString(groupName);
        dest.writeInt(signed ? 1 : 0);
        dest.writeInt(sent ? 1 : 0);
        dest.writeInt(payment ? 1 : 0);
        dest.writeInt(isHidden ? 1 : 0);
        dest.writeInt(expectedCrowdCount);
        dest.writeInt(eventGroupId);
        dest.writeInt(blockLoadInLoadOut ? 1 : 0);
        dest.writeInt(allSectionBlackOut ? 1 : 0);
        dest.writeInt(blackout ? 1 : 0);
        // Gson turns a null list into the text "null", so this slot always holds a string, and the
        // Parcel constructor depends on that.
        dest.writeString(new Gson().toJson(clientListDetails));
        dest.writeString(eventCode);
        dest.writeString(mainAct);
        dest.writeString(masterEventStartDate);
        dest.writeString(masterEventEndDate);
        dest.writeString(createdOn);
        dest.writeString(createdBy);
        dest.writeString(planDate);
        dest.writeString(eventCategoryNames);

    }
    /**
     * Android finds this field by its exact name through reflection when it unparcels the type,
     * for example from Intent extras. It must stay public, static and final and keep the name
     * CREATOR.
     */
    public static final Parcelable.Creator<EventInfoDetails> CREATOR = new Parcelable.Creator<EventInfoDetails>() {
        @Override
        public EventInfoDetails createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the values back in writeToParcel's
            // sequence.
            return new EventInfoDetails(in);
        }

        @Override
        public EventInfoDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel fills it when
            // reading arrays of this type.
            return new EventInfoDetails[size];
        }
    };
}
