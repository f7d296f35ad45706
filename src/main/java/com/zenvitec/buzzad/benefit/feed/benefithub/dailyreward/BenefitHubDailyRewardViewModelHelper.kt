/*
 * Runs the benefit hub's daily-reward flow. Reward lookups, attendance requests and interstitial
 * ad loads run on the RxJava IO scheduler, and their results come back on the main thread through
 * the injected callbacks. Each subscription is added to the shared CompositeDisposable, so
 * disposing it cancels any pending work. The check-in path chooses between the check-in prompt and
 * Idle. The detail-page path shows the page, or first requests attendance, and also starts an
 * interstitial load whose ad is kept in interstitialAd. Later, showDailyRewardInterstitial reads
 * that field and the current state's return state to choose the next screen.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubDailyRewardEntryPoint
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds no screen state of its own. It reads the current state from viewModel.state.value and
 * reports every change through setStateCallback, setToastMessageCallback and
 * setDailyRewardStateCallback, so the owner decides how updates are applied.
 */
internal class BenefitHubDailyRewardViewModelHelper(
    val viewModel: BenefitHubFragmentViewModel,
    val compositeDisposable: CompositeDisposable,
    val dailyRewardService: DailyRewardService,
    val feedRemoteConfigService: FeedRemoteConfigService,
    val setStateCallback: (BenefitHubState) -> Unit,
    val setToastMessageCallback: (String) -> Unit,
    val setDailyRewardStateCallback: (DailyReward) -> Unit,
) {
    /**
     * Stays null until a load delivers a non-empty collection. An empty result or a load error
     * leaves any earlier ad in place. Only loadInterstitial assigns it, because the setter is
     * private.
     */
    var interstitialAd: NativeAd? = null
        private set

    /**
     * When the remote-config flag is false, the chain fails with IllegalStateException instead of
     * calling the service, so the error branch runs. On success, the reward state is pushed before
     * the screen state.
     */
    fun checkCheckInAvailable() {
        feedRemoteConfigService
            .isDailyRewardEnabled
            .flatMap { isDailyRewardEnabled ->
                if (isDailyRewardEnabled) {
                    dailyRewardService.getDailyReward()
                } else {
                    Single.error(IllegalStateException(Native.a("00002d91c9402ce8b2910d4d75f4f44c87e5f06713ea3c02e0edf54a101efb592a06b5e4")))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dailyReward ->
                    setDailyRewardStateCallback(dailyReward)

                    // The prompt appears only when today's attendance is not recorded and the
                    // service still allows check-in. For example, isAttended=false with
                    // isCheckInAvailable=true gives ShowDailyRewardCheckIn, and every other
                    // combination gives Idle.
                    if (dailyReward.entryPoint.isAttended || !dailyRewardService.isCheckInAvailable) {
                        setStateCallback(BenefitHubState.Idle(viewModel.state.value))
                    } else {
                        setStateCallback(BenefitHubState.ShowDailyRewardCheckIn(dailyReward))
                    }
                },
                {
                    // Every failure, including the disabled flag, is logged and then leads to
                    // Idle.
                    BuzzLog.d(Native.a("00002d9416d67f760611212a3bc460b32eb3a52b478c5e30b2eb4f95ff07ee8b557cc1d8ad1932ea45a8d13bc4c7e07edcb8fb52"), Native.a("00002d93e455abe2fb008d309f084fda6b1a59c6fa6b4bdaa5f4399cb3d2c2eec14e927d") + it)
                    setStateCallback(BenefitHubState.Idle(viewModel.state.value))
                },
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Uses the same remote-config gate as checkCheckInAvailable but only refreshes the reward
     * data. On failure it just logs, and the screen state is left unchanged.
     */
    fun checkDailyReward() {
        feedRemoteConfigService
            .isDailyRewardEnabled
            .flatMap { isDailyRewardEnabled ->
                if (isDailyRewardEnabled) {
                    dailyRewardService.getDailyReward()
                } else {
                    Single.error(IllegalStateException(Native.a("00002d91c9402ce8b2910d4d75f4f44c87e5f06713ea3c02e0edf54a101efb592a06b5e4")))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { setDailyRewardStateCallback(it) },
                {
                    BuzzLog.d(Native.a("00002d9416d67f760611212a3bc460b32eb3a52b478c5e30b2eb4f95ff07ee8b557cc1d8ad1932ea45a8d13bc4c7e07edcb8fb52"), Native.a("00002d9545ef098964fda0f409345adf894d9eb641336e896ed41022d33394c129d6cd07") + it)
                },
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Fetches the reward without the remote-config gate. The click event is sent on the
     * not-attended and error paths but not on the already-attended path.
     */
    fun showDailyRewardDetailPage(entryPoint: BenefitHubDailyRewardEntryPoint) {
        dailyRewardService
            .getDailyReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dailyReward ->
                    setDailyRewardStateCallback(dailyReward)

                    if (dailyReward.entryPoint.isAttended) {
                        // If the check-in prompt is the current state, the page returns to Idle
                        // wrapping that state rather than reopening the prompt. Otherwise it
                        // returns to the current state, which must be non-null here or the !!
                        // throws.
                        setStateCallback(
                            BenefitHubState.ShowDailyRewardDetailPage(
                                dailyReward,
                                returnState =
                                    if (viewModel.state.value is BenefitHubState.ShowDailyRewardCheckIn) {
                                        BenefitHubState.Idle(viewModel.state.value)
                                    } else {
                                        viewModel.state.value!!
                                    },
                            ),
                        )
                    } else {
                        // The attendance request is asynchronous, so the detail page appears only
                        // from its success callback.
                        requestAndShowAttendance(entryPoint)
                        viewModel.biEventTracker.sendEvent_DailyReward_ReceiveDailyRewardButtonClick(dailyRewardEntryPoint = entryPoint)
                    }

                    // Runs in both branches, alongside any attendance request. The ad may
                    // therefore not be loaded yet when showDailyRewardInterstitial is called.
                    loadInterstitial()
                },
                {
                    BuzzLog.d(Native.a("00002d9416d67f760611212a3bc460b32eb3a52b478c5e30b2eb4f95ff07ee8b557cc1d8ad1932ea45a8d13bc4c7e07edcb8fb52"), Native.a("00002d9ab1078f6305ee1d1662aa04019c8809665bc2cfe8b48e39e9d5ee2077378087686f8aa8ff7b5bde71beaa2d4ab6358e8a") + it)
                    // Wraps the throwable in AdError only to get an error type for choosing the
                    // toast text.
                    showDailyRewardErrorToast(AdError(it).adErrorType)

                    viewModel.biEventTracker.sendEvent_DailyReward_ReceiveDailyRewardButtonClick(dailyRewardEntryPoint = entryPoint)
                },
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Stores the current epoch milliseconds as the suppression mark only when the box is checked.
     * The state goes to Idle either way.
     */
    fun onDailyRewardCheckInClosed(isDoNotShowTodayChecked: Boolean) {
        if (isDoNotShowTodayChecked) {
            dailyRewardService.doNotShowTodayChecked(System.currentTimeMillis())
        }

        setStateCallback(BenefitHubState.Idle(viewModel.state.value))
    }

    /**
     * A connection timeout gets the check-network message, and every other type gets the try-again
     * message. The text is resolved through the application context held by the SDK base
     * singleton, which must already be initialized.
     */
    fun showDailyRewardErrorToast(adErrorType: AdError.AdErrorType) {
        val resId =
            when (adErrorType) {
                AdError.AdErrorType.CONNECTION_TIMEOUT -> R.string.zenvitec_feed_daily_reward_error_message_check_network
                else -> R.string.zenvitec_feed_daily_reward_error_message_try_again
            }
        setToastMessageCallback(BuzzAdBenefitBase.getInstance().core.applicationContext.getString(resId))
    }

    fun showDailyRewardInterstitial() {
        // Reuses the detail page's stored return state. For example, check-in prompt → detail page
        // (returnState = Idle wrapping the prompt) → interstitial ends at Idle, not at the detail
        // page.
        val returnState =
            if (viewModel.state.value is BenefitHubState.ShowDailyRewardDetailPage) {
                (viewModel.state.value as BenefitHubState.ShowDailyRewardDetailPage).returnState
            } else {
                BenefitHubState.Idle(viewModel.state.value)
            }

        // Without a loaded interstitial ad, go straight back to the return state.
        if (interstitialAd != null) {
            // interstitialAd is not cleared here, so the same ad remains available for later
            // calls.
            setStateCallback(BenefitHubState.ShowDailyRewardInterstitial(returnState))
        } else {
            setStateCallback(returnState)
        }
    }

    /**
     * Records today's attendance and opens the detail page with the updated reward.
     */
    private fun requestAndShowAttendance(entryPoint: BenefitHubDailyRewardEntryPoint) {
        dailyRewardService
            .requestAttendance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    setDailyRewardStateCallback(it)

                    setStateCallback(
                        BenefitHubState.ShowDailyRewardDetailPage(
                            it,
                            returnState =
                                if (viewModel.state.value is BenefitHubState.ShowDailyRewardCheckIn) {
                                    BenefitHubState.Idle(viewModel.state.value)
                                } else {
                                    viewModel.state.value!!
                                },
                        ),
                    )

                    // The toast is shown only when the response carries a message.
                    it.details.attendanceResultMessage?.let(setToastMessageCallback)
                    // isBonus is true when the streak reaches its maximum. For example,
                    // attendedDays 7 of maxAttendableDays 7 counts as a bonus, while 6 of 7 does
                    // not.
                    viewModel.biEventTracker.sendEvent_DailyReward_DailyRewardReceived(
                        rewardAmount = it.details.rewardPointAmount,
                        isBonus = it.details.attendedDays == it.details.maxAttendableDays,
                        nthConsecutiveDay = it.details.attendedDays,
                        totalConsecutiveDaysForBonus = it.details.maxAttendableDays,
                        dailyRewardEntryPoint = entryPoint,
                    )
                },
                {
                    BuzzLog.d(Native.a("00002d9416d67f760611212a3bc460b32eb3a52b478c5e30b2eb4f95ff07ee8b557cc1d8ad1932ea45a8d13bc4c7e07edcb8fb52"), Native.a("00002d98a05b241685472ad22efc9a6960647e7137313676ddd86bb987564570261f9cb3") + it)
                    // On failure only a toast is shown. The state is not changed, so the current
                    // screen stays in place.
                    showDailyRewardErrorToast(AdError(it).adErrorType)
                },
            )
            .let { compositeDisposable.add(it) }
    }

    /**
     * Fetches the unit id first, then asks the loader for a single ad. If the unit id lookup
     * fails, no ad request is made.
     */
    private fun loadInterstitial() {
        viewModel
            .dailyRewardInterstitialUnitId
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { unitId ->
                    val nativeAdEventListener =
                        object : NativeAdLoader.OnAdsLoadedListener {
                            override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                                if (nativeAds.isNotEmpty()) {
                                    // Keeps only the first ad, since the request is limited to a
                                    // count of 1.
                                    interstitialAd = nativeAds.first()
                                }
                            }

                            // Only logs the error, so interstitialAd keeps whatever it held
                            // before.
                            override fun onLoadError(error: AdError) {
                                BuzzLog.d(Native.a("00002d9416d67f760611212a3bc460b32eb3a52b478c5e30b2eb4f95ff07ee8b557cc1d8ad1932ea45a8d13bc4c7e07edcb8fb52"), Native.a("00002d9cfceffa8c320f6c97b28924c2fe05cdec0b35b9d7b8627fbf575e16ea6ff02b07df42d1911d755f1c8159c2543b02a4f7") + error)
                            }
                        }
                    NativeAdLoader(unitId)
                        .loadAds(
                            nativeAdEventListener,
                            NativeAdLoaderParams.Builder().count(1).build(),
                        )
                },
                {
                    // Failure to get the unit id is only logged, and no load is attempted.
                    BuzzLog.d(Native.a("00002d9416d67f760611212a3bc460b32eb3a52b478c5e30b2eb4f95ff07ee8b557cc1d8ad1932ea45a8d13bc4c7e07edcb8fb52"), Native.a("00002d96fceffa8c320f6c97b28924c2fe05cdec555113c92780d5728823a99fc9df4e0aa514ff8f8a67b70365411e665209d2ab") + it)
                },
            )
            .let { compositeDisposable.add(it) }
    }

    companion object
}
