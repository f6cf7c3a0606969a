package com.telratro.venuepro.model.apiDataModel

import java.util.ArrayList

/**
 * Nearly every field is nullable, so a missing key leaves null rather than failing. The var fields
 * can be edited in place. IsSpaceCombo and IsDeleted are non-null Booleans, so they need a value.
 */
data class MultiEventDetails(
    val Id: Int?,
    val Sno: Int?,
    val EventId: Int?,
    val EventDetailId: Int?,
    var EventName: String?,
    var FromTime: String?,
    var MainTime: String?,
    var ToTime: String?,
    val EventDate: String?,
    val LoadinTime: String?,
    val LoadoutTime: String?,
    var Weightage: Int?,
    var WeightageList: ArrayList<CommonDropDown>?,
    var SectionId: String?,
    var SectionName: String?,
    var SelectedSectionName: String?,
    var ZoneId: String?,
    val DayFlag: Int?,
    val IsSpaceCombo: Boolean,
    val SpaceInCombo: String?,
    val IsDeleted: Boolean,
    val EventColor: String?
)
