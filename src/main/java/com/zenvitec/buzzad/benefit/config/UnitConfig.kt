package com.zenvitec.buzzad.benefit.config

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.Launcher
import java.io.Serializable

/**
 * The settings of one ad unit (feed, pop, potto ...), found in the SDK config by its class or unit id.
 */
interface UnitConfig : Serializable {
    val unitId: String

    /** How the unit opens its landing pages; null: the SDK's default. */
    val launcher: Launcher?
        get() = null

    /** Called once the SDK has started with this config. */
    fun onInitialized(context: Context) {}
}
