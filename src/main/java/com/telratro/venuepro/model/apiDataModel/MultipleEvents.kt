/*
 * Holds one event record as a data class whose properties are mostly nullable, except isSpaceCombo
 * and isDeleted; var properties such as the section, weightage and status fields can be reassigned
 * after construction.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * Generated equals, hashCode and copy use every constructor property, including the var ones, so
 * reassigning one changes equality and hash.
 */
data class MultipleEvents(
    val id: Int?,
    val sno: Int?,
    val eventId: Int?,
    val eventDetailId: Int?,
    val eventName: String?,
    val fromTime: String?,
    val mainTime: String?,
    val toTime: String?,
    val eventDate: String?,
    val eventStartDate: String?,
    var eventCode: String?,
    val eventEndDate: String?,
    val loadinTime: String?,
    val loadoutTime: String?,
    var weightage: Int?,
    var weightageList: ArrayList<CommonDropDown>?,
    var sectionList: ArrayList<Sections>?,
    var sectionId: String?,
    var selectedSectionId: String?,
    var sectionName: String?,
    var selectedSectionName: String?,
    var zoneId: String?,
    val dayFlag: Int?,
    val isSpaceCombo: Boolean,
    var eventStatus: Int?,
    val spaceInCombo: String?,
    val isDeleted: Boolean,
    val eventColor:String?
)
