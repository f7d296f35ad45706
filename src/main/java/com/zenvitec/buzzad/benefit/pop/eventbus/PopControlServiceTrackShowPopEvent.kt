/*
 * RxEvent subclass carrying PopParams, with the same shape as PopControlServiceShowPop, so
 * subscribers tell the two apart by class.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent
import com.goggles.Native

internal data class PopControlServiceTrackShowPopEvent(val popParams: PopParams) : RxEvent() {
    override fun toString(): String {
        return Native.a("00002e0281fcd53bc693341b71977f28abbcf31edd077db42aad946a829cbf062203fcf8a1b053f83916c0ba8ee8655dbcc15384") + popParams + ')'
    }
}
