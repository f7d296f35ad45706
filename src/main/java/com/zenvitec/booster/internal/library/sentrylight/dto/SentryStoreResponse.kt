/*
 * Maps a JSON object's id key to a non-null Kotlin string.
 */
package com.zenvitec.booster.internal.library.sentrylight.dto

import com.google.gson.annotations.SerializedName

internal data class SentryStoreResponse(
    @SerializedName("id")
    val id: String,
)
