package com.zenvitec.buzzad.benefit.extauth.presentation.util

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.extauth.ExtauthConfig

/**
 * The app's sign-in settings: the [ExtauthConfig] it gives as its external sign-in feature.
 */
object ConfigUtil {
    /** Null when the app gives none (or the SDK is not started). */
    val config: ExtauthConfig?
        get() = BuzzAdBenefitBase.getInstance().takeIf { it.isInitialized }
            ?.config?.getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthConfig::class.java)

    /** The app's settings, else the defaults. */
    fun getConfigOrDefault(context: Context): ExtauthConfig = config ?: ExtauthConfig.Builder(context).build()
}
