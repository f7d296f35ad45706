/*
 * Carries a direct banner reward: whether a reward is allowed and its amount, defaulting to false
 * and zero.
 */
package com.zenrovel.cashblock.domain.model.banner.entity

import com.goggles.Native

internal data class BannerDirectRewardData(
    val allowReward: Boolean = false,
    val reward: Int = 0,
) {
    /**
     * Prints the fields between Native.a labels, ending with ')'.
     */
    override fun toString(): String {
        return Native.a("00001b1c4bbad495931dfe4439169e6bfd063fb22358ffe59c93e55fdfb45f3727e1e648cef6ae0a97e2a1218f2fd8c6533806d6") +
                allowReward + Native.a("00001b1dd7278252fe719592e74001671d6e17f7") + reward + ')'
    }
}
