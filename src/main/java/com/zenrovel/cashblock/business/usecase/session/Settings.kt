package com.zenrovel.cashblock.business.usecase.session

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object Settings {
    /**
     * Built on the first log call, then shared by every caller.
     */
    val pixel: Pixelog by lazy {
        Pixelog("CashBlock.Session")
    }
}
