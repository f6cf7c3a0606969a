/*
 * Holds a date, a count, an event status with its name, category ids and names, and a list of
 * EventBooking entries; Gson can read it from JSON, and it can pass between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (start, count, eventStatus, eventStatusName, eventCategoryIds, eventCategoryNames, eventList). A
 * Parcel stores values without names, so any mismatch shifts every later read.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserBookingDetails implements Parcelable {

    /**
     * The JSON key date fills the field start, which getStart and setStart expose under the Java
     * name.
     */
    @SerializedName("date")
    String start;
    @SerializedName("eventStatusName")
    String eventStatusName;
    @SerializedName("eventCategoryIds")
    String eventCategoryIds;
    @SerializedName("eventCategoryNames")
    String eventCategoryNames;
    @SerializedName("eventList")
    ArrayList<EventBooking> eventList;
    @SerializedName("eventStatus")
    int eventStatus;
    @SerializedName("count")
    int count;

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild instances;
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<UserBookingDetails> CREATOR
            = new Parcelable.Creator<UserBookingDetails>() {
        @Override
        public UserBookingDetails createFromParcel(Parcel parcel) {
            return new UserBookingDetails(parcel);
        }

        @Override
        public UserBookingDetails[] newArray(int size) {
            return new UserBookingDetails[size];
        }
    };

    public UserBookingDetails(Parcel parcel) {
        start = parcel.readString();
        count = parcel.readInt();
        eventStatus = parcel.readInt();
        eventStatusName = parcel.readString();
        eventCategoryIds = parcel.readString();
        eventCategoryNames = parcel.readString();
        // readArrayList returns null when writeToParcel wrote a null list, and it uses
        // EventBooking's class loader to recreate each element.
        eventList = parcel.readArrayList(EventBooking.class.getClassLoader());
    }

    public String getStart() {
        return start;
    }

    public String getEventStatusName() {
        return eventStatusName;
    }

    public ArrayList<EventBooking> getEventList() {
        return eventList;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public String getEventCategoryIds() {
        return eventCategoryIds;
    }

    public String getEventCategoryNames() {
        return eventCategoryNames;
    }

    public int getCount() {
        return count;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEventStatusName(String eventStatusName) {
        this.eventStatusName = eventStatusName;
    }

    public void setEventCategoryNames(String eventCategoryNames) {
        this.eventCategoryNames = eventCategoryNames;
    }

    public void setEventCategoryIds(String eventCategoryIds) {
        this.eventCategoryIds = eventCategoryIds;
    }

    public void setEventList(ArrayList<EventBooking> eventList) {
        this.eventList = eventList;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * This shorter constructor leaves eventCategoryIds and eventCategoryNames null. writeString
     * and readString carry null through, so both come back null after parcelling.
     */
    public UserBookingDetails(String start, int count, int eventStatus, String eventStatusName, ArrayList<EventBooking> eventList) {
        this.start = start;
        this.count = count;
        this.eventStatus = eventStatus;
        this.eventStatusName = eventStatusName;
        this.eventList = eventList;
    }

    public UserBookingDetails(String start, int count, int eventStatus, String eventStatusName, String eventCategoryIds, String eventCategoryNames, ArrayList<EventBooking> eventList) {
        this.start = start;
        this.count = count;
        this.eventStatus = eventStatus;
        this.eventStatusName = eventStatusName;
        this.eventCategoryIds = eventCategoryIds;
        this.eventCategoryNames = eventCategoryNames;
        this.eventList = eventList;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(start);
        parcel.writeInt(count);
        parcel.writeInt(eventStatus);
        parcel.writeString(eventStatusName);
        parcel.writeString(eventCategoryIds);
        parcel.writeString(eventCategoryNames);
        // writeList stores the size and then each element through writeValue, so each EventBooking
        // must be a type Parcel can write, or the call throws.
        parcel.writeList(eventList);
    }


}
