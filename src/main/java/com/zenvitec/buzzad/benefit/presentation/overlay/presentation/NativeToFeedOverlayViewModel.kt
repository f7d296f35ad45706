package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The overlay that leads from a unit's native ads to the app's feed: the base reward the feed still
 * offers, asked for again each time the overlay may show, and the overlay's events.
 */
internal class NativeToFeedOverlayViewModel(
    private val nativeUnitId: String,
    private val feedUnitId: String?,
    private val baseRewardManager: BaseRewardManager,
) {
    private val baseRewardAmountSubject = PublishSubject.create<Int>()
    val baseRewardAmount: Observable<Int>
        get() = baseRewardAmountSubject

    /** A reward that arrives after [clear] shows nothing. */
    private var isWaitingForReward = false

    /** When the overlay last showed (ms), 0 before it did. */
    var lastShownTimestamp = 0L
        private set

    /** Only an ad of this unit, with a feed to lead to. */
    fun canUseNativeToFeedOverlay(nativeAd: NativeAd?): Boolean =
        nativeAd != null && nativeAd.unitId == nativeUnitId && feedUnitId != null

    fun updateBaseRewardAmount() {
        val unitId = feedUnitId ?: return
        isWaitingForReward = true
        baseRewardManager.getAvailableFeedBaseReward(unitId, object : BaseRewardManager.BaseRewardListener {
            override fun onBaseRewardLoaded(baseReward: Int) {
                if (isWaitingForReward) baseRewardAmountSubject.onNext(baseReward)
            }
        })
    }

    fun clear() {
        isWaitingForReward = false
    }

    fun updateLastShownTimestamp() {
        lastShownTimestamp = System.currentTimeMillis()
    }

    fun trackShowEvent(hasBadge: Boolean, nativeType: NativeType) = track("show", hasBadge, nativeType)

    fun trackClickEvent(hasBadge: Boolean, nativeType: NativeType) = track("click", hasBadge, nativeType)

    private fun track(name: String, hasBadge: Boolean, nativeType: NativeType) {
        BenefitBI.trackEvent(
            nativeUnitId,
            "native_to_feed_overlay",
            name,
            mapOf("has_badge" to hasBadge, "native_type" to nativeType.name, "feed_unit_id" to feedUnitId),
        )
    }
}
