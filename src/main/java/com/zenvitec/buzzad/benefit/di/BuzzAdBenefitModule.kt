/*
 * Root-level Dagger bindings. The core comes from the BuzzAdBenefitBase singleton, and the auth
 * manager and Retrofit are read from it. The base component is built here with the app id as its
 * name, and the privacy, unit and reward objects are then pulled out of it, so they are that
 * component's cached instances. The pop command is an object that answers from the BuzzAdPop
 * singleton.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.interactor.BuzzRouletteInteractor
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.dagger.base.qualifier.AppId
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The root component's bindings: the SDK's core, its session, store, theme and policy.
 */
@Module
object BuzzAdBenefitModule {
    /**
     * Not cached here: each call goes back to BuzzAdBenefitBase.getInstance().
     */
    @Provides
    fun provideCore(): BuzzAdBenefitCore = BuzzAdBenefitBase.getInstance().core

    @Provides
    fun providesAuthManager(core: BuzzAdBenefitCore): AuthManager = core.authManager

    /**
     * The root's store, opened under the app id; the base component opens its own store under the
     * same value.
     */
    @Provides
    fun provideDataStore(context: Context, @AppId packageName: String): DataStore = PreferenceStore(context, packageName)

    @Provides
    fun providesBuzzAdTheme(): BuzzAdTheme = BuzzAdTheme.globalTheme

    /**
     * The core's current Retrofit; the base component is built with whatever this returns the
     * first time.
     */
    @Provides
    fun provideRetrofit(core: BuzzAdBenefitCore): Retrofit = core.retrofit

    /**
     * The app id becomes the base component's name, so its stores, preferences and requests are
     * keyed by the app id. This method makes a new component per call, and the root wraps it in
     * DoubleCheck.
     */
    @Provides
    fun provideBaseComponent(context: Context, @AppId name: String, config: BuzzAdBenefitConfig, retrofit: Retrofit): BuzzAdBenefitBaseComponent =
        DaggerBuzzAdBenefitBaseComponent.factory().create(context, name, config, retrofit)

    /**
     * This provider and the unit, reward and profile providers below delegate to the base
     * component, so they return its cached objects rather than new ones.
     */
    @Provides
    fun providesPrivacyPolicyGrantUseCase(component: BuzzAdBenefitBaseComponent): PrivacyPolicyGrantUseCase =
        component.privacyPolicyGrantUseCase()

    @Provides
    fun providesPrivacyPolicyUiUseCase(component: BuzzAdBenefitBaseComponent): PrivacyPolicyUiUseCase =
        component.privacyPolicyUiUseCase()

    @Provides
    fun providesUnitManager(component: BuzzAdBenefitBaseComponent): UnitManager = component.unitManager()

    @Provides
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi = retrofit.create(BaseRewardServiceApi::class.java)

    @Provides
    fun providePriorityContentHttpClient(retrofit: Retrofit): PriorityContentApi = retrofit.create(PriorityContentApi::class.java)

    @Provides
    fun providesBaseRewardUseCase(component: BuzzAdBenefitBaseComponent): BaseRewardUseCase = component.baseRewardUseCase()

    @Provides
    fun providesGetExternalProfileUseCase(component: BuzzAdBenefitBaseComponent): GetExternalProfileUseCase =
        component.getExternalProfileUseCase()

    /**
     * The feed's button opts the user in to the app's pop and shows it. Without a pop there is
     * nothing to opt in to: the command reports it on, and the feed offers no button.
     */
    @Provides
    fun provideOptInAndShowPopCommand(): OptInAndShowCommand = object : OptInAndShowCommand {
        // With no PopConfig in the singleton config, this is true without asking the pop. With
        // one, the answer is BuzzAdPop's isPopEnabled: for example, PopConfig present and pop
        // disabled gives false.
        override fun isEnabled(): Boolean =
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java) == null ||
                BuzzAdPop.getInstance().isPopEnabled

        override fun execute(context: Context, feedUnitId: String) {
            // Shows the pop held by BuzzAdPop.getInstance().
            BuzzAdPop.getInstance().show()
        }
    }

    /**
     * Read from BuzzRouletteInteractor's property; the root caches what this returns.
     */
    @Provides
    fun providesBuzzRoulette(): SdkFeedGame = BuzzRouletteInteractor.buzzRoulette

    /**
     * Built the same way as in the base module: config from the singleton, auth manager from the
     * core, and a new object on each call.
     */
    @Provides
    fun providesIsRestrictedByFamiliesPolicyUseCase(core: BuzzAdBenefitCore): IsRestrictedByFamiliesPolicyUseCase =
        IsRestrictedByFamiliesPolicyUseCase(BuzzAdBenefitBase.getInstance().config, core.authManager)
}
