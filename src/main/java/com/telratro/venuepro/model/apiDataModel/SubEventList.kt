/*
 * Holds one sub-event's id, name, space, section id and start and end date-time strings, and
 * implements Parcelable so Android can pass it between components.
 */
package com.telratro.venuepro.model.apiDataModel

import android.os.Parcel
import android.os.Parcelable

data class SubEventList(
    val subEventId: Int,
    val subEventName: String,
    val space: String,
    val sectionId: Int,
    val startDateTime: String,
    val endDateTime: String
) : Parcelable {
    /**
     * Fields are written in constructor order; createFromParcel must read them back in exactly
     * this order because a parcel is read sequentially.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subEventId)
        parcel.writeString(subEventName)
        parcel.writeString(space)
        parcel.writeInt(sectionId)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubEventList> {
        override fun createFromParcel(parcel: Parcel): SubEventList {
            return SubEventList(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubEventList?> {
            return arrayOfNulls(size)
        }
    }
}
