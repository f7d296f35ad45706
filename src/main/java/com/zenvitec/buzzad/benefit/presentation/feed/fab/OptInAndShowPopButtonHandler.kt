/*
 * Base for opt-in button handlers: subclasses supply the label and click behavior, and init is a
 * no-op by default.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.view.View

abstract class OptInAndShowPopButtonHandler {

    abstract fun getOptInAndShowPopButtonText(context: Context): String

    open fun init(
        feedUnitId: String,
        optInAndShowPopCommand: OptInAndShowCommand
    ) {
    }

    abstract fun onOptInAndShowPopButtonClick(view: View)
}
