package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * The app's theme for the SDK's screens; [globalTheme] is the one they use unless given another.
 */
open class BuzzAdTheme : ZenvitecTheme<BuzzAdTheme>() {
    companion object {
        @JvmStatic
        var globalTheme: BuzzAdTheme = BuzzAdTheme()
    }
}
