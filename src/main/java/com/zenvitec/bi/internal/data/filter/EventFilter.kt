/*
 * Drops events whose type is in a set of strings; updateFilteringWords replaces that set as a
 * whole.
 */
package com.zenvitec.bi.internal.data.filter

import com.zenvitec.bi.internal.data.model.event.EventEntity
import com.goggles.Native

class EventFilter {
    companion object {
        private val filterTag = Native.a("0000210ad0fa9982263adc6e3989c0a6b92088f3")
    }

    private var filteredTypes: Set<String> = HashSet<String>()

    fun filterOut(events: Collection<EventEntity>): Collection<EventEntity> {
        // The field is read once, so one pass uses a single set even if the field is replaced
        // meanwhile.
        val filtered = filteredTypes

        return events.filterNot { filtered.contains(it.type) }
    }

    fun updateFilteringWords(words: Collection<String>) {
        // An empty input is ignored, so the previous set stays and cannot be cleared this way.
        if (words.isEmpty()) {
            return
        }

        val newTypes = HashSet<String>()
        words.forEach {
            newTypes.add(it)
        }
        filteredTypes = newTypes
    }
}
