package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Tells the ad server what became of its campaigns. Impressions and click beacons are sent and
 * forgotten; a reward request answers on the main thread, a failure as a [RewardError].
 */
class CampaignEventDispatcher(private val api: CampaignEventServiceApi) {
    fun impress(impressionUrls: List<String>) = impressionUrls.forEach(::call)

    fun callClickBeacons(clickBeacons: List<String>) = clickBeacons.forEach(::call)

    private fun call(url: String) {
        api.call(url)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { BuzzLog.e(TAG, "campaign event failed: $url", it) })
    }

    /** Asks the reward that a click on the unit's ad earns the session's user. */
    fun requestReward(unitId: String, ad: Ad): Completable {
        val params = linkedMapOf("unit_id" to unitId, "campaign_id" to ad.id.toString())
        ad.payload?.let { params["campaign_payload"] = it }
        return api.requestReward(REWARD_PATH, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { error: Throwable -> Completable.error(RewardError.from(error)) }
    }

    private companion object {
        const val TAG = "CampaignEventDispatcher"
        const val REWARD_PATH = "v1/rewards"
    }
}
