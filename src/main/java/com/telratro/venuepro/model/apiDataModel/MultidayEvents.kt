/*
 * Groups multi-day event entries with their event, detail and organization ids; JSON keys match
 * the property names.
 */
package com.telratro.venuepro.model.apiDataModel

import java.util.ArrayList

data class MultidayEvents(
    val MultidayEvents: ArrayList<MultiEventDetails>,
    val EventId: Int?,
    val EventDetailId: Int?,
    val OrganizationId: Int?
)
