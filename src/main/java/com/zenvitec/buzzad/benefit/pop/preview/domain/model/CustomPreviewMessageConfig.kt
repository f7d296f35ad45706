/*
 * Gson-mapped configuration for a custom preview message. It holds the content, a date and
 * hour-minute window kept as raw strings, and four numeric fields with defaults of 3 or 5.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin defaults (0 for both ids, 3 or 5 for the four numeric fields) apply when Kotlin code
 * calls the constructor and omits those arguments. unitId is a Long here, while the use case holds
 * its unit id as a String.
 */
data class CustomPreviewMessageConfig(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("unit_id")
    val unitId: Long = 0,
    @SerializedName("message")
    val message: String,
    @SerializedName("landing_url")
    val landingUrl: String,
    @SerializedName("start_hour_minute")
    val startTime: String,
    @SerializedName("end_hour_minute")
    val endTime: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("icon")
    val iconUrl: String?,
    @SerializedName("dipu")
    val dipu: Long = 3,
    @SerializedName("tipu")
    val tipu: Long = 5,
    @SerializedName("dcpu")
    val dcpu: Long = 3,
    @SerializedName("tcpu")
    val tcpu: Long = 5,
)
