/*
 * Pairs the icon view shown for a hover with an optional message view, each wrapped in a
 * ContentView whose View may be null.
 */
package io.eldavik.hover

import android.view.View
import com.goggles.Native

/**
 * Describes a [HoverView]'s visible content.
 */
abstract class HoverContent @JvmOverloads constructor(val iconView: ContentView, val messageView: ContentView? = null) {

    /**
     * Describes a View.
     */
    data class ContentView(val view: View?)

    companion object {
        private val TAG = Native.a("0000745e27422909e0fbdbd948145bf04a5fc86e")
    }
}
