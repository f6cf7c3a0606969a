/*
 * Groups the nullable values of one lost-or-found report into a single immutable data class,
 * covering item, vehicle, person, reporter and organization details.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * No property has a default value, so every constructor call must pass all of them, using null
 * where a value is absent. Equality, hashCode, toString and copy cover every property. IsLost and
 * IsFound are separate flags, so both, one or neither may be set.
 */
data class CreateLostFound(
    val CategoryId: Int?,
    val SubCategoryId: Int?,
    val ItemTypeId: Int?,
    val IdentificationMark1: String?,
    val IdentificationMark2: String?,
    val IdentificationMark3: String?,
    val Description: String?,
    val LastSeenLocation: String?,
    val LastSeenDateTime: String?,
    val ObjectColour: String?,
    val PersonColour: String?,
    val Photo: String?,
    val VehicleType: String?,
    val VehicleNumber: String?,
    val VehicleColor: String?,
    val VehicleManufacturer: String?,
    val VehicleModel: String?,
    val PersonName: String?,
    val Gender: String?,
    val Age: String?,
    val EyeColor: String?,
    val HairColor: String?,
    val PersonLocation: String?,
    val FoundLocation: String?,
    val FoundDatetime: String?,
    val IsLost: Boolean?,
    val IsFound: Boolean?,
    val ReportedBy: Int?,
    val FirstName: String?,
    val LastName: String?,
    val MobileNumber: String?,
    val Address1: String?,
    val Address2: String?,
    val City: String?,
    val State: String?,
    val Country: String?,
    val IDProofType: String?,
    val IDProofNo: String?,
    val PeoplePhoto: String?,
    val PeopleGender: Int?,
    val QueryType: String?,
    val PersonDetailId: Int?,
    val height: Int?,
    val weight: Int?,
    val Title: String?,
    val Token: String?,

    val CreatedBy: String?,
    val OrganizationId: Int?

)
