/*
 * Holds nullable id and displayName, and isBlackOut as a String, not a Boolean.
 */
package com.telratro.venuepro.model.apiDataModel

data class KeyValueSection(
    val id: String?,
    val displayName: String?,
    val isBlackOut:String?
    )
