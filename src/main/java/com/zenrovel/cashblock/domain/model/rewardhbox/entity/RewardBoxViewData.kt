/*
 * Describes one reward box for display: its texts, touch and remaining counts, state flags,
 * period, limit, four ad-set objects and an image list, all read-only.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

import com.goggles.Native

/**
 * Because the class is internal, only its own module can build it, and with val properties any
 * change goes through copy().
 */
internal data class RewardBoxViewData(
    val boxId: String,
    val boxName: String,
    val startTitle: String,
    val startMessage: String,
    val touchTitle: String,
    val touchMessage: String,
    val touchCount: Int,
    val remainCount: Int,
    val isActive: Boolean,
    val isWelcome: Boolean,
    val period: Int,
    val limitCount: Int,
    val rewardButtonText: String,
    val adSetBottomBanner: RewardBoxAdSetBottomBanner,
    val adSetOpen: RewardBoxAdSetOpen,
    val adSetClose: RewardBoxAdSetClose,
    val adSetPopup: RewardBoxAdSetPopup,
    val boxImages: List<RewardBoxImageData>
) {
    companion object {
        /**
         * Builds a default box: every text field gets the same Native.a result, touchCount starts
         * at 10 while the other counts, period and limit are 0, both flags are false, ad sets come
         * from argument-free constructors and boxImages is a fresh empty ArrayList.
         */
        fun of() = RewardBoxViewData(
            boxId = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            boxName = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            startTitle = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            startMessage = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            touchTitle = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            touchMessage = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            touchCount = 10,
            remainCount = 0,
            isActive = false,
            isWelcome = false,
            period = 0,
            limitCount = 0,
            rewardButtonText = Native.a("00000271e52b0802fb58ce0f25c38f37401d30fa"),
            adSetBottomBanner = RewardBoxAdSetBottomBanner(),
            adSetOpen = RewardBoxAdSetOpen(),
            adSetClose = RewardBoxAdSetClose(),
            adSetPopup = RewardBoxAdSetPopup(),
            boxImages = ArrayList<RewardBoxImageData>()
        )
    }
}
