/*
 * Holds a section's id, name, overall and per-day confirmed and waiting-list maxima, and blackout
 * count, all nullable.
 */
package com.telratro.venuepro.model.apiDataModel

data class Sections(
    val sectionId: Int?,
    val sectionName: String?,
    val maxConfirmedCount: Int?,
    val maxWaitingListCount: Int?,
    val maxDayConfirmedCount: Int?,
    val maxDayWaitingListCount: Int?,
    val blackOutCount: Int?


)
