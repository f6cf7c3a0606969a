/*
 * Holds one checklist non-compliance row read by Gson from JSON, and lets it travel between
 * Android components as a Parcelable. Gson fills the fields by their annotated keys. writeToParcel
 * writes the same fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Both methods must list every field with matching order and
 * type, or values land in the wrong fields after a round trip.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PEAPNonComplianceList implements Parcelable {

    @SerializedName("sectionName")
    private String sectionName;
    @SerializedName("floorName")
    private String floorName;
    @SerializedName("zoneName")
    private String zoneName;
    @SerializedName("submittedBy")
    private String submittedBy;
    @SerializedName("submitedTimeStamp")
    private String submitedTimeStamp;
    @SerializedName("checkListQuestion")
    private String checkListQuestion;
    @SerializedName("expectedValue")
    private String expectedValue;
    @SerializedName("actualValues")
    private String actualValues;
    @SerializedName("complianceStatus")
    private String complianceStatus;
    @SerializedName("defectRectification")
    private String defectRectification;
    @SerializedName("status")
    private String status;
    @SerializedName("comments")
    private String comments;
    @SerializedName("checkListId")
    private int checkListId;
    /**
     * The initializer runs only when a constructor runs. Gson finds no no-argument constructor and
     * allocates the object without one, so a JSON reply with no defectRectificationList key leaves
     * this null.
     */
    @SerializedName("defectRectificationList")
    private ArrayList<String> defectRectificationList = new ArrayList<>();

    /**
     * Reads fields in exactly the order writeToParcel wrote them: twelve strings, then the int,
     * then the list. A new field must go at the same position in both methods. The constructor is
     * protected, so other code gets instances through CREATOR.
     */
    protected PEAPNonComplianceList(Parcel in) {
        sectionName = in.readString();
        floorName = in.readString();
        zoneName = in.readString();
        submittedBy = in.readString();
        submitedTimeStamp = in.readString();
        checkListQuestion = in.readString();
        expectedValue = in.readString();
        actualValues = in.readString();
        complianceStatus = in.readString();
        defectRectification = in.readString();
        status = in.readString();
        comments = in.readString();
        checkListId = in.readInt();
        // createStringArrayList returns null when the written list was null, replacing the initial
        // empty list.
        defectRectificationList = in.createStringArrayList();
    }

    /**
     * Android looks up this public static field by name to rebuild objects from a Parcel, for
     * example when one is passed in an Intent extra or a Bundle. Renaming or removing it breaks
     * unparceling.
     */
    public static final Parcelable.Creator<PEAPNonComplianceList> CREATOR = new Parcelable.Creator<PEAPNonComplianceList>() {
        @Override
        public PEAPNonComplianceList createFromParcel(Parcel in) {
            return new PEAPNonComplianceList(in);
        }

        @Override
        public PEAPNonComplianceList[] newArray(int size) {
            return new PEAPNonComplianceList[size];
        }
    };

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

    public String getSubmitedTimeStamp() {
        return submitedTimeStamp;
    }

    public void setSubmitedTimeStamp(String submitedTimeStamp) {
        this.submitedTimeStamp = submitedTimeStamp;
    }

    public String getCheckListQuestion() {
        return checkListQuestion;
    }

    public void setCheckListQuestion(String checkListQuestion) {
        this.checkListQuestion = checkListQuestion;
    }

    public String getExpectedValue() {
        return expectedValue;
    }

    public void setExpectedValue(String expectedValue) {
        this.expectedValue = expectedValue;
    }

    public String getActualValues() {
        return actualValues;
    }

    public void setActualValues(String actualValues) {
        this.actualValues = actualValues;
    }

    public String getComplianceStatus() {
        return complianceStatus;
    }

    public void setComplianceStatus(String complianceStatus) {
        this.complianceStatus = complianceStatus;
    }

    public String getDefectRectification() {
        return defectRectification;
    }

    public void setDefectRectification(String defectRectification) {
        this.defectRectification = defectRectification;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(int checkListId) {
        this.checkListId = checkListId;
    }

    /**
     * Returns the live list, so edits through it change this object and what writeToParcel later
     * writes.
     */
    public ArrayList<String> getDefectRectificationList() {
        return defectRectificationList;
    }

    public void setDefectRectificationList(ArrayList<String> defectRectificationList) {
        this.defectRectificationList = defectRectificationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionName);
        dest.writeString(floorName);
        dest.writeString(zoneName);
        dest.writeString(submittedBy);
        dest.writeString(submitedTimeStamp);
        dest.writeString(checkListQuestion);
        dest.writeString(expectedValue);
        dest.writeString(actualValues);
        dest.writeString(complianceStatus);
        dest.writeString(defectRectification);
        dest.writeString(status);
        dest.writeString(comments);
        dest.writeInt(checkListId);
        // writeStringList writes a null list as a null marker that the read side turns back into
        // null, and an empty list as size 0.
        dest.writeStringList(defectRectificationList);
    }
}
