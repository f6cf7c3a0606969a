/*
 * Holds one event record's identifiers, schedule dates, contract and payment flags, load-in and
 * load-out times, and its detail, client contact and multi-day lists.
 */
package com.telratro.venuepro.model.apiDataModel

import java.util.ArrayList

/**
 * Every Int and String property may be null, but each Boolean must be supplied, and dates and
 * times stay unparsed strings. The three lists cannot be null, so callers must pass at least empty
 * lists. Because these lists are mutable, copy() shares them with the original, and equals or
 * hashCode compare their contents.
 */
data class EventInfo(
    val Id: Int?,
    val EventGroupName: String?,
    val CreatedOn: String?,
    val CreatedBy: String?,
    val ModifiedOn: String?,
    val ModifiedBy: String?,
    val IsActive: Boolean,
    val IsDeleted: Boolean,
    val OrganizationId: Int?,
    val EventScheduleId: Int?,
    val EventGroupId: Int?,
    val StartDate: String?,
    val EndDate: String?,
    val PrimaryIncharge: Int?,
    val SecondaryIncharge: Int?,
    val EventDetailGroupId: Int?,
    val EventDetailGroupName: String?,
    val BookingId: String?,
    val WeightAge: Int?,
    val Contract_Status: Boolean,
    val Payment_Status: Boolean,
    val Comments: String?,
    val CreatedUserName: String?,
    val Contract_Sent: Boolean,
    val Contract_CreatedOn: String?,
    val Contract_SignedOn: String?,
    val Payment_ReceivedOn: String?,
    val Contract_Sent_Comments: String?,
    val Contract_Signed_Comments: String?,
    val Payment_Comments: String?,
    val BlockLoadInLoadOut: Boolean,
    val MasterEventStartDate: String?,
    val MasterEventEndDate: String?,
    val LoadInTime: String?,
    val LoadOutTime: String?,
    val HiddenFlag: Boolean,
    val IsGroupDayEvent: Boolean,
    val EventDetails: ArrayList<EventInfoDetail>,
    val ClientContactMappingList: ArrayList<ClientDetails>,
    val MultidayEventsList: ArrayList<MultiEventDetails>
)
