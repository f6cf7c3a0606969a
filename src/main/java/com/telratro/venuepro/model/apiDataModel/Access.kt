/*
 * Access entry whose fields are all nullable; compared by value as a data class.
 */
package com.telratro.venuepro.model.apiDataModel

data class Access(
    var id: Int?,
    var displayName: String?,
    var icon: Int?,
    var pageAccess: Boolean?,
    var isChecked: Boolean?
)
