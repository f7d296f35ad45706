package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An ad of a unit as the user meets it: whether it was seen and its reward granted, and the
 * listeners that hear of it.
 */
class NativeAd(override val unitId: String, val ad: Ad) : NativeCampaign {
    private val listeners = CopyOnWriteArrayList<NativeAdEventListener>()

    val id: Long
        get() = ad.id

    val reward: Int
        get() = ad.reward

    /** What a shopping (CPS) ad sells; null for other ads. */
    val shoppingProduct: Product?
        get() = if (ad.isCps) ad.product else null

    var isImpressed = false
        private set

    override var isParticipated = false
        private set

    /** The reward that is still to be had: none once participated. */
    val availableReward: Int
        get() = if (isParticipated) 0 else reward

    fun addNativeAdEventListener(listener: NativeAdEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeNativeAdEventListener(listener: NativeAdEventListener) {
        listeners.remove(listener)
    }

    fun markAsImpressed() {
        isImpressed = true
    }

    internal fun notifyImpressed() = listeners.forEach { it.onImpressed(this) }

    internal fun notifyClicked() = listeners.forEach { it.onClicked(this) }

    internal fun notifyRewardRequested() = listeners.forEach { it.onRewardRequested(this) }

    internal fun notifyRewarded(rewardResult: RewardResult) {
        if (rewardResult == RewardResult.SUCCESS) {
            isParticipated = true
        }
        listeners.forEach { it.onRewarded(this, rewardResult) }
        if (rewardResult == RewardResult.SUCCESS) {
            listeners.forEach { it.onParticipated(this) }
        }
    }

    /** Drops every listener; the ad hears nothing more. */
    fun dispose() {
        listeners.clear()
    }
}
