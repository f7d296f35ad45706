/*
 * Exception for an invalid ad parameter, with an optional message and cause.
 */
package com.zenvitec.lib.covi.internal.domain.model

class VideoAdInvalidParameterException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    constructor(cause: Throwable) : this(null, cause)
}
