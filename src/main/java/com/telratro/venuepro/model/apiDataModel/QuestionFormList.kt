/*
 * Holds one form action record as a plain data class, with no behaviour beyond Kotlin's generated
 * equals, hashCode, toString and copy.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * Only actionType, comment and answer are var; since they count in equals and hashCode, editing
 * one changes both, which breaks lookups of an instance held in a hash set or as a map key.
 */
data class QuestionFormList(
    val master_ActionId: Int,
    var actionType: Int,
    val action: String?,
    val description: String?,
    val expectedAnswer: String?,
    val toBeFilledBy: String?,
    val strActionType: String?,
    val master_Submission_ID: Int?,
    val action_FormDetailId: Int?,
    val action_Result: String?,
    var comment: String?,
    var answer: String?,
    val action_FormId: Int?,
    val incident_ID: Int?,
    val expectedAnswerFlag: Boolean?,
    val optionValues: String?,
    val preferredAnswers: String?,
    val isRequired: Boolean?,
    val isRequireValidityDate: Boolean?,
    val orderNo: Int?,
    val isRequiredMsg: String?,
    val id: Int,
    val createdOn: String?,
    val createdBy: String?,
    val modifiedOn: String?,
    val modifiedBy: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val organizationId: Int?
)
