/*
 * Supplies the info text NativeLoader.onNativeAdLoadSuccess logs before it checks its context and
 * ad.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import com.goggles.Native

internal object LoadSuccessLogMessageSupplier : () -> String {
    override fun invoke(): String {
        return Native.a("00001d63464df45c3b4a6bca589d21e19f8e80bfa4ef637b2272cfdbf72866460fe3fdc5")
    }
}
