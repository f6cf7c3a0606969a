/*
 * Holds one option: a nullable Int id, display text and group name.
 */
package com.telratro.venuepro.model.apiDataModel

data class
CommonDropDown(
    val id: Int?,
    val displayName:String?,
    val optionGroup:String?
)
