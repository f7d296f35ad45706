/*
 * Turns a stored EventEntity into an EventDto, copying unit id, type, name and attributes as they
 * are and giving the creation time in its string form.
 */
package com.zenvitec.bi.internal.data.model.mapper

import com.zenvitec.bi.internal.data.model.event.EventDto
import com.zenvitec.bi.internal.data.model.event.EventEntity

/**
 * EventEntity -> EventDto 변환 수행하는 클래스
 */
class EventDtoMapper {
    fun transform(eventEntity: EventEntity): EventDto {
        return EventDto(eventEntity.unitId, eventEntity.type, eventEntity.name, eventEntity.getCreatedAtString(), eventEntity.attributes)
    }
}
