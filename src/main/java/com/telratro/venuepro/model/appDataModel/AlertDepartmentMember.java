/*
 * Holds one department member for a selectable list: its id, display name and a selected flag that
 * callers can flip through setmIsSelected.
 */
package com.telratro.venuepro.model.appDataModel;

public class AlertDepartmentMember
{
    private String mDepartMemberId;
    private String mDepartMemberName;
    private boolean mIsSelected;

    /**
     * All three fields are set here, and none is checked for null, so an id or name passed as null
     * stays null and the getters return it as is.
     */
    public AlertDepartmentMember(String mDepartMemberId,String mDepartMemberName,boolean mIsSelected)
    {
        this.mDepartMemberId = mDepartMemberId;
        this.mDepartMemberName = mDepartMemberName;
        this.mIsSelected = mIsSelected;
    }


    public String getmDepartMemberId() {
        return mDepartMemberId;
    }

    public void setmDepartMemberId(String mDepartMemberId) {
        this.mDepartMemberId = mDepartMemberId;
    }

    public String getmDepartMemberName() {
        return mDepartMemberName;
    }

    public void setmDepartMemberName(String mDepartMemberName) {
        this.mDepartMemberName = mDepartMemberName;
    }

    public boolean ismIsSelected() {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }
}
