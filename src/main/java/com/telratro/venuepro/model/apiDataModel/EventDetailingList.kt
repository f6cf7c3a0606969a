/*
 * Holds bomListItems detail rows together with event-date and space dropdown choices.
 */
package com.telratro.venuepro.model.apiDataModel

import java.util.ArrayList

data class EventDetailingList(val bomListItems: ArrayList<EventDetailing>, val eventDates: ArrayList<CommonDropDown>, val spaces: ArrayList<CommonDropDown>)
