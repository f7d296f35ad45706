package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

/**
 * Told by a NativeAd2View when it can show the next ad.
 */
internal interface NativeAd2ViewEventListener {
    fun readyForLoadNextAd()
}
