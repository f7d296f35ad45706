package com.zenvitec.lib.covi.internal.domain.model

/**
 * adGroupId is the key under which the ad was loaded.
 */
data class LoadVideoViewParams<Context>(
    val adGroupId: String,
    val autoPlay: AutoPlay,
    val context: Context,
    val videoAdEventListener: VideoAdEventListener,
    val wifiStateProvider: WifiStateChecker,
)
