/*
 * Stores id and teamId as nullable Int, and names and internalOrExternal as strings.
 */
package com.telratro.venuepro.model.apiDataModel

data class KeyValueTeamUser(
    val id: Int?,
    val displayName: String?,
    val teamId:Int?,
    val teamName:String?,
    val internalOrExternal:String?
    )
