/*
 * RxEvent subclass holding a single Boolean, isStarted, that defaults to true.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent
import com.goggles.Native

internal data class PopControlServiceOnStartCommandEvent(val isStarted: Boolean = true) : RxEvent() {
    override fun toString(): String {
        // Custom text: a Native.a prefix, then the flag, then a closing parenthesis.
        return Native.a("00002dfe81fcd53bc693341b71977f28abbcf31e8be3aa081747a3973194b03b5e3516981d09e5142303c76a19ebdb5aee03bbcf") + isStarted + ')'
    }
}
