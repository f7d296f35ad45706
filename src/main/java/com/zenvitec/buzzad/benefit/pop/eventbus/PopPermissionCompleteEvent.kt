/*
 * RxEvent subclass holding a Boolean, isGrant, that defaults to true when omitted.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent
import com.goggles.Native

internal data class PopPermissionCompleteEvent(val isGrant: Boolean = true) : RxEvent() {
    override fun toString(): String {
        // Appends isGrant and ')' to a Native.a prefix.
        return Native.a("00002e05bf4d565f69652c75d8e90295c5f2d5fa3e82500084c225bafe5b8c85b0e238f90e26f838fe47250ba4d8933934c649c8") + isGrant + ')'
    }
}
