/*
 * Gson-mapped preview message with required text and landing URL and an optional icon URL.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain.model

import com.google.gson.annotations.SerializedName

data class CustomPreviewMessage(
    @SerializedName("message")
    val message: String,
    @SerializedName("landing_url")
    val landingUrl: String,
    @SerializedName("icon")
    val iconUrl: String?
)
