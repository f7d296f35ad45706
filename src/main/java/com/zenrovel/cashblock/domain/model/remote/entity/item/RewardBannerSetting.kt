/*
 * Groups reward settings for two banner types, each with full defaults.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

data class RewardBannerSetting(
    val manPlus: ManPlus = ManPlus(),
    val quantumbit: Quantumbit = Quantumbit()
) {
    /**
     * Read as milliseconds, 1300 is 1.3 seconds and 600000 is ten minutes.
     */
    data class ManPlus(
        val reward: Int = 0,
        val allowAd: Boolean = true,
        val rewardDelayMillis: Int = 1300,
        val rewardFrequencyMillis: Int = 600000,
    )
    /**
     * Same fields and defaults as ManPlus, plus allowOutBrowser.
     */
    data class Quantumbit(
        val reward: Int = 0,
        val allowAd: Boolean = true,
        val allowOutBrowser: Boolean = true,
        val rewardDelayMillis: Int = 1300,
        val rewardFrequencyMillis: Int = 600000,
    )
}
