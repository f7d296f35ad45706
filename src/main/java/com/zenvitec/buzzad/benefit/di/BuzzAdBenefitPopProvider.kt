package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.DaggerPopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider

/**
 * Builds a pop unit's component from the ad SDK's root component and the component of the feed the
 * pop opens.
 */
class BuzzAdBenefitPopProvider(private val buzzAdBenefitProvider: BuzzAdBenefitProvider) : PopComponentProvider {
    /**
     * Throws IllegalStateException when the SDK's config holds no PopConfig for the unit. The
     * pop's device store is the app's (its client key is the app id).
     */
    override fun getPopComponent(context: Context, unitId: String): PopComponent {
        val component = buzzAdBenefitProvider.buzzAdBenefitComponent
        val popConfig = component.buzzAdBenefitConfig.getUnitConfig(unitId, PopConfig::class.java)
            ?: throw IllegalStateException("No PopConfig for unit $unitId")
        val feedComponent = buzzAdBenefitProvider.getFeedComponent(popConfig.feedConfig)
        return DaggerPopComponent.factory().create(
            context.applicationContext,
            unitId,
            component.appId,
            component.authManager,
            popConfig,
            component.buzzAdBenefitConfig,
            component.privacyPolicyGrantUseCase,
            component.privacyPolicyUiUseCase,
            popConfig.feedConfig,
            feedComponent.feedHandler(),
            component.retrofit,
            feedComponent.feedViewModelFactory(),
            component.buzzRoulette,
        )
    }
}
