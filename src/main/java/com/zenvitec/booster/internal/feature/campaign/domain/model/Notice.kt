package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * 공지 정보를 나타내는 클래스.
 */
data class Notice(
    // 공지 항목 목록
    val item: List<String>,
) : CampaignComponent
