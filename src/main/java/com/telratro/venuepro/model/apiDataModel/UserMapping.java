package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A team member assigned to an incident. Parcelable because incidents carry a list of these
 * between screens.
 */
public class UserMapping implements Parcelable {

    /**
     * When read from JSON, id is the server's value and may differ from userId. Only the public
     * constructor sets them equal.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("userId")
    private int userId;

    @SerializedName("teamId")
    private int teamId;

    @SerializedName("internalOrExternal")
    private int internalOrExternal;

    /**
     * The pickers read getId() as the member id, so a mapping built here uses the user id for it.
     */
    public UserMapping(int userId, int teamId, int internalOrExternal) {
        this.id = userId;
        this.userId = userId;
        this.teamId = teamId;
        this.internalOrExternal = internalOrExternal;
    }

    /**
     * Reads the four ints in the order writeToParcel writes them. A change to one must be matched
     * in the other, or the fields shift.
     */
    protected UserMapping(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        teamId = in.readInt();
        internalOrExternal = in.readInt();
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getInternalOrExternal() {
        return internalOrExternal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(teamId);
        dest.writeInt(internalOrExternal);
    }

    @Override
    public int describeContents() {
        // 0 because only ints are written, no file descriptors.
        return 0;
    }

    public static final Creator<UserMapping> CREATOR = new Creator<UserMapping>() {
        @Override
        public UserMapping createFromParcel(Parcel in) {
            return new UserMapping(in);
        }

        @Override
        public UserMapping[] newArray(int size) {
            return new UserMapping[size];
        }
    };
}
