/*
 * Holds one event record as a single immutable data class with no behaviour of its own. Most
 * fields are nullable, so any of them can be absent. Dates and times are kept as strings, and some
 * identifier fields are strings while others are integers.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * Being a data class, equality, hashCode, toString and copy cover every constructor property,
 * including both list contents. The Boolean flags and the two lists are non-null, so a caller must
 * always supply them.
 */
data class EventInfoDetail(
    val Id: Int?,
    val EventId: Int?,
    val EventName: String?,
    val EventStartDate: String?,
    val EventEndDate: String?,
    val EventStatus: Int?,
    val EventNoteFlag: Int?,
    val DayFlag: Int?,
    val EventStartsOn: Int?,
    val SectionId: String?,
    val ZoneId: String?,
    val EventCategoryIds: String?,
    val Notes: String?,
    val LoadInTime: String?,
    val LoadOutTime: String?,
    val ClientDetails: Int?,
    val BookingId: String?,
    val VenueId: Int?,
    val PrimaryIncharge: Int?,
    val EventClosingTime: String?,
    val EventScheduleId: Int?,
    val MainEventTime: String?,
    val PlanDate: String?,
    val WeightAge: Int?,
    val IsBookingCalenderView: Boolean,
    val EventDetailId: Int?,
    val EventCode: String?,
    val Contract_Status: Boolean,
    val Payment_Status: Boolean,
    val Contract_Sent: Boolean,
    val Payment_Comments: String?,
    val IsSectionChanged: Boolean,
    val BlockLoadInLoadOut: Boolean,
    val HiddenFlag: Boolean,
    val OtherSectionIds: String?,
    val StartDate: String?,
    val EndDate: String?,
    val MasterEventStartDate: String?,
    val MasterEventEndDate: String?,
    val Comments: String?,
    val ClientContactMappingList: ArrayList<ClientDetails>,
    val MultidayEventsList: ArrayList<MultiEventDetails>,
    val ExpectedCrowdCount: Int?
)
