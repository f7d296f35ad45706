package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import dagger.Module
import dagger.Provides

/**
 * The root component's bindings: the SDK's core, its session, store, theme and policy.
 */
@Module
object BuzzAdBenefitModule {
    @Provides
    fun provideCore(): BuzzAdBenefitCore = BuzzAdBenefitBase.getInstance().core

    @Provides
    fun providesAuthManager(core: BuzzAdBenefitCore): AuthManager = core.authManager

    @Provides
    fun provideDataStore(context: Context, packageName: String): DataStore = PreferenceStore(context, packageName)

    @Provides
    fun providesBuzzAdTheme(): BuzzAdTheme = BuzzAdTheme.globalTheme

    @Provides
    fun providesIsRestrictedByFamiliesPolicyUseCase(core: BuzzAdBenefitCore): IsRestrictedByFamiliesPolicyUseCase =
        IsRestrictedByFamiliesPolicyUseCase(BuzzAdBenefitBase.getInstance().config, core.authManager)
}
