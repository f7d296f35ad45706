/*
 * Gson-mapped reply to a video click; every field is nullable, so a missing JSON key leaves null.
 */
package com.zenvitec.buzzad.benefit.core.video.data.dto

import com.google.gson.annotations.SerializedName

data class VideoClickResponse(
    @SerializedName("postback_url") val postbackUrl: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val message: String?
)
