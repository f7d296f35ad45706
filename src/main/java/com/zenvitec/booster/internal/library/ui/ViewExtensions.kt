/*
 * Tells whether a view's full measured size is visible on screen.
 */
package com.zenvitec.booster.internal.library.ui

import android.graphics.Rect
import android.view.View

internal fun View.isViewFullyVisible(): Boolean {
    val rect = Rect()
    // Example: a view measured 100 px tall with 60 px visible fails the height check.
    return getGlobalVisibleRect(rect) &&
        rect.height() >= measuredHeight &&
        rect.width() >= measuredWidth
}
