/*
 * Holds one event booking row as Gson decodes it through the @SerializedName keys, and lets it
 * travel between Android components as a Parcelable. Data comes in three ways: Gson reflection,
 * the field-by-field constructor, or the Parcel constructor that CREATOR calls. It goes back out
 * through writeToParcel. The Parcel constructor and writeToParcel must handle the same 33 values
 * in the same order, because a Parcel carries no field names, so any field added to one must be
 * added to the other at the same position. Getters and setters only read or assign their field,
 * with no checks.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

/**
 * Gson assigns only the keys it finds, so a key missing from the JSON leaves its field at the Java
 * default: 0 for ints, false for booleans and null for strings.
 */
public class EventBookingGrid implements Parcelable {
    @SerializedName("eventDetailId")
    private int eventDetailId;

    @SerializedName("id")
    private int id;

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
     * Named eventType, but Gson fills it from the eventScheduleId key; getEventType and
     * setEventType expose that value.
     */
    @SerializedName("eventScheduleId")
    private int eventType;

    @SerializedName("sectionName")
    private String sectionName;

    /**
     * Filled from the eventCategoryNames key, so it holds whatever string the response sends under
     * that name.
     */
    @SerializedName("eventCategoryNames")
    private String eventCategory;

    @SerializedName("eventId")
    private int eventId;

    @SerializedName("sectionId")
    private String sectionId;

    /**
     * The JSON key is spelled weightAge; the field and its accessors use weightage.
     */
    @SerializedName("weightAge")
    private int weightage;

    @SerializedName("bookingId")
    private String bookingId;

    @SerializedName("venueId")
    private int venueId;

    /**
     * Filled from the primaryIncharge key, while the matching name comes from the separate
     * primaryInchargeName key below.
     */
    @SerializedName("primaryIncharge")
    private int inchargeId;

    @SerializedName("primaryInchargeName")
    private String inchargeName;

    @SerializedName("clientDetails")
    private int clientDetails;

    /**
     * The three client_ keys land in contactno, emailId and address, which are all parcelled as
     * strings right after clientDetails.
     */
    @SerializedName("client_contactNo")
    private String contactno;

    @SerializedName("client_emailId")
    private String emailId;

    @SerializedName("client_address")
    private String address;

    @SerializedName("comments")
    private String comments;
    @SerializedName("zoneName")
    private  String zoneName;
    @SerializedName("zoneId")
    private String zoneId;


    @SerializedName("eventGroupName")
    private String eventGroupName;

    /**
     * Parcelled right after eventType and ahead of sectionName, not with the later fields at the
     * end. The 23-argument constructor leaves it at 0.
     */
    @SerializedName("eventStartsOn")
    private int  eventStartsOn;

    /**
     * Parcelled after comments and just before the boolean flags.
     */
    @SerializedName("eventColor")
    private String eventColor;

    /**
     * contract_Sent, contract_Status and payment_Status map to sent, signed and payment; they
     * are carried through the parcel as 1/0 ints.
     */
    @SerializedName("contract_Sent")
    private boolean sent;


    /**
     * isHidden, zoneName, zoneId, eventGroupName and start are written to and read from the
     * parcel after the three contract and payment flags.
     */
    @SerializedName("hiddenFlag")
    private boolean isHidden;

    /**
     * Filled from contract_Status and exposed through isSigned and setSigned.
     */
    @SerializedName("contract_Status")
    private boolean signed;
    /**
     * This is the final value in the parcel, so anything written after it belongs to whatever
     * follows this object in the same Parcel.
     */
    @SerializedName("start")
    private  String start;

    @SerializedName("payment_Status")
    private boolean payment;

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public String getEventColor() {
        return eventColor;
    }

