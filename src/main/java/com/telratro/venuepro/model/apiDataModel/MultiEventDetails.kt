/*
 * Holds one event entry of a multi-day booking as Gson maps it from JSON, with each property
 * taking the key named in its annotation. Most properties are nullable, so absent keys leave them
 * null.
 */
package com.telratro.venuepro.model.apiDataModel

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * isSpaceCombo and isDeleted are non-null Booleans; when Gson builds the object without calling
 * the constructor, a missing key leaves them false.
 */
data class MultiEventDetails(
    @SerializedName("Id") val id: Int?,
    @SerializedName("Sno") val sno: Int?,
    @SerializedName("EventId") val eventId: Int?,
    @SerializedName("EventDetailId") val eventDetailId: Int?,
    @SerializedName("EventName") var eventName: String?,
    @SerializedName("FromTime") var fromTime: String?,
    @SerializedName("MainTime") var mainTime: String?,
    @SerializedName("ToTime") var toTime: String?,
    @SerializedName("EventDate") val eventDate: String?,
    @SerializedName("LoadinTime") val loadinTime: String?,
    @SerializedName("LoadoutTime") val loadoutTime: String?,
    @SerializedName("Weightage") var weightage: Int?,
    @SerializedName("WeightageList") var weightageList: ArrayList<CommonDropDown>?,
    @SerializedName("SectionId") var sectionId: String?,
    @SerializedName("SectionName") var sectionName: String?,
    @SerializedName("SelectedSectionName") var selectedSectionName: String?,
    @SerializedName("ZoneId") var zoneId: String?,
    @SerializedName("DayFlag") val dayFlag: Int?,
    @SerializedName("IsSpaceCombo") val isSpaceCombo: Boolean,
    @SerializedName("SpaceInCombo") val spaceInCombo: String?,
    @SerializedName("IsDeleted") val isDeleted: Boolean,
    @SerializedName("EventColor") val eventColor: String?
) {
    /**
     * These body properties start as null and, unlike the constructor ones, take no part in
     * equals, hashCode, toString or copy.
     */
    var fromTime1: String? = null
    var mainTime1: String? = null
    var toTime1: String? = null
    var suffix: String? = null
}
