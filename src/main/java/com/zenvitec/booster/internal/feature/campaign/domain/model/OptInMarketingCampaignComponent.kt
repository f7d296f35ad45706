package com.zenvitec.booster.internal.feature.campaign.domain.model

/**
 * 마케팅 수신 동의 섹션을 나타내는 클래스.
 */
internal data class OptInMarketingCampaignComponent(
    // 이미지 URL
    val imageUrl: String?,
    // 캠페인 액션
    val action: CampaignAction,
    // 공지 정보
    val notice: Notice?,
) : CampaignComponent
