/*
 * Exception for an unclassified ad failure, with an optional message and cause.
 */
package com.zenvitec.lib.covi.internal.domain.model

class VideoAdUnknownException(
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause) {
    constructor(cause: Throwable) : this(null, cause)
}
