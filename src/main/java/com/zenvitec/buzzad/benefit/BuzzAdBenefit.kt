package com.zenvitec.buzzad.benefit

import android.app.Application
import com.zenvitec.buzzad.benefit.base.internal.bi_event.AppResumeBiEventCallbacks
import com.zenvitec.buzzad.benefit.base.internal.bi_event.GeneralEventTracker
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.notification.di.BuzzAdBenefitPushProvider

/**
 * The app's entry to the SDK: start it once with the app's config, then tell it the user.
 */
object BuzzAdBenefit {
    private val appResumeCallbacks = AppResumeBiEventCallbacks()

    @JvmStatic
    fun init(application: Application, config: BuzzAdBenefitConfig) {
        BuzzAdBenefitBase.getInstance().init(application, config)
        BenefitBI.init(application, config.appId)
        GeneralEventTracker.trackEventTypeInitSdkNameAppOpen()
        application.unregisterActivityLifecycleCallbacks(appResumeCallbacks)
        application.registerActivityLifecycleCallbacks(appResumeCallbacks)
        config.unitConfigList.forEach { it.onInitialized(application) }
        config.pushConfig?.let { BuzzAdBenefitPushProvider.init(application, config.appId, it) }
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
