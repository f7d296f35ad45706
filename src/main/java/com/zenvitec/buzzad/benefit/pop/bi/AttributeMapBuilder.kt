package com.zenvitec.buzzad.benefit.pop.bi

/**
 * Turns an event's attributes into the map the event carries.
 */
interface AttributeMapBuilder {
    fun build(attributes: Map<PopEventTracker.EventAttributeKey, Any?>): Map<String, Any>
}
