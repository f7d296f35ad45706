/*
 * Gson form of an event; createdAt and attributes are strings here, unlike the Long and map in
 * Event.
 */
package com.zenvitec.bi.internal.data.model.event

import com.google.gson.annotations.SerializedName

data class EventDto(
    @SerializedName("unit_id")
    val unitId: Long?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("attributes")
    val attributes: String?
)
