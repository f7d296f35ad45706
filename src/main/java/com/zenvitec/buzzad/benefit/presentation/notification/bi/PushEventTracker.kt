package com.zenvitec.buzzad.benefit.presentation.notification.bi

import com.zenvitec.buzzad.benefit.BenefitBI
import java.util.Locale

/**
 * The push feature's usage events, sent through the SDK's BI under their lower-case names.
 */
class PushEventTracker {
    enum class EventType { APP }

    enum class EventName { ENABLED, SETTING_STARTED }

    fun trackEvent(type: EventType, name: EventName) {
        BenefitBI.trackEvent(null, type.name.lowercase(Locale.ROOT), name.name.lowercase(Locale.ROOT), null)
    }
}
