/*
 * Dagger bindings for the base component, keyed by a plain String name rather than a qualified
 * one. Session and families-policy objects come from the SDK core, and stores and shared
 * preferences are opened under the name. The HTTP APIs are Retrofit proxies of the bound Retrofit,
 * and the user-context use cases are read off UserContextModule. None of these methods caches:
 * each call builds or fetches anew, and a component that wants one instance wraps the provider
 * itself, as the base component does with DoubleCheck.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.auth.LoadAdIdUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.core.usercontext.di.UserContextModule
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.permission.BuzzPermission
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The base component's bindings, for one app id (the name).
 */
@Module
object BuzzAdBenefitBaseModule {
    /**
     * Nothing is built here: the repository is whatever authManager the core holds when this runs.
     */
    @Provides
    fun provideBuzzAdSessionRepository(core: BuzzAdBenefitCore): BuzzAdSessionRepository = core.authManager

    /**
     * Opens a PreferenceStore under the given name; two calls give two store objects over the same
     * name.
     */
    @Provides
    fun provideDataStore(context: Context, replacementName: String): DataStore = PreferenceStore(context, replacementName)

    @Provides
    fun provideGson(): Gson = Gson()

    /**
     * Headers carry the name together with the SDK's name, version and version code constants.
     */
    @Provides
    fun provideHeaderBuilder(replacementName: String): HeaderBuilder = HeaderBuilder(
        replacementName, BuzzAdBenefitCore.SDK_NAME, BuzzAdBenefitCore.SDK_VERSION, BuzzAdBenefitCore.SDK_VERSION_CODE
    )

    @Provides
    fun provideLoadAdIdUseCase(): LoadAdIdUseCase = LoadAdIdUseCase()

    /**
     * A private preferences file named after the name; the base component hands it to
     * PostNotificationPreferenceStore.
     */
    @Provides
    fun provideSharedPreferences(context: Context, replacementName: String): SharedPreferences =
        context.getSharedPreferences(replacementName, Context.MODE_PRIVATE)

    /**
     * The config is read from BuzzAdBenefitBase.getInstance() at call time, not from a config
     * bound in the component.
     */
    @Provides
    fun provideIsRestrictedByFamiliesPolicyUseCase(core: BuzzAdBenefitCore): IsRestrictedByFamiliesPolicyUseCase =
        IsRestrictedByFamiliesPolicyUseCase(BuzzAdBenefitBase.getInstance().config, core.authManager)

    /**
     * Retrofit.create builds a new proxy for the interface on every call.
     */
    @Provides
    fun provideVideoEventHttpClient(retrofit: Retrofit): VideoEventServiceApi = retrofit.create(VideoEventServiceApi::class.java)

    /**
     * The three user-context use cases are not built here but read from properties of
     * UserContextModule.
     */
    @Provides
    fun provideGetUserContextUseCase(userContextModule: UserContextModule): GetUserContextUsecase =
        userContextModule.getUserContextUsecase

    @Provides
    fun provideSetPointInfoUseCase(userContextModule: UserContextModule): SetPointInfoUsecase =
        userContextModule.setPointInfoUsecase

    @Provides
    fun provideClearUserContextUseCase(userContextModule: UserContextModule): ClearUserContextUsecase =
        userContextModule.clearUserContextUsecase

    @Provides
    fun providesBuzzCoviAgent(): BuzzCoviAgent = BuzzCoviAgent()

    /**
     * Binds the implementation Dagger builds to the interface that callers ask for.
     */
    @Provides
    fun provideCreativeSupplementService(service: CreativeSupplementServiceImpl): CreativeSupplementService = service

    @Provides
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi = retrofit.create(BaseRewardServiceApi::class.java)

    @Provides
    fun provideCampaignEventHttpClient(retrofit: Retrofit): CampaignEventServiceApi = retrofit.create(CampaignEventServiceApi::class.java)

    @Provides
    fun provideExternalProfileHttpClient(retrofit: Retrofit): ExternalProfileServiceApi =
        retrofit.create(ExternalProfileServiceApi::class.java)

    @Provides
    fun provideBuzzPermission(): BuzzPermission = BuzzPermission()
}
