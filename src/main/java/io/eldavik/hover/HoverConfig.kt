/*
 * Holds the pixel sizes that the hover view lays out with, taken from the app's dimension
 * resources. Builder reads every size from the Context's resources when it is constructed, and
 * lets the two icon margins be overridden. build() then copies the current values into an
 * immutable, Serializable HoverConfig. The private constructor leaves Builder as the only way to
 * create one.
 */
package io.eldavik.hover

import android.content.Context
import java.io.Serializable

class HoverConfig private constructor(
        val tabSize: Int,
        val tabPaddingSize: Int,
        val tabMessageViewSidePaddingSize: Int,
        val marginBetweenIconAndPreview: Int,
        val marginBetweenIconAndScreenEdge: Int,
        val exitViewHeight: Int) : Serializable {
    companion object {
        /**
         * This is the value to pass to the margin setters to keep the resource default; being
         * Integer.MIN_VALUE, it still lets zero and other negative margins be applied.
         */
        const val DEFAULT_MARGIN_NOT_SET: Int = Integer.MIN_VALUE
    }

    class Builder(context: Context) {

        private val tabSize: Int = context.resources.getDimensionPixelSize(R.dimen.hover_tab_size)
        private val tabPaddingSize: Int = context.resources.getDimensionPixelSize(R.dimen.hover_tab_margin)
        private val tabMessageViewSidePaddingSize: Int = context.resources.getDimensionPixelSize(R.dimen.hover_message_side_padding)
        private var marginBetweenIconAndPreview: Int = context.resources.getDimensionPixelSize(R.dimen.hover_margin_between_icon_and_preview)
        private var marginBetweenIconAndScreenEdge: Int = context.resources.getDimensionPixelSize(R.dimen.hover_margin_between_icon_and_screen_edge)
        private val exitViewHeight: Int = context.resources.getDimensionPixelSize(R.dimen.hover_exit_height)

        fun build():HoverConfig {
            return HoverConfig(
                    tabSize,
                    tabPaddingSize,
                    tabMessageViewSidePaddingSize,
                    marginBetweenIconAndPreview,
                    marginBetweenIconAndScreenEdge,
                    exitViewHeight)
        }

        fun marginBetweenIconAndPreview(marginBetweenIconAndPreview: Int): Builder {
            // Passing 0 sets a zero margin, while DEFAULT_MARGIN_NOT_SET leaves the resource value
            // in place; returning this allows chained calls.
            if(marginBetweenIconAndPreview != DEFAULT_MARGIN_NOT_SET) this.marginBetweenIconAndPreview = marginBetweenIconAndPreview
            return this
        }

        fun marginBetweenIconAndScreenEdge(marginBetweenIconAndScreenEdge: Int): Builder {
            if(marginBetweenIconAndScreenEdge != DEFAULT_MARGIN_NOT_SET) this.marginBetweenIconAndScreenEdge = marginBetweenIconAndScreenEdge
            return this
        }
    }
}
