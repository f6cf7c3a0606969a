/*
 * Carries one department and member pairing from JSON, with all four values kept as strings and
 * bound through @SerializedName keys.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

public class AlertDepartment {

    @SerializedName("departmentId")
    private String mDepartId;

    @SerializedName("departmentName")
    private String mDepartName;

    @SerializedName("memberId")
    private String mMemberId;

    @SerializedName("memberName")
    private String mMemberName;

    /**
     * Accessor names keep the m prefix of the fields, and Gson reads and writes the fields
     * directly, so renaming these methods does not change the JSON mapping.
     */
    public String getmDepartId() {
        return mDepartId;
    }

    public void setmDepartId(String mDepartId) {
        this.mDepartId = mDepartId;
    }

    public String getmDepartName() {
        return mDepartName;
    }

    public void setmDepartName(String mDepartName) {
        this.mDepartName = mDepartName;
    }

    public String getmMemberId() {
        return mMemberId;
    }

    public void setmMemberId(String mMemberId) {
        this.mMemberId = mMemberId;
    }

    public String getmMemberName() {
        return mMemberName;
    }

    public void setmMemberName(String mMemberName) {
        this.mMemberName = mMemberName;
    }
}
