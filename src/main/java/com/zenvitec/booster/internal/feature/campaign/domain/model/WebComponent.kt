package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * 웹 컨텐츠를 표시하는 섹션을 나타내는 클래스.
 */
data class WebComponent(
    val url: String,
    val width: String,
    val height: String,
) : CampaignComponent
