/*
 * Carries one event's itinerary payload: header fields plus lists of spaces, sub-events, dates and
 * bomListItems, all non-null, unlike EventItinery.
 */
package com.telratro.venuepro.model.apiDataModel

import java.util.ArrayList

data class EventItineryList(
        val id: Int,
        val eventId: Int,
        val eventName: String,
        val eventStartDate: String,
        val eventEndDate: String,
        val spaces: ArrayList<MultiCommonDropDown>,
        val subEventDetails: ArrayList<SubEventList>,
        val eventDates: ArrayList<CommonDropDown>,
        val bomListItems: ArrayList<EventDetailing>
)
