/*
 * A Material extended floating action button that is colored and given an icon from a
 * ZenvitecTheme, and that collapses or expands with scroll offset. The context is wrapped in
 * Theme_MaterialComponents so Material attributes resolve even if the host theme lacks them.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme
import com.google.android.material.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class OptInAndShowPopButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.extendedFloatingActionButtonStyle
) : ExtendedFloatingActionButton(ContextThemeWrapper(context, R.style.Theme_MaterialComponents), attrs, defStyleAttr) {

    /**
     * Starts as the global theme; setBuzzAdTheme replaces it and reapplies the tint and icon.
     */
    private var theme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme

    init {
        applyTheme()
    }

    private fun applyTheme() {
        this.setBackgroundTintList(ColorStateList.valueOf(theme.colorPrimary(context)))
        this.icon = ContextCompat.getDrawable(context, theme.rewardIcon)
        this.invalidate()
    }

    fun onScroll(offset: Int) {
        // The threshold is 10: an offset of 0 to 9 extends a shrunk button, and 25 shrinks an
        // extended one. The isExtended checks keep repeated calls from restarting the animation.
        if (offset < 10 && !this.isExtended) {
            this.extend()
        } else if (offset >= 10 && this.isExtended) {
            this.shrink()
        }
    }

    companion object

    fun setBuzzAdTheme(zenvitecTheme: ZenvitecTheme<*>) {
        theme = zenvitecTheme
        applyTheme()
    }
}
