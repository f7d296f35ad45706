/*
 * The closed set of states a hover view can be in.
 */
package io.eldavik.hover.state

sealed class HoverViewState {
    object Collapsed : HoverViewState()

    object Previewed : HoverViewState()

    object Hidden : HoverViewState()

    object Closed : HoverViewState()
}
