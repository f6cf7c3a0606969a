/*
 * Holds one team assignment record: template, department, team, event role and member fields,
 * audit and active/deleted flags, and two member lists of CommonDropDown entries. Data class
 * equality, hashing and copy cover all twenty primary-constructor properties.
 */
package com.telratro.venuepro.model.apiDataModel

import java.util.ArrayList

/**
 * Only teamId, master_DepartmentId and the two lists are non-nullable. The four-argument secondary
 * constructor gives the other three an empty string and fresh empty ArrayLists, and sets every
 * remaining field to null.
 */
data class
AssignTeamResponse(
    val templateName: String?,
    val details: String?,
    val master_DepartmentId: String,
    val departmentName: String?,
    val checkListDetailsCount:String?,
    val teamId:Int,
    val teamName:String?,
    val master_EventRoleId:Int?,
    val memberID: Int?,
    val memberName:String?,
    val id: Int?,
    val createdOn: String?,
    val createdBy: String?,
    val modifiedOn: String?,
    val modifiedBy: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val organizationId:String?,
    val internalMembersList:ArrayList<CommonDropDown>,
    val externalMembersList:ArrayList<CommonDropDown>
){
    // Only team and member set; everything else empty
    constructor(teamId: Int, teamName: String?, memberID: Int?, memberName: String?)
            : this(teamId = teamId, teamName = teamName, memberID = memberID, memberName = memberName,
                templateName = null, details = null, master_DepartmentId = "", departmentName = null,
                checkListDetailsCount = null, master_EventRoleId = null, id = null, createdOn = null,
                createdBy = null, modifiedOn = null, modifiedBy = null, isActive = null, isDeleted = null,
                organizationId = null, internalMembersList = arrayListOf(), externalMembersList = arrayListOf())
}
