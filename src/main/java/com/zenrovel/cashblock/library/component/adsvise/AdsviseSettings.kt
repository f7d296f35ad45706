package com.zenrovel.cashblock.library.component.adsvise

import android.content.Context
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.zenrovel.cashblock.library.pixel.Pixelog

internal object AdsviseSettings {
    /**
     * Built on the first log call, then shared by every caller.
     */
    val pixel: Pixelog by lazy {
        Pixelog("CashBlock.Adsvise")
    }

    /**
     * Starts the SSP once, then calls complete; the app key goes with each ad it loads.
     */
    fun initSSP(context: Context, placementAppKey: String, complete: () -> Unit) {
        if (!AdPopcornSSP.isInitialized(context)) {
            pixel.info(cat = "initSSP") { "starting the SSP for $placementAppKey" }
            AdPopcornSSP.init(context)
        }
        complete()
    }

    /**
     * Whether the SSP refused the load because the placement or app is blocked.
     */
    fun verifyBlocked(error: SSPErrorCode): Boolean = error.errorCode == SSPErrorCode.BLOCKED
}
