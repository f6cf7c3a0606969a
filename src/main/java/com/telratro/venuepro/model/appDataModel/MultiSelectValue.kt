/*
 * Holds an id, a nullable name and a mutable selection flag, and converts them to and from an
 * Android Parcel for passing between components.
 */
package com.telratro.venuepro.model.appDataModel

import android.os.Parcel
import android.os.Parcelable

data class MultiSelectValue (
    val id: Int,
    val name: String?,
    var IsSelected: Boolean
    ) : Parcelable {
    /**
     * Reads id, then name, then flag, mirroring writeToParcel; changing either order alone
     * misreads the later fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeByte(if (IsSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiSelectValue> {
        override fun createFromParcel(parcel: Parcel): MultiSelectValue {
            return MultiSelectValue(parcel)
        }

        override fun newArray(size: Int): Array<MultiSelectValue?> {
            return arrayOfNulls(size)
        }
    }
}
