/*
 * Links found, lost, person and employee ids with a transaction id; every value is nullable.
 */
package com.telratro.venuepro.model.apiDataModel

data class ReturnMatchDetails(
    val returnedTo: Int?,
    val employeeReportedTo: Int?,
    val personDetailId: Int?,
    val foundId: Int?,
    val lostId: Int?,
    val txnId: String?
)