    public void setEventColor(String eventColor) {

        this.eventColor = eventColor;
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

    public String getEventGroupName() {
        return eventGroupName;
    }

    public void setEventGroupName(String eventGroupName) {
        this.eventGroupName = eventGroupName;
    }



    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them.
     * Parcel reads are positional, so swapping two reads, for example eventStartsOn and
     * sectionName, would read an int slot as a string and misalign every later field.
     */
    public EventBookingGrid(Parcel in) {
        eventDetailId = in.readInt();
        id = in.readInt();
        eventName = in.readString();
        eventStartDate = in.readString();
        eventEndDate = in.readString();
        loadInTime = in.readString();
        loadOutTime = in.readString();
        eventStatus = in.readInt();
        eventType = in.readInt();
        // Read here, between eventType and sectionName, to match its write position in
        // writeToParcel.
        eventStartsOn=in.readInt();
        sectionName = in.readString();
        eventCategory = in.readString();
        eventId = in.readInt();
        sectionId = in.readString();
        weightage = in.readInt();
        bookingId = in.readString();
        venueId = in.readInt();
        inchargeId = in.readInt();
        inchargeName = in.readString();
        clientDetails = in.readInt();
        contactno = in.readString();
        emailId = in.readString();
        address = in.readString();
        comments = in.readString();
        eventColor = in.readString();
        // Only a stored 1 becomes true and any other int becomes false. writeToParcel writes 1 for
        // true, so a true flag round-trips as 1 and back to true.
        sent = in.readInt() ==1;
        signed = in.readInt() ==1;
        payment = in.readInt() ==1;
        isHidden = in.readInt() ==1;
        zoneName = in.readString();
        zoneId = in.readString();
        eventGroupName = in.readString();
        start = in.readString();
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getEventStartsOn() {
        return eventStartsOn;
    }

    public void setEventStartsOn(int eventStartsOn) {
        this.eventStartsOn = eventStartsOn;
    }

    /**
     * Sets 23 fields directly. eventStartsOn stays 0; eventColor, zoneName, zoneId, eventGroupName
     * and start stay null; sent, signed, payment and isHidden stay false until their setters are
     * called.
     */
    public EventBookingGrid(int eventDetailId, int id, String eventName, String eventStartDate, String eventEndDate,
                            String loadInTime, String loadOutTime, int eventStatus, int eventType, String sectionName,
                            String eventCategory, int eventId, String sectionId, int weightage, String bookingId, int venueId,
                            int inchargeId, String inchargeName, int clientDetails, String contactno, String emailId, String address,
                            String comments) {
        this.eventDetailId = eventDetailId;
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
        // Logs the arguments joined with no separators at info level, except the client
        // contact number, email and address.
        Log.i("data",eventDetailId+""+id+""+eventName+""+eventStartDate+""+eventEndDate+""+loadInTime+loadOutTime+""+eventStatus +""+ eventType+""+sectionName+""+eventCategory+""
                +eventId+""+sectionId+""+weightage+""+bookingId+""+ venueId+""+inchargeId+""+inchargeName+""+clientDetails+""+
                comments);

    }

    public void setId(int id) {
        this.id = id;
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
     * Android looks up this static field by the name CREATOR to rebuild the class, for example
     * from an Intent extra or a Bundle. createFromParcel delegates to the Parcel constructor, so
     * the read order lives in one place.
     */
    public static final Creator<EventBookingGrid> CREATOR = new Creator<EventBookingGrid>() {
        @Override
        public EventBookingGrid createFromParcel(Parcel in) {
            return new EventBookingGrid(in);
        }

        @Override
        public EventBookingGrid[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills the
            // slots.
            return new EventBookingGrid[size];
        }
    };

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

    /**
     * Writes the 33 values in the fixed order that the Parcel constructor reads back, so any
     * change here must be mirrored there at the same position.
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
        // Written third among the ints, between eventType and sectionName, because the Parcel
        // constructor reads it at exactly this point.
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
        dest.writeString(contactno);
        dest.writeString(emailId);
        dest.writeString(address);
        dest.writeString(comments);
        dest.writeString(eventColor);
        // The four flags go out in the order sent, signed, payment, isHidden, and the constructor
        // reads them back in that same order. Swapping two writes would silently swap the flags
        // rather than fail.
        dest.writeInt(sent ?1 :0);
        dest.writeInt(signed ?1 :0);
        dest.writeInt(payment ?1 :0);
        dest.writeInt(isHidden ?1 :0);
        dest.writeString(zoneName);
        dest.writeString(zoneId);
        dest.writeString(eventGroupName);
        // Written last; zoneName, zoneId, eventGroupName and start follow the flags in that order.
        dest.writeString(start);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
        // not set.
        return 0;
    }
}
