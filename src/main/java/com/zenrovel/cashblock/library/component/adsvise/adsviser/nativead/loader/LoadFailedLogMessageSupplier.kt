/*
 * Builds the load-failure log text for one SSPErrorCode: a constant prefix, then the error's
 * toString form, then a constant suffix.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import com.goggles.Native
import com.igaworks.ssp.SSPErrorCode

/**
 * Holds the error given to NativeLoader.onNativeAdLoadFailed; one instance is created per failure.
 */
internal class LoadFailedLogMessageSupplier(private val error: SSPErrorCode) : () -> String {
    override fun invoke(): String {
        return StringBuilder(Native.a("00001d62024725aca91dfa4b2957dc74b0d54f417a71ab6169e6edaa57762657aba8592e"))
            .append(error)
            .append(Native.a("000001153f168fc54ccb4412145920383f9d22fc"))
            .toString()
    }
}
