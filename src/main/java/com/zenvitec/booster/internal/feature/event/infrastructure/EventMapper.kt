/*
 * Converts events between the domain model, a JSON request body and the stored row. In the body,
 * extra event values sit beside the fixed fields as strings; in the row, they are kept as JSON map
 * text that toModel reads back as a string map.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.date.formattedString
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

internal fun List<Event>.toBody(): JsonArray {
    return JsonArray().apply {
        for (item in this@toBody) {
            add(item.toBody())
        }
    }
}

internal fun Event.toBody(): JsonObject {
    return JsonObject().apply {
        userId?.let { addProperty(com.goggles.Native.a("000023e4969a4508f7379ed4978e7c537ad7a2a7"), it) }
        addProperty(com.goggles.Native.a("000023e77dec64e72827a25406c48f9010b8fa52"), eventName)
        addProperty(com.goggles.Native.a("00002706a840523e7d658ca44e2911e7b7ea589d"), createdAt.formattedString())
        addProperty(com.goggles.Native.a("000027072b29981068a2a29519a21574c1c46f15"), id)
        // A value whose key equals a fixed field name replaces that field, because addProperty
        // overwrites an existing member.
        for (entry in eventValues.entries) {
            addProperty(entry.key, entry.value.toString())
        }
    }
}

internal fun Event.toLocalDto(): EventLocalDto {
    return EventLocalDto(
        id = id,
        userId = userId,
        name = eventName,
        values = Gson().toJson(eventValues),
        createdAt = createdAt,
        0L
    )
}

internal fun EventLocalDto.toModel(): Event {
    // The anonymous subclass keeps the Map<String, String> type at runtime so Gson knows what to
    // build.
    val type = object : TypeToken<Map<String, String>>() {}.type

    return Event(userId, name, Gson().fromJson(values, type), id, createdAt)
}
