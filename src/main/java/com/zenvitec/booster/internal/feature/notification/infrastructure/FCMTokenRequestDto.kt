/*
 * Gson request body that serializes a user id and a token under the JSON keys user_id and token.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure

import com.google.gson.annotations.SerializedName

internal data class FCMTokenRequestDto(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("token")
    val token: String,
)
