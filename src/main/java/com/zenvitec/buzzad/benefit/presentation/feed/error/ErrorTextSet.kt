/*
 * Holds string and drawable resource ids for an error screen's title, description, button and
 * image, plus a last-message flag, with EMPTY marking an absent resource.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ErrorTextSet (
    @StringRes val titleTextRes: Int,
    @StringRes val descriptionTextRes: Int,
    @StringRes val buttonTextRes: Int,
    @DrawableRes val imageRes: Int,
    val isLastMessage: Boolean
) {
    companion object {
        const val EMPTY = -1
    }

    /**
     * True only when all four resource ids equal EMPTY; isLastMessage plays no part.
     */
    fun isEmptySet(): Boolean =
        (titleTextRes == EMPTY && descriptionTextRes == EMPTY &&
                buttonTextRes == EMPTY && imageRes == EMPTY)
}
