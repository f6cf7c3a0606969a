/*
 * Carries one calendar option; its three Boolean flags are non-nullable, while every other field,
 * including the String id, may be null.
 */
package com.telratro.venuepro.model.apiDataModel

data class CalendarDropDown(
    val id: String?,
    val displayName: String?,
    val optionGroup: String?,
    val status: String?,
    val isDefaultSection: Boolean,
    val isSpaceCombo: Boolean,
    val spaceInCombo: String?,
    val comboSpaces: String?,
    val sectionMandate: Boolean,
    val parentSection: String?
)
