/*
 * Declares what the root ad-SDK component hands out and how it is made. Its Factory binds a
 * Context, an app id and the config, and everything else is reached from those, from the SDK core
 * or from the base component it builds. The native and interstitial factories are exposed so that
 * per-unit components can be made from this root.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.dagger.base.qualifier.AppId
import dagger.BindsInstance
import dagger.Component
import retrofit2.Retrofit

/**
 * The SDK's root: what the feed, native, interstitial and pop components are made from.
 */
@Component(modules = [BuzzAdBenefitModule::class])
interface BuzzAdBenefitComponent {
    val context: Context

    /**
     * Qualified with AppId so it is kept apart from other String bindings; the root passes it on
     * as the base component's name.
     */
    @get:AppId
    val appId: String

    val buzzAdBenefitConfig: BuzzAdBenefitConfig

    /**
     * Built once per root component; the privacy use cases and the unit manager below are taken
     * from it.
     */
    val benefitBaseComponent: BuzzAdBenefitBaseComponent

    val privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase

    val privacyPolicyUiUseCase: PrivacyPolicyUiUseCase

    val retrofit: Retrofit

    val unitManager: UnitManager

    val optInAndShowPopCommand: OptInAndShowCommand

    val authManager: AuthManager

    val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase

    val baseRewardUseCase: BaseRewardUseCase

    val getExternalProfileUseCase: GetExternalProfileUseCase

    val buzzRoulette: SdkFeedGame

    val dataStore: DataStore

    val nativeComponentFactory: NativeComponent.Factory

    val interstitialComponentFactory: InterstitialComponent.Factory

    /** What makes the root component; the SDK's provider in Injection.providerMap is one. */
    interface BuzzAdProvider {
        /**
         * Builds a root component from the app's Context and the SDK config.
         */
        fun createBuzzAdBenefitComponent(context: Context, config: BuzzAdBenefitConfig): BuzzAdBenefitComponent
    }

    @Component.Factory
    interface Factory {
        /**
         * All three arguments are bound as instances; a null one is rejected before the component
         * exists.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance config: BuzzAdBenefitConfig,
        ): BuzzAdBenefitComponent
    }
}
