/*
 * Holds one to-do record as an immutable value: its identifiers, names, dates, status and audit
 * fields. Each list-type field, such as statusList, is held as a single string.
 */
package com.telratro.venuepro.model.apiDataModel

/**
 * Only projectName, priority and id are non-nullable. All other fields may be null. As a data
 * class, equals, hashCode and copy cover every constructor property, so two records sharing an id
 * but differing elsewhere are unequal.
 */
data class TodolistResponse(
	val eventId: String?,
	val eventDetailId: String?,
	val projectId: String?,
	val projectName: String,
	val subProjectId: String?,
	val subProjectName: String?,
	val eventName: String?,
	val moduleId: String?,
	val moduleName: String?,
	val departmentId: String?,
	val departmentName: String?,
	val taskName: String?,
	val description: String?,
	val startDate: String?,
	val duedate: String?,
	val endDate: String?,
	val strDuedate: String?,
	val strStartDate: String?,
	val strEndDate: String?,
	val type: String?,
	val priority: Int,
	val strPriority: String?,
	val timeline: String?,
	val status: String?,
	val strStatus: String?,
	val assignee: String?,
	val strAssignee: String?,
	val projectOwner: String?,
	val eventsList: String?,
	val projectList: String?,
	val subProjectList: String?,
	val moduleList: String?,
	val statusList: String?,
	val priorityList: String?,
	val assigneeList: String?,
	val strProjectOwner: String?,
	val strType: String?,
	val id: Int,
	val createdOn: String?,
	val createdBy: String?,
	val modifiedOn: String?,
	val modifiedBy: String?,
	val isActive: Boolean?,
	val isDeleted: Boolean?,
	val organizationId: String?
)
