/*
 * Dagger subcomponent, scoped to UserScope, that carries the user's id into one user's screens.
 * Its builder must be given the id before build(). The id is then bound as the @Named("userId")
 * String that view model factories such as MyRewardsViewModelFactory take. The inject methods fill
 * the @Inject members of the listed activities, fragments and views. referralComponent opens a
 * child graph that can use everything bound here.
 */
package com.zenvitec.booster.internal.feature.user.di

import com.zenvitec.booster.external.BannerFragment
import com.zenvitec.booster.internal.feature.campaign.di.ReferralComponent
import com.zenvitec.booster.internal.feature.campaign.presentation.BuzzBoosterCampaign
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralCampaignView
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.gifticon.presentation.GifticonListFragment
import com.zenvitec.booster.internal.feature.inappmessage.presentation.InAppMessageActivity
import com.zenvitec.booster.internal.feature.list.presentation.ListEntryPointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointFragment
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryFragment
import com.zenvitec.booster.internal.feature.reward.presentation.MyRewardsFragment
import dagger.BindsInstance
import dagger.Subcomponent
import javax.inject.Named

/**
 * The graph of one signed-in user, built by BuzzBooster.setUser.
 */
@UserScope
@Subcomponent
internal interface UserComponent {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun userId(@Named("userId") userId: String): Builder

        fun build(): UserComponent
    }

    fun referralComponent(): ReferralComponent.Builder

    /**
     * Each inject fills only the members declared on that exact type and its supertypes; a
     * subclass needs its own method.
     */
    fun inject(buzzBoosterCampaign: BuzzBoosterCampaign)
    fun inject(pointFragment: PointFragment)
    fun inject(listEntryPointFragment: ListEntryPointFragment)
    fun inject(campaignActivity: CampaignActivity)
    fun inject(referralCampaignView: ReferralCampaignView)
    fun inject(bannerFragment: BannerFragment)
    fun inject(pointRedemptionHistoryFragment: PointRedemptionHistoryFragment)
    fun inject(gifticonListFragment: GifticonListFragment)
    fun inject(myRewardsFragment: MyRewardsFragment)
    fun inject(inAppMessageActivity: InAppMessageActivity)
    fun inject(externalPointExchangeActivity: ExternalPointExchangeActivity)
}
