package com.zenvitec.buzzad.benefit.presentation.common

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.ad.ImpressionUrlBuilder
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.DefaultCheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface

/**
 * What a screen does with its campaigns: the login step before a click goes on, the landing page
 * through the [launcher], and the impressions, click beacons and rewards it reports.
 */
class CampaignInteractor(
    private val context: Context,
    private val biSessionProvider: BiSessionProvider?,
    private val campaignEventDispatcher: CampaignEventDispatcher,
    private val launcher: Launcher,
) {
    constructor(context: Context, campaignEventDispatcher: CampaignEventDispatcher, launcher: Launcher) :
        this(context, null as BiSessionProvider?, campaignEventDispatcher, launcher)

    /** A screen that knows only its feed session id reports impressions under it. */
    constructor(context: Context, feedSessionId: String?, campaignEventDispatcher: CampaignEventDispatcher, launcher: Launcher) :
        this(context, feedSessionId?.let { FeedSession(it) }, campaignEventDispatcher, launcher)

    private val checkLoginActionFactory: CheckLoginActionFactory = DefaultCheckLoginActionFactory()

    private class FeedSession(private val sessionId: String) : BiSessionProvider {
        override fun getBiSessionId(): String = sessionId
    }

    /**
     * Runs [onLoggedInListener] once the campaign's unit lets the user go on. The SDK's config names
     * no login step for campaigns, so the default one (none) runs.
     */
    fun click(campaign: NativeCampaign?, onLoggedInListener: OnLoggedInListener) {
        val unitId = campaign?.unitId ?: return onLoggedInListener.onLoggedIn()
        checkLoginActionFactory.with(context, unitId).getCheckLoginAction(onLoggedInListener).execute()
    }

    fun open(
        url: String,
        campaign: NativeCampaign?,
        listener: Launcher.LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>?>?,
    ) {
        launcher.launch(context, LaunchInfo(Uri.parse(url), (campaign as? NativeAd)?.ad), listener, javascriptInterfaces)
    }

    fun impress(impressionUrls: List<String>) {
        campaignEventDispatcher.impress(impressionUrls.map { ImpressionUrlBuilder.Builder(it).biSessionProvider(biSessionProvider).build() })
    }

    fun callClickBeacons(clickBeacons: List<String>) {
        campaignEventDispatcher.callClickBeacons(clickBeacons)
    }

    /** Asks the reward of a clicked ad and tells [listener] how it went. */
    fun requestReward(nativeAd: NativeAd, listener: RewardEventListener) {
        listener.onRequested()
        campaignEventDispatcher.requestReward(nativeAd.unitId, nativeAd.ad).subscribe(
            { listener.onSuccess() },
            { error ->
                listener.onFailure(
                    if (error is RewardError) RewardResult.getNativeAdRewardResultFromException(error) else RewardResult.UNKNOWN_ERROR
                )
            },
        )
    }
}
