package com.zenvitec.buzzad.benefit.profile.bi

import com.zenvitec.buzzad.benefit.BenefitBI
import com.goggles.Native

/**
 * The profile form's usage events of one unit, sent through [BenefitBI].
 */
class ProfileEventTracker(private val unitId: String) {
    enum class EventType(val value: String) {
        BOTTOMSHEET_SHOW("bottomsheet_show"),
        BOTTOMSHEET_CLICK("bottomsheet_click"),
    }

    enum class EventName(val value: String) {
        PROFILE_FORM("profile_form"),
        PROFILE_FORM_SKIP("profile_form_skip"),
        PROFILE_FORM_SUBMIT("profile_form_submit"),
    }

    data class EventClass(val type: EventType, val name: EventName)

    /** The id and version under which an event class is registered. */
    data class EventClassInfo(val uuid: String, val version: Int)

    fun trackEvent(type: EventType, name: EventName) {
        val attributes = mutableMapOf<String, Any>()
        // The same attribute keys as the SDK's general events.
        EventClassInfoLookup.instance(EventClass(type, name))?.let {
            attributes[Native.a("000029275422862eb4cb35306322af4d8c835671")] = it.uuid
            attributes[Native.a("00002928a1a9806a6e4b3a45a05843394c86507f8e1f7f4ba4bc286200db26056c6162e6")] = it.version
        }
        BenefitBI.trackEvent(unitId, type.value, name.value, attributes)
    }
}
