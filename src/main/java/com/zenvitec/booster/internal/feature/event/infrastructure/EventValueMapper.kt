package com.zenvitec.booster.internal.feature.event.infrastructure

import org.json.JSONObject

/**
 * Event values travel as text: each value becomes its string form.
 */
internal class EventValueMapper {
    fun eventValuesFrom(values: Map<String, Any>): Map<String, String> = values.mapValues { it.value.toString() }

    fun eventValuesFrom(values: JSONObject): Map<String, String> =
        values.keys().asSequence().associateWith { values.get(it).toString() }
}
