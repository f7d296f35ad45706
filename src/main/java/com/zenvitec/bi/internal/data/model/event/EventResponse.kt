/*
 * Gson model of a server reply that carries the event_type_filter list of strings.
 */
package com.zenvitec.bi.internal.data.model.event

import com.google.gson.annotations.SerializedName

data class EventResponse(
    @SerializedName("event_type_filter")
    val eventTypeFilter: List<String>
)
