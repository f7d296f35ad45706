/*
 * Gson-mapped page entry whose JSON keys id, destination_type and destination fill three plain
 * string fields.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal data class PageResponseDTO(
    @SerializedName("id") val id: String,
    @SerializedName("destination_type") val destinationType: String,
    @SerializedName("destination") val destination: String,
)
