/*
 * Drives the daily-reward UI in the feed by turning the results of DailyRewardService and
 * FeedRemoteConfigService into LiveData states for the CTA button, bottom sheet, toast and
 * interstitial. init must run first: it checks privacy consent and any incoming ad error, then
 * observes the service's reward LiveData and starts a fetch. Attendance requests, the "do not show
 * today" choice and refresh all depend on the initialized flag that init sets. Once a reward is
 * attended, the remote-config interstitial unit id is resolved and one native ad is preloaded into
 * a companion field. Closing the bottom sheet after the detail page shows that ad. All Rx
 * subscriptions go into one CompositeDisposable, which onCleared disposes.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardBottomSheetViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardCtaButtonViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardInterstitialViewState
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

internal class DailyRewardForFeedViewModel(
    private val feedViewModel: FeedViewModel,
    private val dailyRewardService: DailyRewardService,
    private val feedRemoteConfigService: FeedRemoteConfigService,
) {
    /**
     * Assigned only in init after both checks pass, so whenever initialized is still true after
     * init returns, this observer is set and can be removed.
     */
    private lateinit var dailyRewardObserver: Observer<DailyReward>

    private val ctaButtonViewState: MutableLiveData<DailyRewardCtaButtonViewState> = MutableLiveData()
    /**
     * Starts as Close so that observers receive a closed sheet before any reward arrives.
     */
    private val bottomSheetViewState: MutableLiveData<DailyRewardBottomSheetViewState> = MutableLiveData(DailyRewardBottomSheetViewState.Close)
    private val toastViewState: SingleLiveEvent<DailyRewardToastViewState> =
        SingleLiveEvent(DailyRewardToastViewState.Hide)
    private val interstitialViewState: MutableLiveData<DailyRewardInterstitialViewState> = MutableLiveData(DailyRewardInterstitialViewState.Close)
    /**
     * clear() keeps this container usable for a later init. dispose() makes RxJava dispose any
     * subscription added afterwards straight away.
     */
    private var disposables = CompositeDisposable()

    /**
     * Set at the start of init and reset when either check fails, so a later init or refresh can
     * retry.
     */
    private var initialized: Boolean = false

    val dailyRewardBottomSheetViewState: LiveData<DailyRewardBottomSheetViewState>
        get() = bottomSheetViewState
    val dailyRewardCtaButtonViewState: LiveData<DailyRewardCtaButtonViewState>
        get() = ctaButtonViewState
    val dailyRewardToastViewState: LiveData<DailyRewardToastViewState>
        get() = toastViewState
    val detailBannerPlacementId: Single<String>
        get() = feedRemoteConfigService.dailyRewardDetailBannerPlacementId
    val interstitialBannerPlacementId: Single<String>
        get() = feedRemoteConfigService.dailyRewardInterstitialBannerPlacementId

    fun getInterstitialViewState(): LiveData<DailyRewardInterstitialViewState> = interstitialViewState

    /**
     * A null reward is ignored. An already attended reward still shows the CTA and also starts the
     * interstitial preload.
     */
    private fun onDailyRewardReceived(dailyReward: DailyReward?) {
        dailyReward?.let {
            ctaButtonViewState.value = DailyRewardCtaButtonViewState.Show(it)

            if (dailyReward.entryPoint.isAttended) {
                fetchInterstitialUnitId()
            }
        }
    }

    private fun onDailyRewardError(error: Throwable) {
        ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(AdError(error).adErrorType)
    }

    /**
     * Only opens the sheet automatically for a reward that is not yet attended and when the
     * service reports that check-in is available.
     */
    private fun onCheckInAvailable(dailyReward: DailyReward) {
        if (dailyReward.entryPoint.isAttended.not() && dailyRewardService.isCheckInAvailable) {
            showDailyRewardBottomSheet()
        }
    }

    /**
     * The service's attendance result message becomes the sheet's toast message.
     */
    private fun onAttendanceResult(attendedDailyReward: DailyReward) {
        showDailyRewardBottomSheet(attendedDailyReward.details.attendanceResultMessage)
    }

    /**
     * The error reaches the user twice: as the CTA error state and as a toast.
     */
    private fun onAttendanceError(error: Throwable) {
        val adError = AdError(error)
        BuzzLog.d(
            Native.a("00004ab876ff498375889d45b40f89ea4ad34c3c1c802a7845545b8e39495ff07c8a16d8"),
            Native.a("00004abd171fac7cb69520fcc370cf05bfa15d7eea381401f294beded1cfcfd260c2926a10674ae7fc3082564f473ac5e747054e"),
            error
        )
        ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(adError.adErrorType)
        showErrorToast(adError.adErrorType)
    }

    /**
     * Reads the service's current reward, treating a missing value as not attended. Each call with
     * an attended reward adds another unit-id subscription and another ad load.
     */
    fun showDailyRewardBottomSheet(toastMessage: String? = null) {
        bottomSheetViewState.value = DailyRewardBottomSheetViewState.Show(toastMessage)

        val attended = dailyRewardService.dailyReward.value?.entryPoint?.isAttended ?: false
        if (attended) {
            fetchInterstitialUnitId()
        }
    }

    fun init(adErrorType: AdError.AdErrorType?) {
        // Repeated calls are no-ops until stopObservingDailyReward or a failed check resets the
        // flag.
        if (initialized) return

        initialized = true

        if (!feedViewModel.isPrivacyPolicyGranted()) {
            ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED)

            initialized = false
            return
        }

        // A non-null ad error blocks init only when there is no cached reward. With a cache, init
        // goes on and observes the cached data.
        if (adErrorType != null && !dailyRewardService.hasDailyRewardCache()) {
            ctaButtonViewState.value = DailyRewardCtaButtonViewState.Error(adErrorType)

            initialized = false
            return
        }

        dailyRewardObserver = Observer { onDailyRewardReceived(it) }
        // observeForever is not tied to a lifecycle, so stopObservingDailyReward must remove this
        // observer or it stays registered.
        dailyRewardService.dailyReward.observeForever(dailyRewardObserver)

        // The fetch result only decides whether to auto-open the sheet. The reward itself reaches
        // the CTA through the LiveData observer.
        dailyRewardService.fetchDailyReward()
            .subscribe(::onCheckInAvailable, ::onDailyRewardError)
            .also { disposables.add(it) }
    }

    /**
     * Passing true ends the container for good, while false only drops the current subscriptions
     * so that init can reuse it.
     */
    private fun stopObservingDailyReward(shouldClearDisposables: Boolean) {
        if (initialized) {
            dailyRewardService.dailyReward.removeObserver(dailyRewardObserver)

            if (shouldClearDisposables) {
                disposables.dispose()
            } else {
                disposables.clear()
            }
        }
        // Reset even when the instance was not initialized, which makes teardown idempotent.
        initialized = false
    }

    fun onCleared() {
        // Drops the shared preloaded ad before the final teardown.
        interstitialAd = null
        stopObservingDailyReward(true)
    }

    /**
     * Does nothing before init. For example, if the CTA is in an Error state, the subscriptions
     * are cleared, the observer is removed and init reruns its checks with the new adErrorType.
     */
    fun refresh(adErrorType: AdError.AdErrorType?) {
        if (!initialized) return

        if (ctaButtonViewState.value is DailyRewardCtaButtonViewState.Error || dailyRewardService.isCacheExpired) {
            stopObservingDailyReward(false)
            init(adErrorType)
        }
    }

    fun showPrivacyPolicyUi() {
        feedViewModel.showPrivacyPolicyUi()
    }

    /**
     * Before init this only logs and returns. Otherwise the current wall-clock time in
     * milliseconds goes to the service.
     */
    fun onDailyRewardDoNotShowTodayChecked() {
        if (!initialized) {
            BuzzLog.d(
                Native.a("00004ab876ff498375889d45b40f89ea4ad34c3c1c802a7845545b8e39495ff07c8a16d8"),
                Native.a("00004abe76ff498375889d45b40f89ea4ad34c3c9f3aa3a4aa5b454bd4ad7f95d9570a140ec9f605a0fc7c2bcc7e37bed52216d60ecb65d933213d3dfa02fbc3af48672c")
            )
            return
        }

        dailyRewardService.doNotShowTodayChecked(System.currentTimeMillis())
    }

    /**
     * Same guard as above. Success reopens the sheet with the result message, and failure shows a
     * CTA error and a toast.
     */
    fun requestDailyRewardAttendance() {
        if (!initialized) {
            BuzzLog.d(
                Native.a("00004ab876ff498375889d45b40f89ea4ad34c3c1c802a7845545b8e39495ff07c8a16d8"),
                Native.a("00004abe76ff498375889d45b40f89ea4ad34c3c9f3aa3a4aa5b454bd4ad7f95d9570a140ec9f605a0fc7c2bcc7e37bed52216d60ecb65d933213d3dfa02fbc3af48672c")
            )
            return
        }

        dailyRewardService.requestAttendance()
            .subscribe(::onAttendanceResult, ::onAttendanceError)
            .also { disposables.add(it) }
    }

    /**
     * The interstitial appears only when the detail page was closed and a preload has finished.
     */
    fun onDailyRewardBottomSheetClosed(detailPageClosed: Boolean) {
        bottomSheetViewState.value = DailyRewardBottomSheetViewState.Close
        if (detailPageClosed && interstitialAd != null) {
            interstitialViewState.value = DailyRewardInterstitialViewState.Show
        }
    }

    fun onDailyRewardInterstitialClosed() {
        interstitialViewState.value = DailyRewardInterstitialViewState.Close
    }

    fun showErrorToast(error: AdError.AdErrorType) {
        // The toast text comes from a string resource chosen by error type.
        val message = DailyRewardToast.getErrorStringFromResource(error)
        toastViewState.value = DailyRewardToastViewState.Show(message)
    }

    private fun subscribeInterstitialUnitId() {
        // Every call creates a new subscription held in disposables. The emitted unit id starts an
        // ad load, and errors are only logged.
        feedRemoteConfigService.dailyRewardInterstitialUnitId
            .subscribe(::loadInterstitialAd, ::logSubscriptionError)
            .also { disposables.add(it) }
    }

    private fun fetchInterstitialUnitId() {
        subscribeInterstitialUnitId()
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by all instances and outlives any single
         * one until onCleared sets it to null.
         */
        internal var interstitialAd: NativeAd? = null

        // Preloads a single interstitial ad for the given unit id
        private fun loadInterstitialAd(interstitialUnitId: String) {
            val listener = object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    // An empty result leaves any previously loaded ad in place. Otherwise only the
                    // first ad is kept.
                    if (nativeAds.isNotEmpty()) {
                        interstitialAd = nativeAds.first()
                    }
                }

                override fun onLoadError(error: AdError) {
                    BuzzLog.d(
                        Native.a("00004ab876ff498375889d45b40f89ea4ad34c3c1c802a7845545b8e39495ff07c8a16d8"),
                        Native.a("00004ab7c23a8382d8e5c31abb60b27e717a6ac124ab4974d616b524b5fb74083179ee9e0d8b7ab1b4af70d4af4fa005b4c53539") + error
                    )
                }
            }
            // The request asks for a single ad (count 1).
            NativeAdLoader(interstitialUnitId).loadAds(listener, NativeAdLoaderParams.Builder().count(1).build())
        }

        /**
         * Errors from the unit-id subscription are only logged, so no interstitial is loaded and
         * the UI does not change.
         */
        private fun logSubscriptionError(error: Throwable) {
            BuzzLog.d(
                Native.a("00004ab876ff498375889d45b40f89ea4ad34c3c1c802a7845545b8e39495ff07c8a16d8"),
                Native.a("00004abbc23a8382d8e5c31abb60b27e717a6ac106da85276ee590300e1b4a89eb70208703bcb24aeea3658af662bb25740d205b") + error
            )
        }
    }
}
