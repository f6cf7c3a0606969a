/*
 * Carries one to-do record as read-only properties: ids, names, dates, status and priority fields,
 * audit fields, and lists of CommonDropDown entries, with no behaviour beyond what a data class
 * generates.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * Equality, hashCode, copy and toString cover every constructor property, including the nine
 * lists, so instances whose lists hold equal contents compare equal. Only projectName among the
 * strings, plus all nine lists, are non-null and must be supplied.
 */
data class TodolistData(
    val eventId: String?,
    val projectId: String?,
    val projectName: String,
    val subProjectId: String?,
    val subProjectName: String?,
    val moduleId: String?,
    val moduleName: String?,
    val taskName: String?,
    val description: String?,
    val startDate: String?,
    val duedate: String?,
    val endDate: String?,
    val strDuedate: String?,
    val strStartDate: String?,
    val strEndDate: String?,
    val type: String?,
    val priority: String?,
    val strPriority: String?,
    val timeline: String?,
    val status: String?,
    val strStatus: String?,
    val assignee: String?,
    val strAssignee: String?,
    val projectOwner: String?,
    val eventsList: ArrayList<CommonDropDown>,
    val projectList: ArrayList<CommonDropDown>,
    val subProjectList: ArrayList<CommonDropDown>,
    val moduleList: ArrayList<CommonDropDown>,
    val statusList: ArrayList<CommonDropDown>,
    val priorityList: ArrayList<CommonDropDown>,
    val assigneeList: ArrayList<CommonDropDown>,
    val typeList: ArrayList<CommonDropDown>,
    val departmentList: ArrayList<CommonDropDown>,
    val id: Int?,
    val createdOn: String?,
    val createdBy: String?,
    val modifiedOn: String?,
    val modifiedBy: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val organizationId: Int?
)
