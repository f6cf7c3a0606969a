/*
 * Carries one report form as immutable values: name, description, three department levels by name
 * and id, checklist count, audit fields and organization id.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * Every property but statutory is nullable.
 */
data class ReportsFormList(

    val formName: String?,
    val description: String?,
    val statutory: String,
    val primaryDepartment: String?,
    val secondaryDepartment: String?,
    val tertiaryDepartment: String?,
    val departmentList: String?,
    val checkListDetailsCount: Int?,
    val primaryDepartmentId: Int?,
    val secondaryDepartmentId: Int?,
    val tertiaryDepartmentId: Int?,

    val id:Int?,
    val createdOn: String?,
    val createdBy: String?,
    val modifiedOn: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,

    val organizationId: Int?





)
