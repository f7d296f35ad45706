/*
 * Supplies a new Pixelog, built from a fixed string argument, each time this function object is
 * invoked.
 */
package com.zenrovel.cashblock.business.data.usecase.block

import com.zenrovel.cashblock.library.pixel.Pixelog
import com.goggles.Native

internal object BlockSettingsLoggerProvider : () -> Pixelog {
    override fun invoke(): Pixelog {
        return Pixelog(Native.a("00001a4355122f2de276a745d771b1a1c1cdb1681b959c1abd339762613a624fda91f328"))
    }
}
