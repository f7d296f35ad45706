package com.zenvitec.buzzad.benefit.pop.eventbus

/**
 * What the floating pop icon should do: hide while the pop's feed is in front, close, or collapse
 * back to its dock.
 */
enum class PopIconState {
    HIDE,
    CLOSE,
    COLLAPSE,
}
