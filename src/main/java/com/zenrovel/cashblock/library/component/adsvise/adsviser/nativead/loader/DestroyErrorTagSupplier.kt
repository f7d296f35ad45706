/*
 * Supplies the tag NativeLoader.onDestroy logs with any error thrown while tearing down the ad.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import com.goggles.Native

internal object DestroyErrorTagSupplier : () -> String {
    override fun invoke(): String {
        return Native.a("00001d56912e15912bd15ad734bf8c5cf704bb8f")
    }
}
