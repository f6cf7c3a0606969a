/*
 * Groups a category name with a list of PEAPsEvent items and a list of category strings, all set
 * once by the constructor and then read or replaced through getters and setters. Unlike the other
 * models here it has no @SerializedName keys, so any JSON mapping would go by its Java field
 * names.
 */
package com.telratro.venuepro.model.apiDataModel;

import java.util.ArrayList;

public class PEAPsEventNew {

    private String mPeaPsCategoryName;
    private ArrayList<PEAPsEvent> mPeaPsItemlist;
    private ArrayList<String> mPeaPsCatlist;

    /**
     * Both lists are stored by reference, not copied, so later changes the caller makes to them
     * show through the getters.
     */
    public PEAPsEventNew(String peaPsCategoryName, ArrayList<PEAPsEvent> peaPsItemlist, ArrayList<String> peaPsCatlist) {
        mPeaPsCategoryName = peaPsCategoryName;
        mPeaPsItemlist = peaPsItemlist;
        mPeaPsCatlist = peaPsCatlist;
    }

    public String getmPeaPsCategoryName() {
        return mPeaPsCategoryName;
    }

    public void setmPeaPsCategoryName(String mPeaPsCategoryName) {
        this.mPeaPsCategoryName = mPeaPsCategoryName;
    }

    public ArrayList<String> getmPeaPsCatlist() {
        return mPeaPsCatlist;
    }

    public void setmPeaPsCatlist(ArrayList<String> mPeaPsCatlist) {
        this.mPeaPsCatlist = mPeaPsCatlist;
    }

    public ArrayList<PEAPsEvent> getmPeaPsItemlist() {
        return mPeaPsItemlist;
    }

    public void setmPeaPsItemlist(ArrayList<PEAPsEvent> mPeaPsItemlist) {
        this.mPeaPsItemlist = mPeaPsItemlist;
    }
}
