/*
 * Holds one team and member entry for an alert, filled from JSON by Gson and made Parcelable so
 * Android can pass it between components. writeToParcel writes the four strings and the applicable
 * flag in a fixed order, and the protected Parcel constructor reads them back in that order when
 * CREATOR rebuilds an instance. No public constructor is declared, so instances come from Gson or
 * from a Parcel.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AlertTeams implements Parcelable {
    @SerializedName("teamId")
    private String mTeamId;
    @SerializedName("teamName")
    private String mTeamName;
    @SerializedName("memberId")
    private String mMemberId;
    @SerializedName("memberName")
    private String mMemberName;
    @SerializedName("applicable")
    private boolean isApplicable;

    /**
     * Reads must follow writeToParcel exactly: team id, team name, member id, member name, then
     * one byte. Changing either side alone shifts every later value.
     */
    protected AlertTeams(Parcel in) {
        mTeamId = in.readString();
        mTeamName = in.readString();
        mMemberId = in.readString();
        mMemberName = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only writes 1 for true and 0 for
        // false.
        isApplicable = in.readByte() != 0;
    }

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

    public boolean isApplicable() {
        return isApplicable;
    }

    public void setApplicable(boolean applicable) {
        isApplicable = applicable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTeamId);
        dest.writeString(mTeamName);
        dest.writeString(mMemberId);
        dest.writeString(mMemberName);
        dest.writeByte((byte) (isApplicable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<AlertTeams> CREATOR = new Creator<AlertTeams>() {
        @Override
        public AlertTeams createFromParcel(Parcel in) {
            return new AlertTeams(in);
        }

        @Override
        public AlertTeams[] newArray(int size) {
            return new AlertTeams[size];
        }
    };
}
