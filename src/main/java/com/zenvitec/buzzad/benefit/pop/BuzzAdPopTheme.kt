package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

/**
 * The pop's look: the SDK's colours and icons, the name the permission screen shows (the app's
 * name when unset), the feed's close icon and the toolbar height.
 */
class BuzzAdPopTheme : ZenvitecTheme<BuzzAdPopTheme>() {
    val popName: String? = null

    val popFeedCloseIconResId: Int = PopIconView.DEFAULT_CLOSE

    fun getToolbarHeight(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.bz_pop_toolbar_height)

    companion object {
        /** A new theme with the SDK's global colours and icons. */
        @JvmStatic
        fun getDefault(): BuzzAdPopTheme = BuzzAdPopTheme().also { it.apply(BuzzAdTheme.globalTheme) }
    }
}
