/*
 * Bundles five mutable lists of CommonDropDown; data-class equality compares the contents of all
 * five lists.
 */
package com.telratro.venuepro.model.apiDataModel

data class ItineryDropDownList(
    val modulelist: ArrayList<CommonDropDown>,
    val stocksList: ArrayList<CommonDropDown>,
    val department: ArrayList<CommonDropDown>,
    val categoryList: ArrayList<CommonDropDown>,
    val typeList: ArrayList<CommonDropDown>
)
