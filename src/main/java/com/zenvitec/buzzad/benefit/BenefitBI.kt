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
    private const val PREFERENCES = "zenvitec_benefit_bi"
    private const val KEY_UUID = "uuid"
    private var eventTracker: EventTracker? = null

    /** One install keeps one id, which the events' headers carry. */
    @JvmStatic
    fun init(context: Context, appId: String) {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val uuid = preferences.getString(KEY_UUID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_UUID, it).apply() }
        val config = BIConfig(appId, DefaultHeaderBuilder(uuid), DefaultParamsBuilder())
        eventTracker = Injection(context.applicationContext, PREFERENCES, config).buildEventTracker()
    }

    @JvmStatic
    fun trackEvent(unitId: String?, type: String, name: String, attributes: Map<String, Any>?) {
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
