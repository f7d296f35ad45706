/*
 * showOverlayIfCan finds or makes the NativeOverlayService for the ad's unit, loads content off
 * the main thread and, when there is any, puts it in the view. The service lives in
 * NativeOverlayService.services, so every view model of one unit reuses it. Each view model points
 * the service's single onClosed at its own view, and the last one to do so wins. The two click
 * handlers record the close through that same service on a main-thread scope, and they do nothing
 * until showOverlayIfCan has found a service.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.data.repository.PriorityContentRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.PriorityContentDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeOverlayRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Decides for one NativeOverlayView whether it shows priority content over its native ad, and
 * what a click on the overlay or on the ad does.
 */
class NativeOverlayViewModel(private val nativeOverlayView: NativeOverlayView) {
    /**
     * SupervisorJob keeps one failed close from cancelling later launches on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var nativeOverlayService: NativeOverlayService? = null

    /**
     * Returns null when the ad or the app's feed config is missing. The ad's unit id keys the
     * shared service, while the feed unit id is the unit the content is requested for.
     */
    private fun serviceFor(nativeAd: NativeAd?): NativeOverlayService? {
        val unitId = nativeAd?.unitId ?: return null
        val base = BuzzAdBenefitBase.getInstance()
        val feedUnitId = base.config.feedConfig?.unitId ?: return null
        val core = base.core
        val service = NativeOverlayService.services.getOrPut(unitId) {
            NativeOverlayService(
                feedUnitId,
                RequestPriorityContentUseCase(
                    PriorityContentRepositoryImpl(PriorityContentDataSourceRetrofit(core.retrofit.create(PriorityContentApi::class.java))),
                ),
                NativeOverlayRepositoryImpl(core.dataStore),
                NativeRemoteConfig(unitId),
            )
        }
        service.onClosed = { nativeOverlayView.post { nativeOverlayView.visibility = View.GONE } }
        nativeOverlayService = service
        return service
    }

    suspend fun showOverlayIfCan(nativeAd: NativeAd?) {
        val service = serviceFor(nativeAd) ?: return
        // The load suspends on remote config and the network, so it runs on IO. A null result
        // leaves the view as it was.
        val content = withContext(Dispatchers.IO) { service.loadContentIfCan(System.currentTimeMillis()) } ?: return
        nativeOverlayView.update(content)
    }

    /** The user went to the ad: the overlay hides for the display interval. */
    fun onNativeAdClick() {
        close(PriorityContentClickEvent.NATIVE_AD, isHidden = true, notifyOthers = false)
    }

    /** The user went to the content: its deep link opens and every overlay closes. */
    fun onOverlayClick(deeplink: Uri, nativeAd: NativeAd?) {
        val context = nativeOverlayView.context
        try {
            // NEW_TASK lets the launch work from a non-activity context. A deep link that no app
            // handles is logged, and the close still goes ahead.
            context.startActivity(Intent(Intent.ACTION_VIEW, deeplink).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(TAG, "no activity for $deeplink", e)
        }
        close(PriorityContentClickEvent.OVERLAY, isHidden = false, notifyOthers = true)
    }

    private fun close(clickEvent: PriorityContentClickEvent, isHidden: Boolean, notifyOthers: Boolean) {
        val service = nativeOverlayService ?: return
        service.onClosed = { nativeOverlayView.post { nativeOverlayView.visibility = View.GONE } }
        scope.launch {
            service.onOverlayClosed(System.currentTimeMillis(), clickEvent, isHidden, notifyOthers)
        }
    }

    private companion object {
        const val TAG = "NativeOverlayViewModel"
    }
}
