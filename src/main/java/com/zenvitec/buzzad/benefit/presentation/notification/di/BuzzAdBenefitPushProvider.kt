package com.zenvitec.buzzad.benefit.presentation.notification.di

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.goggles.Native
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyRepositoryImpl
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.dagger.base.Injection

/**
 * Builds the push component for the app, with the consent kept in the SDK core's store.
 */
class BuzzAdBenefitPushProvider(
    private val context: Context,
    private val appId: String,
    private val pushConfig: PushConfig,
) : PushComponentProvider {
    override fun getPushComponent(): PushComponent {
        val privacyPolicyRepository = PrivacyPolicyRepositoryImpl(
            BuzzAdBenefitBase.getInstance().core.dataStore, BuzzAdBenefitRemoteConfigService()
        )
        val privacyPolicyManager = PrivacyPolicyManager(
            PrivacyPolicyGrantUseCase(privacyPolicyRepository, PrivacyPolicyEventManager()),
            PrivacyPolicyUiUseCase(privacyPolicyRepository),
        )
        return DaggerPushComponent.factory().create(context, appId, pushConfig, privacyPolicyManager)
    }

    companion object {
        /** The key BuzzAdPush looks its provider up under. */
        private val KEY: String = Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a")

        /**
         * BuzzAdBenefit.init's push step: leaves the provider for BuzzAdPush, which then registers its
         * observer and, while push is enabled, arms its work again.
         */
        @JvmStatic
        fun init(application: Application, appId: String, pushConfig: PushConfig) {
            Injection.providerMap[KEY] = BuzzAdBenefitPushProvider(application, appId, pushConfig)
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(application, Configuration.Builder().build())
            }
            BuzzAdPush.getInstance().registerWorkerIfNeeded(application)
        }
    }
}
