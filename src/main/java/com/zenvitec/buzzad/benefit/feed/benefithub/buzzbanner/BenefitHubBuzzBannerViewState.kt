package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

/**
 * Benefit Hub 버즈배너 화면 상태
 */
sealed class BenefitHubBuzzBannerViewState {
    /** 초기 상태 */
    object Idle : BenefitHubBuzzBannerViewState()

    /** 배너 표시 준비 완료 상태 */
    data class Initialize(var placementId: String) : BenefitHubBuzzBannerViewState()

    /** 배너 표시 */
    object Show : BenefitHubBuzzBannerViewState()

    /** 배너 숨김 */
    object Hide : BenefitHubBuzzBannerViewState()
}
