/*
 * Carries a person's name, contact number, address, ID proof and return comments as one immutable
 * data class; every property is nullable, so any field may be absent.
 */
package com.telratro.venuepro.model.apiDataModel

data class ReturnFoundDetails(
    val FirstName: String?,
    val LastName: String?,
    val MobileNumber: String?,
    val PeopleGender : Int?,
    val Address1: String?,
    val Address2: String?,
    val IDProofType: String?,
    val IDProofNo: String?,
    val PostalCode: String?,
    val ReturnComments: String?,
    val IsActive: Boolean?,
    val IsDeleted: Boolean?,
    val PersonDetailId: Int?,
    val ReturnerType: Int?
)
