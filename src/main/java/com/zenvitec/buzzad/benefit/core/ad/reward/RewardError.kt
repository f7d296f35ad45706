package com.zenvitec.buzzad.benefit.core.ad.reward

import retrofit2.HttpException
import java.io.IOException

/**
 * Why a reward could not be had: the network, the server's refusal, or else.
 */
class RewardError(val errorType: ErrorType, cause: Throwable? = null) : Exception(errorType.name, cause) {
    enum class ErrorType { NETWORK_ERROR, SERVER_ERROR, UNKNOWN }

    companion object {
        @JvmStatic
        fun from(throwable: Throwable): RewardError = when (throwable) {
            is RewardError -> throwable
            is HttpException -> RewardError(ErrorType.SERVER_ERROR, throwable)
            is IOException -> RewardError(ErrorType.NETWORK_ERROR, throwable)
            else -> RewardError(ErrorType.UNKNOWN, throwable)
        }
    }
}
