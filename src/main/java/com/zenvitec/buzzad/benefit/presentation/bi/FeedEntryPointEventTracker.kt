package com.zenvitec.buzzad.benefit.presentation.bi

import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.goggles.Native

/**
 * The usage events of the views that open a feed (entry views, promotions): shown and clicked,
 * under the entry point's name.
 */
class FeedEntryPointEventTracker(private val unitId: String) {
    enum class EventType(val value: String) {
        SHOW("show"),
        CLICK("click"),
    }

    enum class EventName(val value: String) {
        FEED_ENTRY_POINT("feed_entry_point"),
    }

    data class EventClass(val type: EventType, val name: EventName)

    /** The id and version under which an event class is registered. */
    data class EventClassInfo(val uuid: String, val version: Int)

    fun trackEvent(type: EventType, name: EventName, entryPoint: EntryPoint) {
        val attributes = HashMap<String, Any>()
        attributes["entry_point"] = entryPoint.name
        // The same attribute keys as the SDK's general events.
        EntryPointEventClassInfoMapper(EventClass(type, name))?.let {
            attributes[Native.a("000029275422862eb4cb35306322af4d8c835671")] = it.uuid
            attributes[Native.a("00002928a1a9806a6e4b3a45a05843394c86507f8e1f7f4ba4bc286200db26056c6162e6")] = it.version
        }
        BenefitBI.trackEvent(unitId, type.value, name.value, attributes)
    }
}
