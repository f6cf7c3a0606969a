/*
 * Holds a ticket certificate record with nullable ids, photo and comments; only the non-null
 * isDeleted flag can change.
 */
package com.telratro.venuepro.model.apiDataModel

data class TicketCertificates(
    val id: Int?,
    val ticketId: Int?,
    val uniqueId: String?,
    val uploadPhoto: String?,
    val comments: String?,
    var isDeleted : Boolean
)
