package com.zenrovel.cashblock.business.data.behavior.basement

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object Settings {
    /**
     * Built on the first log call, then shared by every caller.
     */
    val pixel: Pixelog by lazy {
        Pixelog("CashBlock.Behavior")
    }
}
