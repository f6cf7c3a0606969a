/*
 * Holds one floor of a section for a selectable list: section id, floor id and name, and a
 * selected flag that can change after construction.
 */
package com.telratro.venuepro.model.appDataModel;

public class AlertSectionFloor
{
    private String mSectionId;
    private String mFloorName;
    private String mFloorId;
    private boolean mIsSelected;

    /**
     * The floor name comes before the floor id here. Both are plain strings, so swapped arguments
     * still compile.
     */
    public AlertSectionFloor(String mSectionId, String mFloorName, String mFloorId, boolean mIsSelected)
    {
        this.mSectionId = mSectionId;
        this.mFloorName = mFloorName;
        this.mFloorId = mFloorId;
        this.mIsSelected = mIsSelected;
    }

    public boolean ismIsSelected() {
        return mIsSelected;
    }

    public void setmIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public String getmSectionId() {
        return mSectionId;
    }

    public void setmSectionId(String mSectionId) {
        this.mSectionId = mSectionId;
    }

    public String getmFloorName() {
        return mFloorName;
    }

    public void setmFloorName(String mFloorName) {
        this.mFloorName = mFloorName;
    }

    public String getmFloorId() {
        return mFloorId;
    }

    public void setmFloorId(String mFloorId) {
        this.mFloorId = mFloorId;
    }
}
