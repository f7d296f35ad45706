/*
 * Dagger component that exposes the SDK's managers and use cases built from
 * BuzzAdBenefitBaseModule, and injects fields into an ArticlesLoader. It is created through its
 * Factory from a context, a name, a config and a Retrofit instance, all of which the module's
 * providers can request.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import dagger.BindsInstance
import dagger.Component
import retrofit2.Retrofit

/**
 * The SDK's objects for one app id (the name): each is made once per component.
 */
@Component(modules = [BuzzAdBenefitBaseModule::class])
interface BuzzAdBenefitBaseComponent {
    fun unitManager(): UnitManager

    fun privacyPolicyManager(): PrivacyPolicyManager

    fun privacyPolicyGrantUseCase(): PrivacyPolicyGrantUseCase

    fun privacyPolicyUiUseCase(): PrivacyPolicyUiUseCase

    fun baseRewardManager(): BaseRewardManager

    fun baseRewardUseCase(): BaseRewardUseCase

    fun getExternalProfileUseCase(): GetExternalProfileUseCase

    fun postNotificationPermissionHelper(): PostNotificationPermissionHelper

    fun creativeSupplementService(): CreativeSupplementService

    /**
     * Members injection fills an ArticlesLoader that was created elsewhere instead of returning a
     * new one.
     */
    fun inject(articlesLoader: ArticlesLoader)

    @Component.Factory
    interface Factory {
        // Each argument becomes a binding keyed by its type. name is the only String binding, so
        // adding another unqualified String would clash with it.
        fun create(
            @BindsInstance context: Context,
            @BindsInstance name: String,
            @BindsInstance config: BuzzAdBenefitBaseConfig,
            @BindsInstance retrofit: Retrofit,
        ): BuzzAdBenefitBaseComponent
    }
}
