/*
 * Holds id, displayName and optionGroup, all as nullable strings.
 */
package com.telratro.venuepro.model.apiDataModel

data class MultiCommonDropDown (
    val id: String?,
    val displayName: String?,
    val optionGroup: String?
)
