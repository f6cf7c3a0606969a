package com.telratro.venuepro.model.apiDataModel

/**
 * One asset of an asset submission list, with its location and last submission.
 */
data class MasterAsset(
        val id: Int?,
        val applicableFor: Int?,
        val sectionId: Int?,
        val sectionName: String?,
        val levelId: Int?,
        val levelName: String?,
        val zoneId: Int?,
        val zoneName: String?,
        val assetName: String?,
        val assetNumber: String?,
        val assetType: String?,
        val stockName: String?,
        val stockSubCategoryName: String?,
        val nextMaintenceOn: String?,
        val submittedOn: String?,
        val strSubmittedBy: String?
)
