package com.zenvitec.buzzad.benefit.pop.bi

import javax.inject.Inject

/**
 * Keys become their names; attributes without a value are left out.
 */
class AttributeMapBuilderImpl @Inject constructor() : AttributeMapBuilder {
    override fun build(attributes: Map<PopEventTracker.EventAttributeKey, Any?>): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        attributes.forEach { (key, value) -> if (value != null) map[key.toString()] = value }
        return map
    }
}
