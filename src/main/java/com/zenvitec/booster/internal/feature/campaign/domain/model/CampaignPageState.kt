/*
 * Records a campaign's entry flag; updatedAt is set when the object is built, and copy() keeps the
 * old value unless a new one is passed.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.model

internal data class CampaignPageState(
    val campaignId: String,
    val isUserEntered: Boolean = false,
    val updatedAt: Long = System.currentTimeMillis(),
)
