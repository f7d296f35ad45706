/*
 * Forwards SDK events to the BI library's EventTracker, and keeps the benefit hub's open session
 * in shared preferences so it can be closed later. init builds the tracker and ends any session
 * that a previous process left stored. onBenefitHubSessionStart and onBenefitHubEvent fill in the
 * stored session, and trackSessionEndEvent clears it and sends a feed session_end event. Every
 * event goes through trackEvent, which drops it while the tracker is unset.
 */
package com.zenvitec.buzzad.benefit

import android.content.Context
import com.zenvitec.bi.BIConfig
import com.zenvitec.bi.DefaultHeaderBuilder
import com.zenvitec.bi.DefaultParamsBuilder
import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.di.Injection
import com.zenvitec.bi.presentation.EventTracker
import java.util.UUID

/**
 * The SDK's usage events, handed to the BI library once [init] has run (before that they are
 * dropped).
 */
object BenefitBI {
    /**
     * This preferences name holds the install's uuid and is also handed to the BI library's
     * Injection.
     */
    private const val PREFERENCES = "zenvitec_benefit_bi"
    private const val KEY_UUID = "uuid"
    /**
     * Separate preferences that hold one hub session at a time.
     */
    private const val HUB_SESSION = "zenvitec_benefit_hub_session"
    private const val KEY_HUB_SESSION_ID = "session_id"
    private const val KEY_HUB_SESSION_START = "session_start_time"
    private const val KEY_HUB_LAST_EVENT = "last_event_time"
    private const val KEY_HUB_UNIT_ID = "unit_id"
    private var eventTracker: EventTracker? = null

    /** One install keeps one id, which the events' headers carry. */
    @JvmStatic
    fun init(context: Context, appId: String) {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // The first init generates and stores a random UUID, and later inits reuse it; the write
        // is asynchronous.
        val uuid = preferences.getString(KEY_UUID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_UUID, it).apply() }
        val config = BIConfig(appId, DefaultHeaderBuilder(uuid), DefaultParamsBuilder())
        eventTracker = Injection(context.applicationContext, PREFERENCES, config).buildEventTracker()
        // A benefit hub session that the last process left open ends now, with the times it had.
        val hubSession = context.getSharedPreferences(HUB_SESSION, Context.MODE_PRIVATE)
        hubSession.getString(KEY_HUB_SESSION_ID, null)?.let {
            // A start or last-event time that was never stored is sent as 0.
            trackSessionEndEvent(
                context,
                hubSession.getLong(KEY_HUB_SESSION_START, 0),
                hubSession.getLong(KEY_HUB_LAST_EVENT, 0),
                hubSession.getString(KEY_HUB_UNIT_ID, null),
                it,
            )
        }
    }

    /** The benefit hub's open session is kept on the device until its end is tracked. */
    @JvmStatic
    fun onBenefitHubSessionStart(context: Context, sessionId: String?) {
        // Clearing first drops the unit id and last-event time of any earlier session.
        context.getSharedPreferences(HUB_SESSION, Context.MODE_PRIVATE).edit().clear()
            .putString(KEY_HUB_SESSION_ID, sessionId)
            .putLong(KEY_HUB_SESSION_START, System.currentTimeMillis())
            .apply()
    }

    @JvmStatic
    fun onBenefitHubEvent(context: Context, unitId: String?, sessionId: String?, eventTime: Long) {
        // There is no clear here, so the start time written when the session started is kept
        // across events.
        context.getSharedPreferences(HUB_SESSION, Context.MODE_PRIVATE).edit()
            .putString(KEY_HUB_SESSION_ID, sessionId)
            .putString(KEY_HUB_UNIT_ID, unitId)
            .putLong(KEY_HUB_LAST_EVENT, eventTime)
            .apply()
    }

    @JvmStatic
    fun trackSessionEndEvent(context: Context, sessionStartTime: Long, lastEventTime: Long, unitId: String?, sessionId: String?) {
        // The stored session is cleared before tracking, so it is gone even when the tracker is
        // not yet built and the event is dropped.
        context.getSharedPreferences(HUB_SESSION, Context.MODE_PRIVATE).edit().clear().apply()
        trackEvent(
            unitId,
            "feed",
            "session_end",
            mapOf(
                KEY_HUB_SESSION_ID to sessionId,
                KEY_HUB_SESSION_START to sessionStartTime,
                KEY_HUB_LAST_EVENT to lastEventTime,
            ),
        )
    }

    @JvmStatic
    fun trackEvent(unitId: String?, type: String, name: String, attributes: Map<String, Any?>?) {
        // A unit id that is null or not a number is sent as null, and the attributes are copied
        // into a HashMap.
        eventTracker?.track(
            Event.Builder()
                .unitId(unitId?.toLongOrNull())
                .type(type)
                .name(name)
                .attributes(attributes?.let { HashMap<String?, Any?>(it) })
                .build()
        )
    }
}
