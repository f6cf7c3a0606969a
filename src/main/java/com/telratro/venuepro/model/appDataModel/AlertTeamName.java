/*
 * Holds a team, optionally paired with one member id, with a selected flag, and can travel between
 * Android components as a Parcelable. writeToParcel writes the team id, team name and member id,
 * then the flag as one byte. The Parcel constructor, reached through CREATOR, reads them back in
 * that order.
 */
package com.telratro.venuepro.model.appDataModel;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertTeamName implements Parcelable
{
    private String mTeamId,mTeamName, mTeamMemberId;
    private boolean mIsSelected;

    public AlertTeamName(String mTeamId, String mTeamName, String mTeamMemberId, boolean mIsSelected)
    {
        this.mTeamId = mTeamId;
        this.mTeamName = mTeamName;
        this.mTeamMemberId = mTeamMemberId;
        this.mIsSelected = mIsSelected;
    }

    /**
     * Leaves mIsSelected at false.
     */
    public AlertTeamName(String mTeamId, String mTeamName, String mTeamMemberId)
    {
        this.mTeamId = mTeamId;
        this.mTeamName = mTeamName;
        this.mTeamMemberId = mTeamMemberId;
    }

    protected AlertTeamName(Parcel in)
    {
        mTeamId = in.readString();
        mTeamName = in.readString();
        mTeamMemberId = in.readString();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        mIsSelected = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when unparcelling. newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<AlertTeamName> CREATOR = new Creator<AlertTeamName>()
    {
        @Override
        public AlertTeamName createFromParcel(Parcel in)
        {
            return new AlertTeamName(in);
        }

        @Override
        public AlertTeamName[] newArray(int size) {
            return new AlertTeamName[size];
        }
    };

    public String getmTeamId() {
        return mTeamId;
    }

    public void setmTeamId(String mTeamId) {
        this.mTeamId = mTeamId;
    }

    public String getmTeamName() {
        return mTeamName;
    }

    public void setmTeamName(String mTeamName) {
        this.mTeamName = mTeamName;
    }

    public boolean ismIsSelected() {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public String getmTeamMemberId()
    {
        return mTeamMemberId;
    }

    public void setmTeamMemberId(String mTeamMemberId)
    {
        this.mTeamMemberId = mTeamMemberId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // If these writes are reordered without matching changes in the Parcel constructor, each
        // value reaches the wrong field on the receiving side.
        parcel.writeString(mTeamId);
        parcel.writeString(mTeamName);
        parcel.writeString(mTeamMemberId);
        parcel.writeByte((byte) (mIsSelected ? 1 : 0));
    }
}
