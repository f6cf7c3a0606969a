/*
 * Holds an id, displayName and GroupId, all as nullable strings.
 */
package com.telratro.venuepro.model.apiDataModel

data class KeyValueEntityGroup(
    val id: String?,
    val displayName: String?,
    val GroupId:String?
    )
