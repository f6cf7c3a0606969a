/*
 * Groups two lists of AssignTeamValue, the selected teams and the selected team members, and
 * parcels them by handing each element to AssignTeamValue's own writer and CREATOR.
 */
package com.telratro.venuepro.model.appDataModel

import android.os.Parcel
import android.os.Parcelable

data class SelectedTeamValue (
    var selectedTeams: ArrayList<AssignTeamValue>,
    var selectedTeamMembers: ArrayList<AssignTeamValue>
    ) : Parcelable {
    /**
     * Lists come back in write order, teams first, each rebuilt element by element through
     * AssignTeamValue.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(AssignTeamValue.CREATOR) as ArrayList<AssignTeamValue>,
        parcel.createTypedArrayList(AssignTeamValue.CREATOR) as ArrayList<AssignTeamValue>) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the list length, then each element through AssignTeamValue.writeToParcel.
        parcel.writeTypedList(selectedTeams)
        parcel.writeTypedList(selectedTeamMembers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedTeamValue> {
        override fun createFromParcel(parcel: Parcel): SelectedTeamValue {
            return SelectedTeamValue(parcel)
        }

        override fun newArray(size: Int): Array<SelectedTeamValue?> {
            return arrayOfNulls(size)
        }
    }
}
