/*
 * An exception whose AdErrorType says why ads could not be had. It is built either from a type,
 * with the type's name as its message, or from a throwable, whose class picks the type.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.io.IOException

/**
 * Why ads or a reward could not be had, as one of the [AdErrorType]s.
 */
class AdError : Exception {
    enum class AdErrorType {
        EMPTY_RESPONSE,
        SERVER_ERROR,
        INVALID_PARAMETERS,
        CONNECTION_TIMEOUT,
        NOT_INITIALIZED,
        WAITING_FOR_RESPONSE,
        PRIVACY_POLICY_NOT_ALLOWED,
        UNKNOWN,
        GOOGLE_AGE_POLICY,
    }

    val adErrorType: AdErrorType

    constructor(adErrorType: AdErrorType) : super(adErrorType.name) {
        this.adErrorType = adErrorType
    }

    constructor(throwable: Throwable) : super(throwable.message, throwable) {
        adErrorType = typeOf(throwable)
    }

    fun isNoAdError(): Boolean = adErrorType == AdErrorType.EMPTY_RESPONSE

    private companion object {
        /**
         * InterruptedIOException must come before IOException, its supertype, to give
         * CONNECTION_TIMEOUT. An HTTP 404 gives INVALID_PARAMETERS, a 500 gives SERVER_ERROR, and
         * an AdError keeps its own type.
         */
        fun typeOf(throwable: Throwable): AdErrorType = when (throwable) {
            is AdError -> throwable.adErrorType
            is HttpException -> if (throwable.code() in 400..499) AdErrorType.INVALID_PARAMETERS else AdErrorType.SERVER_ERROR
            is InterruptedIOException -> AdErrorType.CONNECTION_TIMEOUT
            is JsonParseException, is IOException -> AdErrorType.SERVER_ERROR
            else -> AdErrorType.UNKNOWN
        }
    }
}
