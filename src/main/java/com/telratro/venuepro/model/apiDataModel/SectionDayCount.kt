/*
 * Holds one section's confirmed and waiting-list maximums, total and per day, plus its blackout
 * count and dates, all nullable.
 */
package com.telratro.venuepro.model.apiDataModel

data class SectionDayCount(
    val sectionId: Int?,
    val sectionName: String?,
    val maxConfirmedCount: Int?,
    val maxDayConfirmedCount: Int?,
    val maxWaitingListCount: Int?,
    val maxDayWaitingListCount: Int?,
    val blackOutCount: Int?,
    val blackOutDates: String?
)
