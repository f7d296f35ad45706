package com.zenvitec.buzzad.benefit

import android.app.Application
import com.zenvitec.buzzad.benefit.base.internal.bi_event.AppResumeBiEventCallbacks
import com.zenvitec.buzzad.benefit.base.internal.bi_event.GeneralEventTracker
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.buzzbanner.BuzzBannerFamiliesAgeVerifier
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitComponent
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProviderKey
import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.schedulers.Schedulers
import com.zenvitec.buzzad.benefit.presentation.notification.di.BuzzAdBenefitPushProvider

/**
 * The app's entry to the SDK: start it once with the app's config, then tell it the user.
 */
object BuzzAdBenefit {
    private const val TAG = "BuzzAdBenefit"
    private val appResumeCallbacks = AppResumeBiEventCallbacks()

    @JvmStatic
    fun init(application: Application, config: BuzzAdBenefitConfig) {
        val base = BuzzAdBenefitBase.getInstance()
        base.init(application, config)
        // The feed, native and interstitial components come from the provider, which the feed's
        // screens and widgets look up under both of their keys.
        val provider = BuzzAdBenefitProvider()
        val component = provider.createBuzzAdBenefitComponent(application, config)
        base.benefitBaseComponent = component.benefitBaseComponent
        // The video SDK's creatives load afresh after each start, also after a load that timed out.
        base.benefitBaseComponent.creativeSupplementService().init()
        Injection.providerMap[BuzzAdBenefitProviderKey.providerKey] = provider
        Injection.providerMap[BuzzAdBenefitProviderKey.providerFeedKey] = provider
        // The pop's components come from the same provider; its PopConfig starts it below.
        PopInteractor.initPopProvider(provider)
        initBuzzBanner(component)
        BenefitBI.init(application, config.appId)
        GeneralEventTracker.trackEventTypeInitSdkNameAppOpen()
        application.unregisterActivityLifecycleCallbacks(appResumeCallbacks)
        application.registerActivityLifecycleCallbacks(appResumeCallbacks)
        config.unitConfigList.forEach { it.onInitialized(application) }
        config.pushConfig?.let { BuzzAdBenefitPushProvider.init(application, config.appId, it) }
    }

    /**
     * The banners the feed shows need the app's banner key and secret, from the SDK's remote config,
     * and the families policy's verdict on the user's age.
     */
    private fun initBuzzBanner(component: BuzzAdBenefitComponent) {
        val ageVerifier = BuzzBannerFamiliesAgeVerifier(component.isRestrictedByFamiliesPolicyUseCase)
        BuzzAdBenefitRemoteConfigService().getBannerAppKeyToSecret()
            .subscribeOn(Schedulers.io())
            .subscribe({ (appKey, appSecret) -> BuzzBanner.init(appKey, appSecret, ageVerifier) }, {
                BuzzLog.e(TAG, "No banner key for the feed's banners", it)
            })
    }

    /** Null before init and while no user is set. */
    @JvmStatic
    fun getUserProfile(): UserProfile? {
        val core = BuzzAdBenefitBase.getInstance().core
        return if (core.isInitialized) core.authManager.userProfile else null
    }

    @JvmStatic
    fun setUserProfile(userProfile: UserProfile?) {
        setUserProfile(userProfile, null)
    }

    /** Before init the listener hears a NOT_INITIALIZED error and nothing is stored. */
    @JvmStatic
    fun setUserProfile(userProfile: UserProfile?, listener: SessionReadyListener?) {
        val core = BuzzAdBenefitBase.getInstance().core
        if (!core.isInitialized) {
            listener?.onFailure(AdError(AdError.AdErrorType.NOT_INITIALIZED))
            return
        }
        core.setUserProfile(userProfile, listener)
    }
}
