/*
 * Maps the core RewardError types to the reward results that listeners receive.
 */
package com.zenvitec.buzzad.benefit.presentation.reward

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError

/**
 * How a reward request ended.
 */
enum class RewardResult {
    SUCCESS,
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR;

    companion object {
        /**
         * The when has no else, so each new ErrorType needs a branch here. SUCCESS is never
         * returned.
         */
        @JvmStatic
        fun getNativeAdRewardResultFromException(error: RewardError): RewardResult = when (error.errorType) {
            RewardError.ErrorType.NETWORK_ERROR -> NETWORK_ERROR
            RewardError.ErrorType.SERVER_ERROR -> SERVER_ERROR
            RewardError.ErrorType.UNKNOWN -> UNKNOWN_ERROR
        }
    }
}
