/*
 * Interstitial theme built by passing another theme to the inherited apply; getDefault starts from
 * the global theme as it is at call time.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

open class BuzzAdInterstitialTheme(zenvitecTheme: ZenvitecTheme<*>) :
    ZenvitecTheme<BuzzAdInterstitialTheme>() {
    init {
        apply(zenvitecTheme)
    }

    companion object {
        @JvmStatic
        fun getDefault() = BuzzAdInterstitialTheme(BuzzAdTheme.globalTheme)
    }
}
