/*
 * Shows the pop again when a PopConfig is registered and the user has opted in with the needed
 * permission. It fetches the pop component provider from the shared Injection map and builds the
 * component for the configured unit id. Only after that does it check the opt-in manager before
 * calling the show-pop use case.
 */
package com.zenvitec.buzzad.benefit.pop.restart

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class ReshowPopUseCase {
    private val tag = Native.a("00002f31b1bc099c929b02cb5b797b0eb1d5350c03555566c4ee0774f4ad33756bd62ff5")

    fun execute(context: Context) {
        try {
            // With no PopConfig registered this returns quietly without logging.
            val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfig::class.java) ?: return
            val popComponentProvider = Injection.providerMap[Native.a("00002c06de834f5f9829b0ca8f0abad8ffef6d8a74887e78521f216736d6d0951cdb7314")] as PopComponentProvider?
                ?: throw IllegalStateException(Native.a("00002d4644e7340ad1e555ec5c3b660f91106fbbc9a8124681733b48e416b4c40fc86ff73c2026cf737bc58a6fda257e964ebfaf"))
            val popComponent = popComponentProvider.getPopComponent(
                context, popConfig.unitId,
            )

            if (popComponent.popOptInManager().isPopEnabledAndHasPermission(context)) {
                popComponent.showPopUseCase().showPop()
            }
        } catch (e: IllegalStateException) {
            BuzzLog.e(tag, e)
        }
    }
}
