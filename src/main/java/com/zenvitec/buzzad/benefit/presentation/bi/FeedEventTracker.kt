/*
 * Turns a feed unit's usage events into calls to BenefitBI.trackEvent under the tracker's unit id.
 * Each public send method fixes one EventType and EventName pair and the attributes for that
 * event, then hands them to the private trackEvent. trackEvent drops null attribute values and
 * adds the feed session id when one is given. It also adds the class id and version whenever
 * FeedEventInfoMapper has an entry for the pair. The tracker keeps no state beyond the unit id, so
 * its methods may be called in any order.
 */
package com.zenvitec.buzzad.benefit.presentation.bi

import com.zenvitec.buzzad.benefit.BenefitBI
import com.goggles.Native

/**
 * A feed unit's usage events, sent through [BenefitBI]: what the feed shows and what the user taps,
 * with the feed session they belong to.
 */
class FeedEventTracker(private val unitId: String) {
    /**
     * The value strings are what BenefitBI receives as the event type, and one type pairs with
     * many names.
     */
    enum class EventType(val value: String) {
        SHOW("show"),
        CLICK("click"),
        CREATE("create"),
        PAUSE("pause"),
        DESTROY("destroy"),
    }

    /**
     * Each value string is the event name that is sent; some names go out with more than one type,
     * such as BANNER with SHOW and CLICK, or FAB with SHOW and CLICK.
     */
    enum class EventName(val value: String) {
        FEED_PROFILE_BANNER("feed_profile_banner"),
        RELOAD_ON_ERROR("reload_on_error"),
        RELOAD_BUTTON("reload_button"),
        PUSH_FEED_ENTRY("push_feed_entry"),
        PUSH_SERVICE_NOTI_FEED_ENTRY("push_service_noti_feed_entry"),
        BANNER("banner"),
        NO_AD_BANNER("no_ad_banner"),
        CUSTOM_TAB("custom_tab"),
        FAB("fab"),
        FIRST_OPEN("first_open"),
        ON_VIEW_DURATION("on_view_duration"),
        STAY_DURATION("stay_duration"),
        ROULETTE("roulette"),
        FEED_ACTIVITY("feed_activity"),
        FILTER("filter"),
        AUTO_LOADING("auto_loading"),
    }

    /**
     * This is the key looked up in FeedEventInfoMapper; as a data class it is equal to any other
     * instance with the same type and name.
     */
    data class EventClass(val type: EventType, val name: EventName)

    /** The id and version under which an event class is registered. */
    data class EventClassInfo(val uuid: String, val version: Int)

    /**
     * A null sessionMap counts as empty. has_banner is added after the session attributes, so it
     * replaces any has_banner key the session map carries.
     */
    fun sendFeedProfileBannerEvent(hasBanner: Boolean, sessionMap: Map<String, Any?>?, sessionId: String?) =
        trackEvent(EventType.SHOW, EventName.FEED_PROFILE_BANNER, sessionId, (sessionMap ?: emptyMap()) + ("has_banner" to hasBanner))

    /**
     * This event has no session id, so it goes out without feed_session_id.
     */
    fun sendFeedProfileBannerClickEvent() = trackEvent(EventType.CLICK, EventName.FEED_PROFILE_BANNER, null)

    fun sendReloadButtonClickReloadOnErrorEvent(count: Int, sessionId: String?) =
        trackEvent(EventType.CLICK, EventName.RELOAD_ON_ERROR, sessionId, mapOf("count" to count))

    fun sendReloadButtonShowReloadButtonShowEvent(count: Int, sessionId: String?) =
        trackEvent(EventType.SHOW, EventName.RELOAD_BUTTON, sessionId, mapOf("count" to count))

    fun sendPushClickFeedEntryEvent() = trackEvent(EventType.CLICK, EventName.PUSH_FEED_ENTRY, null)

    fun sendPushServiceNotiClickFeedEntryEvent() = trackEvent(EventType.CLICK, EventName.PUSH_SERVICE_NOTI_FEED_ENTRY, null)

    fun sendFeedClickBannerEvent(placementId: String?, sessionId: String?) =
        trackEvent(EventType.CLICK, EventName.BANNER, sessionId, mapOf("placement_id" to placementId))

    fun sendFeedShowBannerEvent(placementId: String?, sessionId: String?) =
        trackEvent(EventType.SHOW, EventName.BANNER, sessionId, mapOf("placement_id" to placementId))

