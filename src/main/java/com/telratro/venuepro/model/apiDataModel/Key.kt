/*
 * Groups a non-null EventDetailing list under nullable section and sub-event fields.
 */
package com.telratro.venuepro.model.apiDataModel

data class Key (
    val sectionId:String?,
    val subEventId: Int?,
    val startDateTime: String?,
    val sectionName: String?,
    val subEventName:String?,
    val list: List<EventDetailing>
)
