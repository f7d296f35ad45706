package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import com.goggles.Native

/**
 * Supplies the info text NativeLoader.requestLoad logs before it checks for a live context.
 */
internal object RequestLoadLogMessageSupplier : () -> String {
    override fun invoke(): String {
        return Native.a("00001d59e8b6152867ba1da242a664c32417490a")
    }
}
