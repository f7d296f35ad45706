/*
 * RxEvent subclass wrapping one PopIconState value for posting on the bus.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent
import com.goggles.Native

internal data class PopControlServicePopIconState(val state: PopIconState) : RxEvent() {
    override fun toString(): String {
        // Appends the state and a closing parenthesis to a Native.a prefix.
        return Native.a("00002e0081fcd53bc693341b71977f28abbcf31ebf1d5faf7a1caca8501e5452ef0b268364216d332e8bcb28ec67ab106fc57147") + state + ')'
    }
}
