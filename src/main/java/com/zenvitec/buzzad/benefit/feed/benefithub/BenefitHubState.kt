/*
 * Models each step of the benefit hub screen as one closed set of states. Steps with no data are
 * singleton objects, while steps that need input carry it as data class fields, such as reward
 * data, loaded feed items, remote config or an AdError. Because the class is sealed, a `when` over
 * it can be checked for exhaustiveness. Several states hold another state as beforeState or
 * returnState, so a state can nest the one it interrupted.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager

sealed class BenefitHubState {

    /**
     * Idle and Created take a nullable beforeState, so either can be built with no earlier state,
     * unlike CampaignError and the daily reward states, whose nested state is non-null.
     */
    data class Idle(
        val beforeState: BenefitHubState?
    ) : BenefitHubState()

    data class Created(
        val beforeState: BenefitHubState?
    ) : BenefitHubState()

    object ProfileIsSet : BenefitHubState()

    data class PrivacyPolicyNotGrantedError(val privacyPolicyManager: PrivacyPolicyManager) :
        BenefitHubState()

    data class PrivacyPolicyRevokedError(val privacyPolicyManager: PrivacyPolicyManager) :
        BenefitHubState()

    object PrivacyPolicyGranted : BenefitHubState()

    object ShowAdIdChangedDialog : BenefitHubState()

    object CheckBaseReward : BenefitHubState()

    data class ShowBaseRewardPopup(
        val baseReward: String
    ) : BenefitHubState()

    object CheckDailyReward : BenefitHubState()

    data class ShowDailyRewardCheckIn(val dailyReward: DailyReward) : BenefitHubState()

    data class ShowDailyRewardDetailPage(
        val dailyReward: DailyReward,
        val returnState: BenefitHubState
    ) : BenefitHubState()

    data class ShowDailyRewardInterstitial(val returnState: BenefitHubState) : BenefitHubState()

    object InitialListLoading : BenefitHubState()

    data class InitialListLoaded(val itemList: List<FeedListItem>) : BenefitHubState()

    /**
     * Unlike InitialListLoaded, this pairs the items with a BenefitHubFragment.ScrollTo value.
     */
    data class ListLoaded(val itemList: List<FeedListItem>, val scrollTo: BenefitHubFragment.ScrollTo) : BenefitHubState()

    object CheckAdIdChanged : BenefitHubState()

    object ListLoading : BenefitHubState()

    object ShowProfileBottomSheet : BenefitHubState()

    data class ShowPopActivationModalDialog(val optInPopUseCase: OptInPopUseCase) :
        BenefitHubState()

    object UnrestrictedByFamiliesPolicy : BenefitHubState()

    object RestrictedByFamiliesPolicyError : BenefitHubState()

    object ProfileNotSetError : BenefitHubState()

    data class NetworkError(val adError: AdError) : BenefitHubState()

    /**
     * Among the AdError states, only this one keeps the state it interrupted.
     */
    data class CampaignError(val adError: AdError, val beforeState: BenefitHubState) :
        BenefitHubState()

    data class ServerError(val adError: AdError) : BenefitHubState()

    /**
     * Carries just a message string, with no AdError.
     */
    data class UnknownError(val debugMessage: String) : BenefitHubState()

    data class ConfigsLoaded(
        val feedRemoteConfig: FeedRemoteConfig
    ) : BenefitHubState()

    object Finish : BenefitHubState()
}
