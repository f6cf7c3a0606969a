/*
 * Carries a department entry, optionally paired with one member, with a selected flag, and can be
 * passed between Android components as a Parcelable. writeToParcel writes the four strings and
 * then the flag in a fixed order. The Parcel constructor, reached through CREATOR, reads them back
 * in that same order to rebuild an equal copy.
 */
package com.telratro.venuepro.model.appDataModel;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertDepartmentName implements Parcelable
{
    private String mDepartId, mDepartName, mDepartMemberName, mDepartmentMemberId;
    private boolean mIsSelected;

    public AlertDepartmentName(String mDepartId, String mDepartName, String mDepartMemberName, String mDepartmentMemberId, boolean mIsSelected)
    {
        this.mDepartId = mDepartId;
        this.mDepartName = mDepartName;
        this.mDepartMemberName = mDepartMemberName;
        this.mDepartmentMemberId = mDepartmentMemberId;
        this.mIsSelected = mIsSelected;
    }

    /**
     * Leaves mIsSelected at its default of false.
     */
    public AlertDepartmentName(String mDepartId, String mDepartName, String mDepartMemberName, String mDepartmentMemberId)
    {
        this.mDepartId = mDepartId;
        this.mDepartName = mDepartName;
        this.mDepartMemberName = mDepartMemberName;
        this.mDepartmentMemberId = mDepartmentMemberId;
    }

    /**
     * The reads must follow the order of the writes in writeToParcel. Adding or reordering a field
     * in one place but not the other shifts every later value into the wrong field.
     */
    public AlertDepartmentName(Parcel in)
    {
        mDepartId = in.readString();
        mDepartName = in.readString();
        mDepartMemberName = in.readString();
        mDepartmentMemberId = in.readString();
        // Any non-zero byte becomes true; writeToParcel only ever writes 1 or 0.
        mIsSelected = in.readByte() != 0;
    }

    public String getmDepartMemberName() {
        return mDepartMemberName;
    }

    public void setmDepartMemberName(String mDepartMemberName)
    {
        this.mDepartMemberName = mDepartMemberName;
    }

    public String getmDepartId()
    {
        return mDepartId;
    }

    public void setmDepartId(String mDepartId)
    {
        this.mDepartId = mDepartId;
    }

    public String getmDepartName()
    {
        return mDepartName;
    }

    public void setmDepartName(String mDepartName) {
        this.mDepartName = mDepartName;
    }

    public boolean ismIsSelected()
    {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected)
    {
        this.mIsSelected = mIsSelected;
    }

    public String getmDepartmentMemberId() {
        return mDepartmentMemberId;
    }

    public void setmDepartmentMemberId(String mDepartmentMemberId) {
        this.mDepartmentMemberId = mDepartmentMemberId;
    }

    @Override
    public int describeContents()
    {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(mDepartId);
        parcel.writeString(mDepartName);
        parcel.writeString(mDepartMemberName);
        parcel.writeString(mDepartmentMemberId);
        parcel.writeByte((byte) (mIsSelected ? 1 : 0));

    }

    /**
     * Android looks up this static field by name to recreate objects from a Parcel. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<AlertDepartmentName> CREATOR = new Creator<AlertDepartmentName>()
    {
        @Override
        public AlertDepartmentName createFromParcel(Parcel in)
        {
            return new AlertDepartmentName(in);
        }

        @Override
        public AlertDepartmentName[] newArray(int size) {
            return new AlertDepartmentName[size];
        }
    };

}
