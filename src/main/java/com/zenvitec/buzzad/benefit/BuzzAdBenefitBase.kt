/*
 * Holds the SDK's single instance, created eagerly, with its core, config, component and a
 * per-unit cache of remote configs. init initializes the core and then stores the config, and
 * isInitialized is true only when both have happened. The remote configs read the core's context,
 * app id, user ad id and auth token, so they are meant to be made after init.
 */
package com.zenvitec.buzzad.benefit

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseModule
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPreferenceStore
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.permission.BuzzPermission
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig

/**
 * The SDK's one instance: its core and config once [BuzzAdBenefit.init] has run.
 */
class BuzzAdBenefitBase private constructor() {
    val core = BuzzAdBenefitCore()

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var config: BuzzAdBenefitBaseConfig
        private set

    /** The SDK's objects, made by [BuzzAdBenefit.init]. */
    lateinit var benefitBaseComponent: BuzzAdBenefitBaseComponent
        internal set

    /** How the SDK opens ad and article landings. */
    val launcher: Launcher = DefaultLauncher()

    /**
     * Held only in memory, and true until the app turns it off.
     */
    private var buzzBoosterEnabled = true
    private val remoteConfigs = HashMap<String, RemoteConfig>()

    val isInitialized: Boolean
        get() = core.isInitialized && this::config.isInitialized

    @Synchronized
    internal fun init(context: Context, config: BuzzAdBenefitBaseConfig) {
        // The core goes first, so if core.init throws, config stays unset and isInitialized stays
        // false.
        core.init(context, config.appId)
        this.config = config
    }

    fun setBuzzBoosterEnabled(enabled: Boolean) {
        buzzBoosterEnabled = enabled
    }

    fun isBuzzBoosterEnabled(): Boolean = buzzBoosterEnabled

    /** Asks for the notification permission (push), remembering in the app's store that it asked. */
    val postNotificationPermissionHelper: PostNotificationPermissionHelper
        get() = PostNotificationPermissionHelper(
            core.applicationContext,
            PostNotificationPreferenceStore(BuzzAdBenefitBaseModule.provideSharedPreferences(core.applicationContext, core.appId)),
            BuzzPermission(),
        )

    /** One remote config per unit (null: the app's own), made on first use. */
    @Synchronized
    fun getRemoteConfig(unitId: String?): RemoteConfig = remoteConfigs.getOrPut(unitId ?: ConfigParams.DEFAULT_UNIT_ID) {
        // The ad id and auth token are taken when a unit's config is first made, and later calls
        // return the cached config unchanged. A null unit id is cached under DEFAULT_UNIT_ID but
        // passed to the builder as null.
        RemoteConfig(
            core.applicationContext,
            ConfigParams.Builder(core.appId)
                .unitId(unitId)
                .ifa(core.userProfile.adId)
                .sdkName(BuzzAdBenefitCore.SDK_NAME)
                .sdkVersion(BuzzAdBenefitCore.SDK_VERSION)
                .sdkVersionCode(BuzzAdBenefitCore.SDK_VERSION_CODE)
                .authToken(core.authManager.authToken)
                .build()
        )
    }

    companion object {
        private val INSTANCE = BuzzAdBenefitBase()

        @JvmStatic
        fun getInstance(): BuzzAdBenefitBase = INSTANCE
    }
}
