package com.zenvitec.buzzad.benefit.presentation.feed.fab

import android.content.Context

/**
 * Opts the user in to the pop and shows it, from the feed's button.
 */
interface OptInAndShowCommand {
    /** The pop is on already: the feed has nothing to offer. */
    fun isEnabled(): Boolean

    fun execute(context: Context, feedUnitId: String)
}
