package com.telratro.venuepro.model.apiDataModel

/**
 * One detailing item (stock, service, task or staff) of an event itinerary. sectionId is a
 * String because space ids such as "S_12" are split on "_".
 */
data class EventDetailing(
        val id: Int?,
        val eventId: Int?,
        val eventName: String?,
        val name: String?,
        val taskName: String?,
        val moduleId: Int?,
        val module: String?,
        val sectionId: String?,
        val sectionName: String?,
        val priority: Int?,
        val qty: Int?,
        val requiredBy: String?,
        val startDate: String?,
        val eventItineraryId: Int?,
        val eventItineraryName: String?,
        var completionFlag: Int?
)
