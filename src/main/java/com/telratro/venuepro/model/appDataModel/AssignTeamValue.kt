/*
 * Carries one team and member pairing with a mutable category string and a selection flag, and
 * flattens it into an Android Parcel for passing between components. The Parcel constructor must
 * read the six fields in the same order and types that writeToParcel writes them, or every later
 * value shifts.
 */
package com.telratro.venuepro.model.appDataModel

import android.os.Parcel
import android.os.Parcelable

data class AssignTeamValue (
    val teamId: Int,
    val teamName: String?,
    val memberID: Int,
    val memberName: String?,
    var internalOrExternal: String?,
    var IsSelected: Boolean
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(teamId)
        parcel.writeString(teamName)
        parcel.writeInt(memberID)
        parcel.writeString(memberName)
        parcel.writeString(internalOrExternal)
        // A Boolean goes as a byte, 1 for true and 0 for false, and the constructor treats any
        // nonzero byte as true.
        parcel.writeByte(if (IsSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssignTeamValue> {
        override fun createFromParcel(parcel: Parcel): AssignTeamValue {
            return AssignTeamValue(parcel)
        }

        override fun newArray(size: Int): Array<AssignTeamValue?> {
            return arrayOfNulls(size)
        }
    }
}
