/*
 * Records the pop's usage events for one unit through BenefitBI.trackEvent. The enums supply the
 * strings that are sent, through their toString. The build methods turn a pop session, the screen
 * that asked for the pop, or the icon as shown into attribute maps. Callers merge those maps and
 * pass them to trackEvent, which adds the feed session id on top. Each map goes through the
 * AttributeMapBuilder, so with AttributeMapBuilderImpl an attribute without a value is left out
 * rather than sent as null.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import javax.inject.Inject

/**
 * The pop's usage events for one unit, handed to the SDK's event tracking.
 */
class PopEventTracker @Inject constructor(
    private val unitId: String,
    private val attributeMapBuilder: AttributeMapBuilder,
) {
    /**
     * The string sent is the lowercase value, not the enum name, so FEED_SHOW goes out as
     * "feed_show". Renaming a constant leaves the events unchanged; changing its value does not.
     */
    enum class EventType(private val value: String) {
        ENABLE("enable"),
        DISABLE("disable"),
        SHOW("show"),
        CLICK("click"),
        FEED_SHOW("feed_show"),
        FEED_CLICK("feed_click"),
        POP_CLOSE_DRAG("pop_close_drag"),
        POP_SERVICE_NOTI_CLICK("pop_service_noti_click"),
        ;

        override fun toString() = value
    }

    enum class EventName(private val value: String) {
        POP("pop"),
        INAPP_POP("inapp_pop"),
        POTTO("potto"),
        ROULETTE("roulette"),
        CLOSE_BUTTON("close_button"),
        NOTIFICATION("notification"),
        OVERLAY_PERMISSION("overlay_permission"),
        ;

        override fun toString() = value
    }

    /**
     * AttributeMapBuilderImpl uses these values as map keys through toString, so POP_SESSION_ID
     * becomes "pop_session_id" in the event.
     */
    enum class EventAttributeKey(private val value: String) {
        POP_SESSION_ID("pop_session_id"),
        FEED_SESSION_ID("feed_session_id"),
        ENTRY_POINT("entry_point"),
        PURPOSE_UNIT_ID("purpose_unit_id"),
        POP_NAME("pop_name"),
        ICON_SIDE("icon_side"),
        PREVIEW_TYPE("preview_type"),
        ;

        override fun toString() = value
    }

    @JvmOverloads
    fun trackEvent(
        eventType: EventType,
        eventName: EventName,
        attributeMap: Map<String, Any> = emptyMap(),
        feedSessionId: String? = null,
    ) {
        // The caller's map is copied and never changed. The feed session id is put in last, so it
        // replaces any "feed_session_id" entry the caller passed. When the id is null,
        // AttributeMapBuilderImpl yields an empty map and the caller's entry stays.
        val attributes = LinkedHashMap(attributeMap)
        attributes.putAll(attributeMapBuilder.build(mapOf(EventAttributeKey.FEED_SESSION_ID to feedSessionId)))
        BenefitBI.trackEvent(unitId, eventType.toString(), eventName.toString(), attributes)
    }

    /** Empty without a session. */
    fun buildSessionAttributeMap(popEventSession: PopEventSession?): Map<String, Any> =
        attributeMapBuilder.build(mapOf(EventAttributeKey.POP_SESSION_ID to popEventSession?.sessionId?.toString()))

    /**
     * The entry point is sent by its enum name. A missing entry point or purpose unit id is left
     * out, so the result can be empty.
     */
    fun buildPurposeScreenAttributeMap(popParams: PopParams): Map<String, Any> =
        attributeMapBuilder.build(
            mapOf(
                EventAttributeKey.ENTRY_POINT to popParams.entryPoint?.name,
                EventAttributeKey.PURPOSE_UNIT_ID to popParams.extraPopParam?.purposeUnitId,
            ),
        )

    /** The icon as the user saw it: the pop's name, its side and the preview beside it. */
    fun buildIconAttributeMap(
        context: Context,
        popConfig: PopConfig,
        popHoverContent: PopHoverContent?,
        popTheme: BuzzAdPopTheme,
    ): Map<String, Any> =
        attributeMapBuilder.build(
            mapOf(
                EventAttributeKey.POP_NAME to (popTheme.popName ?: context.applicationInfo.loadLabel(context.packageManager).toString()),
                EventAttributeKey.ICON_SIDE to popConfig.initialSidePosition.side.name,
                EventAttributeKey.PREVIEW_TYPE to popHoverContent?.popMessageView?.javaClass?.simpleName,
            ),
        )
}
