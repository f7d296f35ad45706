/*
 * Wraps a NativeLoader for one placement. requestAD checks the age flag before it starts a load,
 * each loader event is forwarded unchanged to the caller's NativeCallback, and onResume, onPause
 * and onDestroy only pass the host's lifecycle on to the loader.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead

import android.content.Context
import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader.NativeLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader.NativeLoaderCallback

/**
 * One native ad placement of the SSP. A user whose age is not verified gets no ad: the callback
 * hears onNeedAgeVerification instead.
 */
class NativeAdsviser(
    context: Context,
    placementAppKey: String,
    placementId: String,
    nativeViewBuilder: NativeViewBuilder,
    private val ageVerifier: Boolean,
    private val callback: NativeCallback,
) {
    /**
     * Built with the adsviser, so the loader exists even if no load ever starts; this callback
     * only relays events and adds no logic.
     */
    private val loader = NativeLoader(context, placementAppKey, placementId, nativeViewBuilder, object : NativeLoaderCallback {
        override fun onClicked() = callback.onClicked()
        override fun onFailed(error: AdsviserError) = callback.onFailed(error)
        override fun onImpression() = callback.onImpression()
        override fun onLoaded(adView: View, networkUnit: AdsviserNetworkUnit) = callback.onLoaded(adView, networkUnit)
    })

    fun requestAD() {
        // ageVerifier is fixed at construction, so an unverified user hears onNeedAgeVerification
        // on every request until an adsviser built with true replaces this one.
        if (!ageVerifier) {
            callback.onNeedAgeVerification()
            return
        }
        loader.requestLoad()
    }

    fun onResume() = loader.onResume()

    fun onPause() = loader.onPause()

    fun onDestroy() = loader.onDestroy()
}
