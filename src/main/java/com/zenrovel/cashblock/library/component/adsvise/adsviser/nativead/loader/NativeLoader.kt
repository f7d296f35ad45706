/*
 * Loads one AdPopcorn SSP native ad for a placement and passes its SDK events on to
 * NativeLoaderCallback. requestLoad logs, has AdsviseSettings.initSSP set up the SDK for
 * placementAppKey, and then runs initializer. initializer builds and configures the ad view once,
 * stores it in ssp and hands this loader to InitializerCompleteCallback. The listener methods
 * forward events only while weakContext still resolves, and report EXCEPTION_LOADER_IS_NULL when
 * ssp is unset. onDestroy detaches, destroys and clears everything, after which those methods do
 * nothing.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.R
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeViewBuilder
import com.zenrovel.cashblock.library.component.adsvise.adsviser.tools.NativeAdTools
import com.goggles.Native
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

internal class NativeLoader(
    private val context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val nativeViewBinder: NativeViewBuilder,
    private val callback: NativeLoaderCallback,
) : INativeAdEventCallbackListener {

    /**
     * Runs blockCallback even when the context is gone or ssp already exists, so a repeated
     * requestLoad reuses the first ad view instead of inflating a new one.
     */
    private fun initializer(blockCallback: (() -> Unit)) {
        val context = weakContext.get()
        if (context != null && ssp == null) {
            // The layout is inflated without a parent, and its AdPopcornSSPNativeAd with id
            // adsvise_native_container serves as the ad object.
            val adView = LayoutInflater.from(context).inflate(containerViewResourceId, null)
            val ad: AdPopcornSSPNativeAd = adView.findViewById(R.id.adsvise_native_container)
            ad.placementId = placementId
            ad.placementAppKey = placementAppKey
            ad.setNativeAdEventCallbackListener(this)

            // A network binder is attached only when NativeViewBuilder supplies a layout for it
            // and NativeAdTools returns a non-null binder; any other network is left unset.
            nativeViewBinder.getAdfitNativeViewBinder()?.let { item ->
                NativeAdTools.makeAdFitViewBinder(context, ad, item)?.let { ad.setAdFitViewBinder(it) }
            }

            nativeViewBinder.getAdmobNativeViewBinder()?.let { item ->
                NativeAdTools.makeAdMobViewBinder(context, ad, item)?.let { ad.setAdMobViewBinder(it) }
            }

            nativeViewBinder.getAdPopcornNativeViewBinder()?.let { item ->
                NativeAdTools.makeAdPopcornViewBinder(context, ad, item)?.let { ad.setAdPopcornSSPViewBinder(it) }
            }

            nativeViewBinder.getAppLovinMaxNativeViewBinder()?.let { item ->
                NativeAdTools.makeAppLovinMaxViewBinder(context, ad, item)?.let { ad.setAppLovinMaxViewBinder(it) }
            }

            nativeViewBinder.getBizBoardNativeViewBinder()?.let { item ->
                NativeAdTools.makeBizBoardViewBinder(context, ad, item)?.let { ad.setAdFitViewBinder(it) }
            }

            nativeViewBinder.getFacebookNativeViewBinder()?.let { item ->
                NativeAdTools.makeFacebookViewBinder(context, ad, item)?.let { ad.setFacebookAudienceViewBinder(it) }
            }

            nativeViewBinder.getGamNativeViewBinder()?.let { item ->
                NativeAdTools.makeGAMViewBinder(context, ad, item)?.let { ad.setGAMViewBinder(it) }
            }

            nativeViewBinder.getMobonNativeViewBinder()?.let { item ->
                NativeAdTools.makeMobonViewBinder(context, ad, item)?.let { ad.setMobonViewBinder(it) }
            }

            nativeViewBinder.getNamNativeViewBinder()?.let { item ->
                NativeAdTools.makeNamViewBinder(context, ad, item)?.let { ad.setNamViewBinder(it) }
            }

            nativeViewBinder.getPangleNativeViewBinder()?.let { item ->
                NativeAdTools.makePangleViewBinder(context, ad, item)?.let { ad.setPangleViewBinder(it) }
            }
            // Assigned only after configuration; this assignment is what makes later initializer
            // calls skip the setup above.
            ssp = ad
        }
        blockCallback()
    }

    /**
     * Source name attached to every pixel log this loader writes.
     */
    private val sourceName = Native.a("00001d97227a05900e80fd3f75b9875cea8ccb24")
    private val containerViewResourceId = R.layout.acb_library_component_adsvise_container_native

    /**
     * requestLoad and the event methods act only while this resolves, and initializer builds the
     * ad only then; onDestroy clears it, which silences them.
     */
    private val weakContext = WeakReference(context)
    /**
     * Null until initializer runs and again after a successful onDestroy; being internal, it can
     * be read elsewhere in the module.
     */
    internal var ssp: AdPopcornSSPNativeAd? = null

    /**
     * Falls back to -1 when there is no ad, so failure reports for a missing ad still get a unit
     * from AdsviserNetworkUnit.fromValue.
     */
    internal fun getNetworkUnit(): AdsviserNetworkUnit {
        return AdsviserNetworkUnit.fromValue(ssp?.currentNetwork ?: -1)
    }

    /**
     * Only logs; neither this method nor onPause touches ssp.
     */
    fun onResume() {
        AdsviseSettings.pixel.info(sourceName, ResumeLogMessageSupplier)
    }

    fun onPause() {
        AdsviseSettings.pixel.info(sourceName, PauseLogMessageSupplier)
    }

    /**
     * Detaches the listener first so SDK events stop reaching this loader. If any step throws, the
     * remaining steps are skipped, ssp may stay set, and the error is logged with
     * DestroyErrorTagSupplier.
     */
    fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName, DestroyLogMessageSupplier)
        kotlin.runCatching {
            ssp?.setNativeAdEventCallbackListener(null)
            ssp?.removeAllViews()
            ssp?.destroy()
            ssp = null
            weakContext.clear()
        }.onFailure { error ->
            AdsviseSettings.pixel.error(error, sourceName, DestroyErrorTagSupplier)
        }
    }

    /**
     * If the context has already been collected or cleared, only the log is written and callback
     * hears nothing.
     */
    fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName, RequestLoadLogMessageSupplier)
        weakContext.get()?.let { context ->
            AdsviseSettings.initSSP(context, placementAppKey) {
                initializer(InitializerCompleteCallback(this))
            }
        }
    }

    /**
     * Click and impression events follow the same rule: they are ignored once the context is gone,
     * forwarded while ssp is set, and otherwise reported as EXCEPTION_LOADER_IS_NULL with the -1
     * network fallback.
     */
    override fun onClicked() {
        weakContext.get()?.let {
            if (ssp != null) {
                callback.onClicked()
            } else {
                callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, getNetworkUnit()))
            }
        }
    }

    override fun onImpression() {
        weakContext.get()?.let {
            if (ssp != null) {
                callback.onImpression()
            } else {
                callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, getNetworkUnit()))
            }
        }
    }

    /**
     * Logs before the context check, so failures are recorded even after onDestroy; errors that
     * AdsviseSettings.verifyBlocked accepts are reported as BLOCKED instead of the raw SSP code.
     */
    override fun onNativeAdLoadFailed(error: SSPErrorCode) {
        with(AdsviseSettings) {
            pixel.info(sourceName, LoadFailedLogMessageSupplier(error))
            weakContext.get()?.let {
                if (ssp != null) {
                    if (verifyBlocked(error)) {
                        callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, getNetworkUnit()))
                    } else {
                        callback.onFailed(AdsviserErrorUnit.of(error, getNetworkUnit()))
                    }
                } else {
                    callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, getNetworkUnit()))
                }
            }
        }
    }

    override fun onNativeAdLoadSuccess() {
        AdsviseSettings.pixel.info(sourceName, LoadSuccessLogMessageSupplier)
        weakContext.get()?.let {
            // The return leaves onNativeAdLoadSuccess entirely, so the failure report below runs
            // only when ssp is null.
            ssp?.let {
                callback.onLoaded(it, getNetworkUnit())
                return
            }
            with(callback) {
                onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, getNetworkUnit()))
            }
        }
    }

    /**
     * Hidden events are not forwarded to callback.
     */
    override fun onAdHidden() {
    }
}
