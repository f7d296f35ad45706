/*
 * RxEvent subclass carrying the PopParams for a pop. Equality comes from the data class, so two
 * events with equal params compare equal.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent
import com.goggles.Native

internal data class PopControlServiceShowPop(val popParams: PopParams) : RxEvent() {
    override fun toString(): String {
        return Native.a("00002e0181fcd53bc693341b71977f28abbcf31e0898156dbd7d074ed97595e9f1f507ec26f06378341695d6c34efdd35b1f413a") + popParams + ')'
    }
}
