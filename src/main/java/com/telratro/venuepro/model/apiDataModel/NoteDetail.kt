/*
 * Holds one note record as plain values with no logic of its own; dates and section and zone ids
 * are kept as strings, so callers parse them themselves.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * All twenty-one properties are nullable, so readers must null-check each one; equals, hashCode
 * and copy cover every field.
 */
data class NoteDetail(
    val Id: Int?,
    val CreatedOn: String?,
    val CreatedBy: String?,
    val ModifiedOn: String?,
    val ModifiedBy: String?,
    val IsActive: Boolean?,
    val IsDeleted: Boolean?,
    val OrganizationId: Int?,
    val NoteName: String?,
    val NoteStartDate: String?,
    val NoteEndDate: String?,
    val NoteComments: String?,
    val PrimaryIncharge: Int?,
    val EventColor: String?,
    val SectionId: String?,
    val ZoneId: String?,
    val IsSpaceCombo: Boolean?,
    val SpaceInCombo: String?,
    val BlackOut: Boolean?,
    val HolidayFlag: Boolean?,
    val PrivateNoteFlag: Boolean?
)