    fun sendNoAdBannerEvent(placementId: String?, isLoaded: Boolean, sessionId: String?) =
        trackEvent(EventType.SHOW, EventName.NO_AD_BANNER, sessionId, mapOf("placement_id" to placementId, "is_loaded" to isLoaded))

    /**
     * The tab and filter names are read at position. A null list or an out-of-range index gives
     * null, which trackEvent drops: position 3 with two tab names sends position and no tab_name.
     */
    fun sendFeedClickCustomTabEvent(position: Int, tabNames: List<String?>?, filterNames: List<List<String?>?>?, sessionId: String?) =
        trackEvent(
            EventType.CLICK, EventName.CUSTOM_TAB, sessionId,
            mapOf("position" to position, "tab_name" to tabNames?.getOrNull(position), "filter_names" to filterNames?.getOrNull(position)),
        )

    fun sendFeedClickFabEvent(sessionId: String?) = trackEvent(EventType.CLICK, EventName.FAB, sessionId)

    fun sendFeedShowFabEvent(sessionId: String?) = trackEvent(EventType.SHOW, EventName.FAB, sessionId)

    /**
     * All three entry-point values are non-null, so they are always sent.
     */
    fun sendFeedCreateFirstOpenEvent(entryPointName: String, entryPointUnitId: String, entryPointSessionId: String, sessionId: String?) =
        trackEvent(
            EventType.CREATE, EventName.FIRST_OPEN, sessionId,
            mapOf("entry_point" to entryPointName, "entry_point_unit_id" to entryPointUnitId, "entry_point_session_id" to entryPointSessionId),
        )

    /**
     * The duration goes out in milliseconds under the key duration, as it does for the stay
     * duration below.
     */
    fun sendFeedPauseOnViewDurationEvent(durationMillis: Long, sessionId: String?) =
        trackEvent(EventType.PAUSE, EventName.ON_VIEW_DURATION, sessionId, mapOf("duration" to durationMillis))

    fun sendFeedDestroyStayDurationEvent(durationMillis: Long, sessionId: String?) =
        trackEvent(EventType.DESTROY, EventName.STAY_DURATION, sessionId, mapOf("duration" to durationMillis))

    fun sendFilterClickEvent(filterName: String, sessionId: String?) =
        trackEvent(EventType.CLICK, EventName.FILTER, sessionId, mapOf("filter_name" to filterName))

    /** The list's size when the next page was asked for. */
    fun sendAutoLoadingEvent(itemCount: Int, sessionId: String?) =
        trackEvent(EventType.SHOW, EventName.AUTO_LOADING, sessionId, mapOf("item_count" to itemCount))

    /**
     * This event is sent without a session id.
     */
    fun sendShowRouletteEvent() = trackEvent(EventType.SHOW, EventName.ROULETTE, null)

    /** How long a feed screen stayed on screen, with the attributes of the session that opened it. */
    fun sendFeedActivityPauseEvent(durationMillis: Long, sessionMap: Map<String, Any?>?) =
        trackEvent(EventType.PAUSE, EventName.FEED_ACTIVITY, null, (sessionMap ?: emptyMap()) + ("duration" to durationMillis))

    /**
     * Callers that pass no attributes send only the session id and the class info.
     */
    private fun trackEvent(type: EventType, name: EventName, sessionId: String?, attributes: Map<String, Any?> = emptyMap()) {
        val eventAttributes = HashMap<String, Any>()
        // eventAttributes holds only non-null values, so a null value means its key is not sent at
        // all: a null placementId sends no placement_id.
        attributes.forEach { (key, value) -> if (value != null) eventAttributes[key] = value }
        // This is put after the caller's attributes, so it replaces any feed_session_id that came
        // in through a session map.
        sessionId?.let { eventAttributes["feed_session_id"] = it }
        // The same attribute keys as the SDK's general events.
        FeedEventInfoMapper(EventClass(type, name))?.let {
            // These two keys are set only when the mapper returns info for the pair; otherwise the
            // event goes out without them.
            eventAttributes[Native.a("000029275422862eb4cb35306322af4d8c835671")] = it.uuid
            eventAttributes[Native.a("00002928a1a9806a6e4b3a45a05843394c86507f8e1f7f4ba4bc286200db26056c6162e6")] = it.version
        }
        // The type and name go out as their value strings, such as click and banner.
        BenefitBI.trackEvent(unitId, type.value, name.value, eventAttributes)
    }
}
