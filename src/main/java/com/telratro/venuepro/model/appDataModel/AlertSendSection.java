/*
 * Holds the section, floor, zone, zone in-charge and steward ids used when sending an alert, plus
 * optional section, floor and zone names, and can be passed as a Parcelable. Unlike the selectable
 * section types it has no selected flag, so its parcel holds eight strings only. No constructor
 * sets the floor and zone names; they come from setters or from a Parcel.
 */
package com.telratro.venuepro.model.appDataModel;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertSendSection implements Parcelable
{
    private String mSectionName;
    private String mSectionId;
    private String mFloorId;
    private String mFloorName;
    private String mZoneId;
    private String mZoneName;
    private String mZoneInchargeId;
    private String mStewardIds;

    /**
     * Leaves mSectionName, mFloorName and mZoneName null.
     */
    public AlertSendSection(String mSectionId, String mFloorId, String mZoneId, String mZoneInchargeId, String mStewardIds)
    {
        this.mSectionId = mSectionId;
        this.mFloorId = mFloorId;
        this.mZoneId = mZoneId;
        this.mZoneInchargeId = mZoneInchargeId;
        this.mStewardIds = mStewardIds;
    }

    /**
     * Takes section name, section id, zone in-charge id, zone id, floor id, then steward ids. This
     * order differs from the five-argument constructor, which puts floor id before zone id. Every
     * argument is a String, so a mix-up compiles and the values land in the wrong fields without
     * any error.
     */
    public AlertSendSection(String mSectionName, String mSectionId, String mZoneInchargeId, String mZoneId, String mFloorId, String mStewardIds)
    {
        this.mSectionName = mSectionName;
        this.mSectionId = mSectionId;
        this.mZoneInchargeId = mZoneInchargeId;
        this.mZoneId = mZoneId;
        this.mFloorId = mFloorId;
        this.mStewardIds = mStewardIds;
    }

    /**
     * The eight reads follow the write order in writeToParcel exactly. There is no flag byte here,
     * so adding one means changing both methods together.
     */
    protected AlertSendSection(Parcel in)
    {
        mSectionName = in.readString();
        mSectionId = in.readString();
        mFloorId = in.readString();
        mFloorName = in.readString();
        mZoneId = in.readString();
        mZoneName = in.readString();
        mZoneInchargeId = in.readString();
        mStewardIds = in.readString();
    }

    public String getmSectionName()
    {
        return mSectionName;
    }

    public void setmSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }

    public String getmSectionId()
    {
        return mSectionId;
    }

    public void setmSectionId(String mSectionId)
    {
        this.mSectionId = mSectionId;
    }

    public String getmFloorId() {
        return mFloorId;
    }

    public void setmFloorId(String mFloorId) {
        this.mFloorId = mFloorId;
    }

    public String getmFloorName() {
        return mFloorName;
    }

    public void setmFloorName(String mFloorName) {
        this.mFloorName = mFloorName;
    }

    public String getmZoneId() {
        return mZoneId;
    }

    public void setmZoneId(String mZoneId) {
        this.mZoneId = mZoneId;
    }

    public String getmZoneName() {
        return mZoneName;
    }

    public void setmZoneName(String mZoneName) {
        this.mZoneName = mZoneName;
    }

    public String getmZoneInchargeId() {
        return mZoneInchargeId;
    }

    public void setmZoneInchargeId(String mZoneInchargeId) {
        this.mZoneInchargeId = mZoneInchargeId;
    }

    public String getmStewardIds() {
        return mStewardIds;
    }

    public void setmStewardIds(String mStewardIds) {
        this.mStewardIds = mStewardIds;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * For a section with name A and id 5 and nothing else set, this writes A, then 5, then six
     * null strings, and the Parcel constructor restores the same nulls.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(mSectionName);
        parcel.writeString(mSectionId);
        parcel.writeString(mFloorId);
        parcel.writeString(mFloorName);
        parcel.writeString(mZoneId);
        parcel.writeString(mZoneName);
        parcel.writeString(mZoneInchargeId);
        parcel.writeString(mStewardIds);
    }

    public static final Creator<AlertSendSection> CREATOR = new Creator<AlertSendSection>()
    {
        @Override
        public AlertSendSection createFromParcel(Parcel in)
        {
            return new AlertSendSection(in);
        }

        @Override
        public AlertSendSection[] newArray(int size) {
            return new AlertSendSection[size];
        }
    };
}
