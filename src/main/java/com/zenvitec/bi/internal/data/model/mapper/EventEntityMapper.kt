/*
 * Builds an EventEntity from an Event by copying its fields into the entity builder and storing
 * the attributes as a Gson JSON string.
 */
package com.zenvitec.bi.internal.data.model.mapper

import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.data.model.event.EventEntity
import com.google.gson.Gson

/**
 * Event -> EventEntity 변환 수행하는 클래스
 */
class EventEntityMapper {
    fun transform(event: Event): EventEntity? {
        val eventEntityBuilder = EventEntity.Builder()
                .unitId(event.unitId)
                .type(event.type)
                .name(event.name)
                .createdAt(event.createdAt)
        val attributes = event.attributes
        // Null attributes leave the builder's attributes unset; if Gson throws while serializing
        // them, the whole conversion returns null rather than an entity without attributes.
        if (attributes != null) {
            val gson = Gson()
            try {
                val attributesString = gson.toJson(attributes)
                eventEntityBuilder.attributes(attributesString)
            } catch (e: Exception) {
                return null
            }
        }
        return eventEntityBuilder.build()
    }
}
