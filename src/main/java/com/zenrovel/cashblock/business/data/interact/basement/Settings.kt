/*
 * Holds one shared Pixelog for this package's logging, built lazily on first access.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import com.zenrovel.cashblock.library.pixel.Pixelog
import com.goggles.Native

internal object Settings {
    val pixel: Pixelog by lazy {
        Pixelog(Native.a("000019ef0e3695da0c030db4da453dbba879aeba5ecd24fb5a7c41463ebc7dfe0dceb11f"))
    }
}
