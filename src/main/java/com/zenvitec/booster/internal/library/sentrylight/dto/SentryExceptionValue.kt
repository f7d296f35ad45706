/*
 * Holds one exception for Gson's JSON mapping: type and stacktrace must be given, while value and
 * module default to null.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

internal data class SentryExceptionValue(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("module")
    val module: String? = null,
    @SerializedName("stacktrace")
    val stacktrace: SentryStackTrace,
)
