/*
 * Supplies NativeLoader.onDestroy's info log text; it passes Native.a the same argument as
 * DestroyErrorTagSupplier.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import com.goggles.Native

internal object DestroyLogMessageSupplier : () -> String {
    override fun invoke(): String {
        return Native.a("00001d56912e15912bd15ad734bf8c5cf704bb8f")
    }
}
