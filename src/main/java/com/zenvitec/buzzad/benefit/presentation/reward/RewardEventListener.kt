package com.zenvitec.buzzad.benefit.presentation.reward

/**
 * Hears one campaign's way to its reward: the click, the request and how it ended.
 */
interface RewardEventListener {
    fun onClicked()

    fun onRequested()

    fun onSuccess()

    fun onFailure(rewardResult: RewardResult)
}
