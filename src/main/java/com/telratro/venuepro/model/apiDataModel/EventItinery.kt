/*
 * Describes one itinerary task of an event within a module and section, with every field nullable
 * so readers must handle absent values.
 */
package com.telratro.venuepro.model.apiDataModel

data class EventItinery(
        val id: Int?,
        val eventId: Int?,
        val name: String?,
        val moduleId: Int?,
        val module: String?,
        val sectionId: Int?,
        val sectionName: String?,
        val priority: Int?,
        val strPriority: String?,
        val dueDate: String?,
        val requiredBy: String?,
        var completionFlag: Int?,
        val qty: Int?
)
