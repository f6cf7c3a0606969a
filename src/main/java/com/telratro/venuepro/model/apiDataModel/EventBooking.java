/*
 * Holds one event booking as parsed from JSON with Gson, where each @SerializedName gives the JSON
 * key a field is filled from, and lets that booking be passed between Android components as a
 * Parcelable. App code reads and changes the values through plain getters and setters that add no
 * checks. writeToParcel and the Parcel constructor form a pair that must handle the same fields in
 * the same order, because a Parcel carries values only, not field names. CREATOR is the hook
 * Android uses to reach that constructor. A second constructor builds a partial booking from
 * explicit values without JSON.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class EventBooking implements Parcelable {

    /**
     * Boxed Boolean, so it stays null when the JSON has no privateNoteFlag key, and a caller that
     * unboxes it must check for null first. It is not written to the Parcel either, so a copy
     * rebuilt by the Parcel constructor has it null.
     */
    @SerializedName("privateNoteFlag")
    private Boolean privateNoteFlag;
    public Boolean getPrivateNoteFlag() {
        return privateNoteFlag;
    }

    public void setPrivateNoteFlag(Boolean privateNoteFlag) {
        this.privateNoteFlag = privateNoteFlag;
    }
    /**
     * id and eventDetailId are separate ints. The Parcel stores eventDetailId first and then id,
     * and the explicit constructor takes them in that same order.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("eventDetailId")
    private int eventDetailId;

    @SerializedName("eventName")
    private String eventName;

    @SerializedName("sectionName")
    private String sectionName;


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
     * Field name and JSON key differ: the value under "eventScheduleId" lands in eventType, and
     * getEventType and setEventType read and write it.
     */
    @SerializedName("eventScheduleId")
    private int eventType;

    @SerializedName("eventCategory")
    private String eventCategory;

    @SerializedName("eventId")
    private int eventId;

    /**
     * sectionId is a String while eventId and venueId are ints; Gson converts each value to the
     * declared field type, not to the type the key name suggests.
     */
    @SerializedName("sectionId")
    private String sectionId;

    /**
     * Filled from the JSON key "weightAge", spelled differently from the field.
     */
    @SerializedName("weightAge")
    private int weightage;

    @SerializedName("bookingId")
    private String bookingId;

    @SerializedName("venueId")
    private int venueId;

    /**
     * The "primaryIncharge" key fills this int id, while "primaryInchargeName" fills inchargeName
     * separately.
     */
    @SerializedName("primaryIncharge")
    private int inchargeId;

    @SerializedName("primaryInchargeName")
    private String inchargeName;

    @SerializedName("clientDetails")
    private int clientDetails;

    @SerializedName("client_contactNo")
    private String contactno;

    @SerializedName("client_emailId")
    private String emailId;

    @SerializedName("client_address")
    private String address;

    @SerializedName("comments")
    private String comments;

    @SerializedName("eventGroupName")
    private  String eventGroupName;

    @SerializedName("eventStatusName")
    private  String eventStatusName;

    @SerializedName("eventStartsOn")
    private  int eventStartsOn;

    @SerializedName("clientName")
    private  String clientName;

    @SerializedName("contract_Sent")
    private boolean contract_sent;

    /**
     * JSON "contract_Status" fills contract_signed, and "payment_Status" below fills
     * payment_recieved; the getters keep the field names, not the key names.
     */
    @SerializedName("contract_Status")
    private boolean contract_signed;

    @SerializedName("payment_Status")
    private boolean payment_recieved;

    /**
     * Filled from "hiddenFlag". As a primitive it reads false whenever the key is missing.
     */
    @SerializedName("hiddenFlag")
    private boolean is_hidden;

    @SerializedName("eventCategoryName")
    private String eventCategoryNames;

    @SerializedName("zoneName")
    private String zoneName;

    @SerializedName("zoneId")
    private String zoneId;

    /**
     * Kept as the raw JSON string; nothing in this class parses or checks it.
     */
    @SerializedName("eventColor")
    private String eventColor;

    public String getEventColor() {
        return eventColor;
    }

    public void setEventColor(String eventColor) {
        this.eventColor = eventColor;
    }

    public boolean isIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    @SerializedName("eventNoteFlag")
    private int eventNoteFlag;

    @SerializedName("dayFlag")
    private int dayFlag;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("eventGroupId")
    private int eventGroupId;

    public String getClientName() {
        return clientName;
    }

    public String getEventStatusName() {
        return eventStatusName;
    }

    public void setEventStatusName(String eventStatusName) {
        this.eventStatusName = eventStatusName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Adding, removing or moving a
     * field in one method without the other shifts every later read onto the wrong value, for
     * example a String slot read as an int. CREATOR calls this constructor.
     */
    public EventBooking(Parcel in) {
        eventDetailId = in.readInt();
        id=in.readInt();
        eventName = in.readString();
        eventGroupName = in.readString();
        eventStartDate = in.readString();
        eventEndDate = in.readString();
        loadInTime = in.readString();
        loadOutTime = in.readString();
        eventStatus= in.readInt();
        eventStatusName= in.readString();
        eventType= in.readInt();
        eventStartsOn= in.readInt();
        sectionName = in.readString();
        eventCategory = in.readString();
        eventId = in.readInt();
        sectionId = in.readString();
        weightage = in.readInt();
        bookingId = in.readString();
        venueId = in.readInt();
        inchargeId = in.readInt();
        inchargeName = in.readString();
        clientDetails=in.readInt();
        clientName = in.readString();
        contactno=in.readString();
        emailId=in.readString();
        address=in.readString();
        comments= in.readString();
        // Booleans travel as ints: only 1 reads back as true and any other int reads as false,
        // matching the 1 or 0 that writeToParcel writes.
        contract_sent= in.readInt()==1?true:false;
        contract_signed= in.readInt()==1?true:false;
        payment_recieved= in.readInt()==1?true:false;
        this.is_hidden= in.readInt()==1?true:false;
        eventCategoryNames=in.readString();
        zoneName=in.readString();
        zoneId=in.readString();
        eventColor=in.readString();
        eventNoteFlag=in.readInt();
        dayFlag=in.readInt();
        eventGroupId=in.readInt();
        // allSectionBlackOut and blackout are declared at the end of the class, but their slots
        // sit here, after eventGroupId and before createdBy, because the read order follows
        // writeToParcel and not the order of declaration.
        this.allSectionBlackOut= in.readInt()==1;
        this.blackout= in.readInt()==1;
        createdBy=in.readString();
    }

    public String getZoneName() {
        return zoneName;
    }
    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
    public String getZoneId() {
        return zoneId;
    }
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isContract_signed() {
        return contract_signed;
    }

    /**
     * isContract_sent and getContract_sent return the same field, as do the is and get pairs for
     * contract_signed and payment_recieved, so either name gives the same value.
     */
    public boolean isContract_sent() {

        return contract_sent;
    }

    public boolean isPayment_recieved() {

        return payment_recieved;
    }

    /**
     * start is filled from the JSON key "start" but is not carried through the Parcel, so a copy
     * rebuilt from a Parcel returns null here.
     */
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
    @SerializedName("start")
    private String start;

    public String getEventGroupName() {
        return eventGroupName;
    }

    public void setEventGroupName(String eventGroupName) {
        this.eventGroupName = eventGroupName;
    }

    public int getEventStartsOn() {
        return eventStartsOn;
    }

    public void setEventStartsOn(int eventStartsOn) {
        this.eventStartsOn = eventStartsOn;
    }

    /**
     * Fields missing from the parameter list stay at Java defaults (null, 0 or false) until a
     * setter fills them. These include eventGroupName, eventStatusName, eventStartsOn, clientName,
     * the contract, payment, hidden and blackout flags, the zone fields, eventColor, the note and
     * day flags, eventGroupId, createdBy, start and privateNoteFlag.
     */
    public EventBooking(int eventDetailId,int id, String eventName, String eventStartDate, String eventEndDate,
                        String loadInTime, String loadOutTime, int eventStatus, int eventType,
                        String sectionName, String eventCategory, int eventId, String sectionId,
                        int weightage, String bookingId, int venueId,int inchargeId,
                        String inchargeName, int clientDetails, String contactno, String emailId,
                        String address, String comments) {
        this.eventDetailId=eventDetailId;
        this.id = id;
        this.eventName = eventName;
        this.eventStartDate = eventStartDate;
        this.eventEndDate = eventEndDate;
        this.loadInTime = loadInTime;
        this.loadOutTime = loadOutTime;
        this.eventStatus = eventStatus;
        this.eventType = eventType;
        this.sectionName = sectionName;
        this.eventCategory = eventCategory;
        this.eventId = eventId;
        this.sectionId = sectionId;
        this.weightage = weightage;
        this.bookingId = bookingId;
        this.venueId = venueId;
        this.inchargeId = inchargeId;
        this.inchargeName = inchargeName;
        this.clientDetails = clientDetails;
        this.contactno = contactno;
        this.emailId = emailId;
        this.address = address;
        this.comments = comments;

        // Joins the values under the tag "data" with no separators, so neighbouring numbers run
        // together: eventDetailId 5 and id 12 print as "512", the same as 51 and 2. contactno,
        // emailId, address and comments are assigned above but not logged.
        Log.i("data", ""+eventDetailId+id+eventName+eventStartDate+eventEndDate+loadInTime+loadOutTime+eventStatus+eventType+sectionName+eventCategory+eventId+sectionId+weightage+bookingId+venueId+inchargeId+inchargeName+clientDetails);
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setEventDetailId(int eventDetailId) {
        this.eventDetailId=eventDetailId;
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

    public int getEventDetailId() {
        return eventDetailId;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
            return 0;
        }
    public boolean getContract_signed()
    {
        return contract_signed;
    }
    public void setContract_signed(boolean contract_signed)
    {
        this.contract_signed=contract_signed;
    }
    public boolean getContract_sent()
    {
        return contract_sent;
    }
    public void setContract_sent(boolean contract_sent)
    {
        this.contract_sent = contract_sent;
    }
    public boolean getPayment_recieved()
    {
        return payment_recieved;
    }
    public void setPayment_recieved(boolean payment_recieved)
    {
        this.payment_recieved=payment_recieved;
    }
    /**
     * flags is not consulted, and every field is written each time. Parcel.writeString accepts
     * null and readString returns it as null, so null Strings survive the round trip. The order
     * here is the contract the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(eventDetailId);
        dest.writeInt(id);
        dest.writeString(eventName);
        dest.writeString(eventGroupName);
        dest.writeString(eventStartDate);
        dest.writeString(eventEndDate);
        dest.writeString(loadInTime);
        dest.writeString(loadOutTime);
        dest.writeInt(eventStatus);
        dest.writeString(eventStatusName);
        dest.writeInt(eventType);
        dest.writeInt(eventStartsOn);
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
        dest.writeString(clientName);
        dest.writeString(contactno);
        dest.writeString(emailId);
        dest.writeString(address);
        dest.writeString(comments);
        // Each boolean is written as 1 or 0, because the Parcel constructor decodes these slots by
        // comparing the int with 1.
        dest.writeInt(contract_sent?1:0);
        dest.writeInt(contract_signed?1:0);
        dest.writeInt(payment_recieved?1:0);
        dest.writeInt(is_hidden?1:0);
        dest.writeString(eventCategoryNames);
        dest.writeString(zoneName);
        dest.writeString(zoneId);
        dest.writeString(eventColor);
        dest.writeInt(eventNoteFlag);
        dest.writeInt(dayFlag);
        dest.writeInt(eventGroupId);
        // The two blackout flags go here, between eventGroupId and createdBy, which is the
        // position the Parcel constructor reads them from.
        dest.writeInt(allSectionBlackOut?1:0);
        dest.writeInt(blackout?1:0);
        dest.writeString(createdBy);
    }
    /**
     * Android finds this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, so that constructor's read order
     * decides what each field receives.
     */
    public static final Parcelable.Creator<EventBooking> CREATOR = new Parcelable.Creator<EventBooking>() {
        public EventBooking createFromParcel(Parcel in) {
            return new EventBooking(in);
        }
        // Only allocates the array; every slot starts null until the caller fills it.
        public EventBooking[] newArray(int size) {
            return new EventBooking[size];
        }
    };

    /**
     * Comes from the "eventCategoryName" key and is separate from eventCategory, which comes from
     * "eventCategory"; each has its own getter and setter.
     */
    public String getEventCategoryNames() {
        return eventCategoryNames;
    }
    public int getEventGroupId() {
        return eventGroupId;
    }
    public void setEventGroupId(int eventGroupId) {
        this.eventGroupId = eventGroupId;
    }
    public void setEventCategoryNames(String eventCategoryNames) {
        this.eventCategoryNames = eventCategoryNames;
    }

    /**
     * eventNoteFlag and dayFlag are plain ints, not booleans. This class does not limit their
     * values and passes on whatever the JSON or a setter supplies.
     */
    public int getEventNoteFlag() {
        return eventNoteFlag;
    }
    public void setEventNoteFlag(int eventNoteFlag) {
        this.eventNoteFlag = eventNoteFlag;
    }
    public int getDayFlag() {
        return dayFlag;
    }
    public void setDayFlag(int dayFlag) {
        this.dayFlag = dayFlag;
    }
    public String getCreatedBy() {
        return createdBy;
    }
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
    /**
     * Declared after the methods, but Gson matches fields by annotation and not by position, so it
     * is filled from "blackout" like the fields at the top.
     */
    @SerializedName("blackout")
    private boolean blackout;

    public boolean isBlackout() {
        return blackout;
    }

    public void setBlackout(boolean blackout) {
        this.blackout = blackout;
    }

    /**
     * Filled from "allSectionBlackOut". It is independent of blackout: each flag has its own JSON
     * key, Parcel slot and accessors.
     */
    @SerializedName("allSectionBlackOut")
    private boolean allSectionBlackOut;

    public boolean isAllSectionBlackOut() {
        return allSectionBlackOut;
    }

    public void setAllSectionBlackOut(boolean allSectionBlackOut) {
        this.allSectionBlackOut = allSectionBlackOut;
    }
}
