/*
 * Wraps a failed ad load's throwable and sorts it into an error type by its class, exposing the
 * throwable's message.
 */
package com.zenvitec.lib.covi

import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import java.util.concurrent.TimeoutException

/**
 * Why an ad load failed; type sorts the cause.
 */
class BuzzCoviVideoAdError(val throwable: Throwable) {
    /**
     * Set once at construction and matched in this order; subclasses match too, and anything else
     * is UNKNOWN.
     */
    val type: ErrorType =
        when (throwable) {
            is TimeoutException -> ErrorType.TIMEOUT
            is VideoAdNoFillException -> ErrorType.NO_FILL
            is VideoAdInvalidParameterException -> ErrorType.INVALID_PARAMETER
            else -> ErrorType.UNKNOWN
        }

    val message: String?
        get() = throwable.message

    enum class ErrorType {
        TIMEOUT,
        NO_FILL,
        INVALID_PARAMETER,
        UNKNOWN,
    }
}
