/*
 * Holds two lists together: CommonDropDown entries and KeyValueSection entries.
 */
package com.telratro.venuepro.model.apiDataModel

data class WeightageList (
    val eventWeightageList: ArrayList<CommonDropDown>,
    val sectionDetails: ArrayList<KeyValueSection>
)
