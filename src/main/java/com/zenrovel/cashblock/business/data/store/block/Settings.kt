/*
 * Lazily builds the single Pixelog that BlockDataStore uses to report errors from sessionClear.
 */
package com.zenrovel.cashblock.business.data.store.block

import com.zenrovel.cashblock.library.pixel.Pixelog
import com.goggles.Native

internal object Settings {
    val pixel: Pixelog by lazy {
        Pixelog(Native.a("00001a38cbbe620508cbe4efe87cac96083b3cdf9db38837ff0cdad72c0195ae9d3795e0"))
    }
}
