/*
 * Holds a list entry with an id, a name and a string key, optionally tied to a section and a
 * floor.
 */
package com.telratro.venuepro.model.appDataModel;

public class PeapList
{
    private String mId;
    private String mName;
    private String mPeapKey;
    private String mSectionId;
    private String mFloorId;

    /**
     * Leaves mSectionId and mFloorId null.
     */
    public PeapList(String mId, String mName, String mPeapKey)
    {
        this.mId = mId;
        this.mName = mName;
        this.mPeapKey = mPeapKey;
    }

    /**
     * Leaves mFloorId null; mSectionId is taken as given.
     */
    public PeapList(String mId, String mName, String mPeapKey, String mSectionId)
    {
        this.mId = mId;
        this.mName = mName;
        this.mPeapKey = mPeapKey;
        this.mSectionId = mSectionId;
    }


    /**
     * Sets every field. The three constructors differ only in how many trailing fields they fill,
     * so any field not passed stays null until its setter is called.
     */
    public PeapList(String mId, String mName, String mPeapKey, String mSectionId, String mFloorId)
    {
        this.mId = mId;
        this.mName = mName;
        this.mPeapKey = mPeapKey;
        this.mSectionId = mSectionId;
        this.mFloorId = mFloorId;
    }

    public String getmFloorId() {
        return mFloorId;
    }

    public void setmFloorId(String mFloorId) {
        this.mFloorId = mFloorId;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * Returns the key exactly as passed in; nothing in this class checks or changes it.
     */
    public String getmPeapKey() {
        return mPeapKey;
    }

    public void setmPeapKey(String mPeapKey) {
        this.mPeapKey = mPeapKey;
    }

    public String getmSectionId() {
        return mSectionId;
    }

    public void setmSectionId(String mSectionId) {
        this.mSectionId = mSectionId;
    }
}
