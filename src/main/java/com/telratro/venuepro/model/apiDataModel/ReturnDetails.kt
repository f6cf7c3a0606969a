/*
 * Carries one return record as immutable values: the returner's type, name, mobile, gender,
 * address, ID proof and comments.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * Every property is nullable, including id.
 */
data class ReturnDetails (

    val id:Int?,
    val returnerType: Int?,
    val peopleName: String?,
    val mobileNumber: String?,
    val peopleGender: String?,
    val address1: String?,
    val address2: String?,
    val postalCode: String?,
    val idProofType: String?,
    val idProofNo: String?,
    val returnComments: String?,

)
