/*
 * Supplies a new Pixelog, built from a fixed string argument, each time this function object is
 * invoked.
 */
package com.zenrovel.cashblock.business.data.store.remote

import com.zenrovel.cashblock.library.pixel.Pixelog
import com.goggles.Native

internal object SettingsLoggerProvider : () -> Pixelog {
    override fun invoke(): Pixelog {
        return Pixelog(Native.a("00001a40cbbe620508cbe4efe87cac96083b3cdf2d3a93b7f40d2d5652b1ca866dfa9858"))
    }
}
