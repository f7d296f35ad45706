/*
 * Callers set the media view, launcher and BI session provider before setNativeAd, which builds a
 * CampaignInteractor from them and binds the media view; a later change takes effect only at the
 * next setNativeAd. Each setNativeAd destroys the previous ImpressionTracker and starts one only
 * for an ad not yet impressed. Clicks on the registered views pass through a MultipleClickGuard
 * into onAdClicked, which either defers to a video media view or runs the click, beacons, landing
 * and reward request. RewardEvents turns reward callbacks into the NativeAd's notify calls.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

/**
 * The view a native ad is shown in. It reports the ad's impression once half of it shows, and a
 * click on one of its clickable views opens the ad's landing page through the launcher and asks
 * the reward the click earns (a video ad's player does both itself).
 */
open class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var nativeAd: NativeAd? = null
    private var mediaView: MediaView? = null
    /**
     * Kept so that clearClickableViews can unset the listeners set here.
     */
    private val clickableViews = ArrayList<View>()
    private var launcher: Launcher? = null
    private var biSessionProvider: BiSessionProvider? = null
    private var campaignInteractor: CampaignInteractor? = null
    private var impressionTracker: ImpressionTracker? = null
    private val clickGuard = MultipleClickGuard()
    /**
     * One shared listener instance for all clickable views.
     */
    private val onClickListener = OnClickListener { onAdClicked() }

    fun setMediaView(mediaView: MediaView?) {
        this.mediaView = mediaView
    }

    fun setClickableViews(views: List<View>) {
        // Old views lose the listener before the new ones get it, so a view in both lists ends up
        // with it.
        clearClickableViews()
        clickableViews.addAll(views)
        views.forEach { it.setOnClickListener(onClickListener) }
    }

    fun clearClickableViews() {
        clickableViews.forEach { it.setOnClickListener(null) }
        clickableViews.clear()
    }

    /** The launcher of the landing pages; without one the default launcher opens them. */
    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun setBiSessionProvider(biSessionProvider: BiSessionProvider?) {
        this.biSessionProvider = biSessionProvider
    }

    fun setNativeAd(nativeAd: NativeAd?) {
        // Stops the previous ad's tracker so it cannot report an impression after the ad changes.
        impressionTracker?.destroy()
        impressionTracker = null
        this.nativeAd = nativeAd
        if (nativeAd == null) {
            // campaignInteractor keeps its old value, but both click paths return early while
            // nativeAd is null.
            mediaView?.bind(null, null, null)
            return
        }
        val interactor = CampaignInteractor(
            context, biSessionProvider, BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher, launcher ?: DefaultLauncher()
        )
        campaignInteractor = interactor
        // The media view gets its own RewardEvents for this ad, which a video player's reward flow
        // reports through.
        mediaView?.bind(nativeAd, interactor, RewardEvents(nativeAd))
        // An ad already impressed gets no tracker, so its impression is not reported twice.
        if (!nativeAd.isImpressed) {
            impressionTracker = ImpressionTracker(this, IMPRESSION_THRESHOLD) { onImpressed(nativeAd, interactor) }
        }
    }

    /** An ad network's own view was clicked: the click is reported, the network lands by itself. */
    fun onSdkAdClicked() {
        // Only the click is reported and beaconed: no landing, no reward request, and the click
        // guard is not used.
        val nativeAd = nativeAd ?: return
        nativeAd.notifyClicked()
        campaignInteractor?.callClickBeacons(nativeAd.ad.clickBeacons)
    }

    private fun onImpressed(nativeAd: NativeAd, interactor: CampaignInteractor) {
        // The same NativeAd may be bound to more than one view; marking it before impress and
        // notify means listeners already see isImpressed as true.
        if (nativeAd.isImpressed) return
        nativeAd.markAsImpressed()
        interactor.impress(nativeAd.ad.impressionUrls)
        nativeAd.notifyImpressed()
    }

    /**
     * The whole flow runs inside tryClick, so a click the guard rejects does nothing at all.
     */
    private fun onAdClicked() = clickGuard.tryClick {
        val nativeAd = nativeAd ?: return@tryClick
        val interactor = campaignInteractor ?: return@tryClick
        val mediaView = mediaView
        // The player handles landing and reward for a video creative, so none of the steps below
        // run.
        if (mediaView != null && mediaView.isVideo) {
            mediaView.onVideoClicked()
            return@tryClick
        }
        interactor.click(nativeAd) {
            val rewardEvents = RewardEvents(nativeAd)
            rewardEvents.onClicked()
            interactor.callClickBeacons(nativeAd.ad.clickBeacons)
            // With no click URL the click is still reported and beaconed, but nothing opens and no
            // reward is asked.
            val clickUrl = nativeAd.ad.clickUrl ?: return@click
            interactor.open(buildClickUrl(clickUrl, nativeAd), nativeAd, object : Launcher.LauncherEventListener {
                override fun onLaunched() {
                    // Only a reward that is still to be had is asked for.
                    if (nativeAd.availableReward > 0) {
                        // The same rewardEvents reports the result; for example, with reward 100,
                        // SUCCESS makes availableReward 0, so a second click opens the page but
                        // asks nothing.
                        interactor.requestReward(nativeAd, rewardEvents)
                    }
                }

                // A failed launch is ignored: no reward is asked and no listener hears of it.
                override fun onLaunchFailed(error: Throwable) = Unit
            }, null)
        }
    }

    /**
     * Adds the ad's payload, the host app's package name and the user's id and device id to the
     * click URL.
     */
    private fun buildClickUrl(clickUrl: String, nativeAd: NativeAd): String {
        val userProfile = BuzzAdBenefitBase.getInstance().core.userProfile
        return ClickUrlBuilder(clickUrl)
            .campaignPayload(nativeAd.ad.payload)
            .packageName(context.packageName)
            .unitDeviceToken(userProfile.userId)
            .deviceId(userProfile.userDeviceId)
            .build()
    }

    /** Tells the ad's listeners what its reward flow (a click's or a video's) went through. */
    private class RewardEvents(private val nativeAd: NativeAd) : RewardEventListener {
        override fun onClicked() = nativeAd.notifyClicked()

        override fun onRequested() = nativeAd.notifyRewardRequested()

        /**
         * notifyRewarded sets the ad participated before its listeners hear onRewarded and then
         * onParticipated.
         */
        override fun onSuccess() = nativeAd.notifyRewarded(RewardResult.SUCCESS)

        override fun onFailure(rewardResult: RewardResult) = nativeAd.notifyRewarded(rewardResult)
    }

    private companion object {
        const val IMPRESSION_THRESHOLD = 0.5f
    }
}
