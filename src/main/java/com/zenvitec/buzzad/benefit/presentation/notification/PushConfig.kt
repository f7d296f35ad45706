package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.Service
import com.zenvitec.buzzad.benefit.config.FeatureConfig

/**
 * The push feature's settings (set with ConfigurableFeature.PUSH): the app's own service that push
 * keeps running while it is enabled, if any.
 */
class PushConfig @JvmOverloads constructor(
    val pushServiceClass: Class<out Service>? = null,
) : FeatureConfig
