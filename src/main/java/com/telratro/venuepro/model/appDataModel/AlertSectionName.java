/*
 * Describes a section choice for sending an alert, with optional floor, zone, zone in-charge and
 * steward ids, plus a section-selected flag, and travels between Android components as a
 * Parcelable. Floor and zone names are set only through their setters or when read back from a
 * Parcel, because neither constructor takes them. writeToParcel and the Parcel constructor share
 * one fixed order: eight strings followed by a flag byte.
 */
package com.telratro.venuepro.model.appDataModel;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertSectionName implements Parcelable
{
    private String mSectionId;
    private String mFloorId;
    private String mZoneId;
    private String mZoneInchargeId;
    /**
     * This is a single string. The code here neither splits nor joins it, so any separator format
     * is up to the callers.
     */
    private String mStewardIds;
    private String mSectionName;
    private String mFloorName;
    private String mZoneName;
    private boolean mIsSectionSelected;

    /**
     * Parameter order is section id, section name, floor id, zone id, zone in-charge id, steward
     * ids, then the flag. All but the last are strings, so a swapped pair still compiles.
     */
    public AlertSectionName(String mSectionId, String mSectionName, String mFloorId,String mZoneId, String mZoneInchargeId, String mStewardIds, boolean mIsSectionSelected)
    {
        this.mSectionId = mSectionId;
        this.mSectionName = mSectionName;
        this.mFloorId = mFloorId;
        this.mZoneId = mZoneId;
        this.mZoneInchargeId = mZoneInchargeId;
        this.mStewardIds = mStewardIds;
        this.mIsSectionSelected = mIsSectionSelected;
    }

    /**
     * Leaves mSectionName, mFloorName and mZoneName null and mIsSectionSelected false.
     */
    public AlertSectionName(String mSectionId, String mFloorId, String mZoneId, String mZoneInchargeId, String mStewardIds)
    {
        this.mSectionId = mSectionId;
        this.mFloorId = mFloorId;
        this.mZoneId = mZoneId;
        this.mZoneInchargeId = mZoneInchargeId;
        this.mStewardIds = mStewardIds;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: section id, section name,
     * floor id, floor name, zone id, zone name, zone in-charge id, steward ids, then the flag
     * byte. A change on one side must also be made on the other.
     */
    protected AlertSectionName(Parcel in)
    {
        mSectionId = in.readString();
        mSectionName = in.readString();
        mFloorId = in.readString();
        mFloorName = in.readString();
        mZoneId = in.readString();
        mZoneName = in.readString();
        mZoneInchargeId = in.readString();
        mStewardIds = in.readString();
        // Non-zero means selected; writeToParcel stores 1 for true and 0 for false.
        mIsSectionSelected = in.readByte() != 0;
    }

    public String getmSectionId()
    {
        return mSectionId;
    }

    public void setmSectionId(String mSectionId)
    {
        this.mSectionId = mSectionId;
    }

    public String getmSectionName()
    {
        return mSectionName;
    }

    public void setmSectionName(String mSectionName)
    {
        this.mSectionName = mSectionName;
    }

    public boolean ismIsSectionSelected()
    {
        return mIsSectionSelected;
    }

    public String getmFloorId() {
        return mFloorId;
    }

    public void setmFloorId(String mFloorId) {
        this.mFloorId = mFloorId;
    }

    public void setmIsSectionSelected(boolean mIsSectionSelected) {
        this.mIsSectionSelected = mIsSectionSelected;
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

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(mSectionId);
        parcel.writeString(mSectionName);
        parcel.writeString(mFloorId);
        parcel.writeString(mFloorName);
        parcel.writeString(mZoneId);
        parcel.writeString(mZoneName);
        parcel.writeString(mZoneInchargeId);
        parcel.writeString(mStewardIds);
        parcel.writeByte((byte) (mIsSectionSelected ? 1 : 0));
    }

    /**
     * Android finds this static field by name when unparcelling. createFromParcel goes through the
     * protected Parcel constructor.
     */
    public static final Creator<AlertSectionName> CREATOR = new Creator<AlertSectionName>()
    {
        @Override
        public AlertSectionName createFromParcel(Parcel in)
        {
            return new AlertSectionName(in);
        }

        @Override
        public AlertSectionName[] newArray(int size) {
            return new AlertSectionName[size];
        }
    };
}
