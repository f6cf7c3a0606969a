/*
 * Holds one team member for a selectable list: the member id and name, the id of the team it
 * belongs to, and a selected flag that can change later.
 */
package com.telratro.venuepro.model.appDataModel;

public class AlertTeamMembers
{
    private String mTeamMemberId, mTeamMemberName,mTeamId;
    private boolean mIsSelected;

    /**
     * The flag comes third and the team id last, after the member id and name. The ids are plain
     * strings, so callers must keep this order.
     */
    public AlertTeamMembers(String mTeamMemberId, String mTeamMemberName, boolean mIsSelected,String mTeamId)
    {
        this.mTeamMemberId = mTeamMemberId;
        this.mTeamMemberName = mTeamMemberName;
        this.mIsSelected = mIsSelected;
        this.mTeamId = mTeamId;
    }

    public String getmTeamId() {
        return mTeamId;
    }

    public void setmTeamId(String mTeamId) {
        this.mTeamId = mTeamId;
    }

    public String getmTeamMemberId()
    {
        return mTeamMemberId;
    }

    public void setmTeamMemberId(String mTeamMemberId)
    {
        this.mTeamMemberId = mTeamMemberId;
    }

    public String getmTeamMemberName()
    {
        return mTeamMemberName;
    }

    public void setmTeamMemberName(String mTeamMemberName)
    {
        this.mTeamMemberName = mTeamMemberName;
    }

    public boolean ismIsSelected()
    {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected)
    {
        this.mIsSelected = mIsSelected;
    }
}
