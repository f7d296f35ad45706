package com.zenvitec.buzzad.benefit.pop.policy

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopReceiver
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig

/**
 * How often the pop may come back by itself, from the remote config's intervals and the times
 * ShowPopUseCase stores: not before the minimum interval, then only with enough ads, and after
 * the maximum interval with anything to show.
 */
class PopIntervalPolicy(
    private val dataStore: DataStore,
    private val popRemoteConfig: PopRemoteConfig,
    popConfig: PopConfig?,
) {
    private fun elapsedSince(key: String, now: Long) = now - (dataStore.get(key, Long::class.java) ?: 0L)

    fun canPreload(now: Long): Boolean =
        elapsedSince(PopReceiver.KEY_DATA_LAST_TIMESTAMP, now) >= popRemoteConfig.getPopFrequencyMinInterval()

    fun canShow(now: Long, adsSize: Int, articlesSize: Int): Boolean {
        if (!canPreload(now) || adsSize + articlesSize == 0) return false
        val maxInterval = popRemoteConfig.getPopFrequencyMaxInterval()
        return (maxInterval > 0 && elapsedSince(PopReceiver.KEY_DATA_LAST_TIMESTAMP, now) >= maxInterval) ||
            adsSize >= popRemoteConfig.getPopFrequencyMinAdsCount()
    }

    fun canShowPreview(now: Long): Boolean =
        elapsedSince(BuzzAdPop.PREF_KEY_LAST_PREVIEW_TURN_ON_TIMESTAMP, now) >=
            popRemoteConfig.getPreviewInterval(DEFAULT_PREVIEW_INTERVAL_MILLIS)

    companion object {
        const val DEFAULT_PREVIEW_INTERVAL_MILLIS = 60 * 60 * 1000L
    }
}
