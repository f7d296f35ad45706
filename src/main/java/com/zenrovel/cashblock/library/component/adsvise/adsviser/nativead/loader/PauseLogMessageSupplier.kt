package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import com.goggles.Native

/**
 * Supplies the info text NativeLoader.onPause logs; that method does nothing else.
 */
internal object PauseLogMessageSupplier : () -> String {
    override fun invoke(): String {
        return Native.a("00001d571a3015fed437b34f104bf9ad967502e1")
    }
}
