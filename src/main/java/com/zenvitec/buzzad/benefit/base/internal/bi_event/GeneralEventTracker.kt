/*
 * Sends fixed analytics events through BenefitBI. Each public method supplies a constant event
 * type, name and identifier, and trackEvent merges these with a version into one attribute map
 * before handing it on. No state is kept between calls.
 */
package com.zenvitec.buzzad.benefit.base.internal.bi_event

import com.zenvitec.buzzad.benefit.BenefitBI
import com.goggles.Native

object GeneralEventTracker {
    fun trackEventTypeAppResumeNameAppOpen() {
        trackEvent(
            unitId = null,
            type = Native.a("00002929beba9cd6392e9cb86c686097a1b66106"),
            name = Native.a("0000292ae6c712ef791f9904c74e38da7cdb0629"),
            uuid = Native.a("0000292b0d62e916fbf5ba0ef54fdc5ce38f68f2b2050a0d06ff14430ce478b5391ee1c3f50d70577fef797de719b5700f702cd4"),
            version = 1,
            attributes = null,
        )
    }

    /**
     * Uses the same event name as trackEventTypeAppResumeNameAppOpen, but its own type and
     * identifier.
     */
    fun trackEventTypeInitSdkNameAppOpen() {
        trackEvent(
            unitId = null,
            type = Native.a("0000292cd323de63913c7cb616c0c7417a935871"),
            name = Native.a("0000292ae6c712ef791f9904c74e38da7cdb0629"),
            uuid = Native.a("0000292da46e17f58452f63f8519abccd392f7ff8a1f46bee17de2a1bb20e7756c049cb39aa4ba5a59adb167d7dd25f79a15c802"),
            version = 1,
            attributes = null,
        )
    }

    /**
     * Caller attributes are copied first, so the identifier and version keys written after them
     * win on a key clash. A null attributes map just yields a map holding those two entries.
     */
    private fun trackEvent(
        unitId: String?,
        type: String,
        name: String,
        uuid: String,
        version: Int,
        attributes: Map<String, Any>?,
    ) {
        val eventAttributes = mutableMapOf<String, Any>()
        attributes?.let { eventAttributes.putAll(it) }
        eventAttributes[Native.a("000029275422862eb4cb35306322af4d8c835671")] = uuid
        eventAttributes[Native.a("00002928a1a9806a6e4b3a45a05843394c86507f8e1f7f4ba4bc286200db26056c6162e6")] = version
        BenefitBI.trackEvent(
            unitId,
            type,
            name,
            eventAttributes
        )
    }
}
