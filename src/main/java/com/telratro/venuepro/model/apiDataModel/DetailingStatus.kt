/*
 * Pairs a module name with an Int Status and Id, each nullable.
 */
package com.telratro.venuepro.model.apiDataModel

data class DetailingStatus(
    val Id: Int?,
    val module: String?,
    val Status: Int?
)
