/*
 * Wraps a single nullable message string under the JSON key message.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

internal data class SentryMessage(
    @SerializedName("message")
    val message: String?,
)
