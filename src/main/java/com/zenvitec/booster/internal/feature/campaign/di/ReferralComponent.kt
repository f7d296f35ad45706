/*
 * Subcomponent that fills in ReferralActivity's injected members.
 */
package com.zenvitec.booster.internal.feature.campaign.di

import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import dagger.Subcomponent

/**
 * The referral screen's graph, under the user's.
 */
@ReferralScope
@Subcomponent
internal interface ReferralComponent {
    /**
     * The builder takes no arguments and the subcomponent lists no modules, so its bindings come
     * from the parent graph and injectable constructors.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): ReferralComponent
    }

    fun inject(referralActivity: ReferralActivity)
}
