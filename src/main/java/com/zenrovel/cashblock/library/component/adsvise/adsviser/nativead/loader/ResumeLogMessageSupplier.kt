package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import com.goggles.Native

/**
 * Supplies the info text NativeLoader.onResume logs; that method does nothing else.
 */
internal object ResumeLogMessageSupplier : () -> String {
    override fun invoke(): String {
        return Native.a("00001d5832ee1ceeda91f99bd11b2297c6bffde3")
    }
}
