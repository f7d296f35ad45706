/*
 * Connects the floating pop icon to the pop. setHoverView registers the listeners. Taps on the
 * icon or on its preview call open or close on the ContentActivityInterface. After a drag, the
 * icon collapses when it docks. Touches on the preview reach the preview listeners, and PopState
 * changes reach the pop listeners. onDestroy removes the listeners and drops every reference.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import io.eldavik.hover.HoverView
import io.eldavik.hover.TabMessageView
import io.eldavik.hover.state.HoverViewState

/**
 * Joins the floating icon's gestures to the pop: a tap on the icon or its preview opens the pop's
 * feed, a drag makes the icon collapse once it docks, touches on the preview reach the message
 * view, and the reward state reaches the icon's content.
 */
class HoverViewInteractor {
    enum class PopState {
        IDLE,
        REWARD_READY,
    }

    interface ContentActivityInterface {
        fun close()

        fun open(stateType: HoverViewState)
    }

    interface OnPopEventListener {
        fun onPopStateChanged(popState: PopState)
    }

    interface OnPreviewEventListener {
        fun onTouchDown(view: TabMessageView)

        fun onTouchUp(view: TabMessageView)
    }

    private var hoverView: HoverView? = null
    private var contentActivityInterface: ContentActivityInterface? = null
    /**
     * Set by a drag start or by setCollapseOnDocked and never cleared when the icon docks. After
     * one drag, every later docking collapses the icon until setCollapseOnDocked(false) is called.
     */
    private var collapseOnDocked = false
    private var popState = PopState.IDLE
    /**
     * Listeners are called in the order they were added, and adding the same one twice has no
     * effect.
     */
    private val popEventListeners = LinkedHashSet<OnPopEventListener>()
    private val previewEventListeners = LinkedHashSet<OnPreviewEventListener>()

    /** A tap while the icon is hidden (its feed in front) closes the feed; otherwise it opens. */
    private fun onTap(state: HoverViewState) {
        if (state is HoverViewState.Hidden) {
            contentActivityInterface?.close()
        } else {
            contentActivityInterface?.open(state)
        }
    }

    private val floatingTabInteractionListener = object : HoverView.OnFloatingTabInteractionListener {
        override fun onDragStart(stateType: HoverViewState) {
            collapseOnDocked = true
        }

        override fun onDocked(stateType: HoverViewState) {
            if (collapseOnDocked) hoverView?.collapse()
        }

        // An icon tap passes on the state it was given.
        override fun onTap(stateType: HoverViewState) = this@HoverViewInteractor.onTap(stateType)
    }

    private val messageViewInteractionListener = object : HoverView.OnTabMessageViewInteractionListener() {
        override fun onTouchDown(view: TabMessageView) = previewEventListeners.forEach { it.onTouchDown(view) }

        override fun onTouchUp(view: TabMessageView) = previewEventListeners.forEach { it.onTouchUp(view) }

        override fun onTap(view: TabMessageView) {
            // A preview tap uses the hover view's current state, so it follows the same open or
            // close rule as a tap on the icon.
            hoverView?.let { onTap(it.state) }
        }

        // Drags on the preview are ignored on purpose, so only touches and taps have an effect.
        override fun onDragStart(view: TabMessageView, x: Float, y: Float) {}

        override fun onDragTo(view: TabMessageView, x: Float, y: Float) {}

        override fun onReleasedAt(view: TabMessageView, x: Float, y: Float) {}

        override fun onDragCancel(view: TabMessageView) {}
    }

    fun setHoverView(hoverView: HoverView) {
        // Detaches from the previous hover view, so that view no longer drives this interactor.
        // The message listener is a single slot, so setting it replaces the old one.
        this.hoverView?.removeOnFloatingTabInteractionListener(floatingTabInteractionListener)
        this.hoverView = hoverView
        hoverView.addOnFloatingTabInteractionListener(floatingTabInteractionListener)
        hoverView.setTabMessageViewInteractionListener(messageViewInteractionListener)
    }

    fun setContentActivityInterface(contentActivityInterface: ContentActivityInterface) {
        this.contentActivityInterface = contentActivityInterface
    }

    fun setCollapseOnDocked(collapseOnDocked: Boolean) {
        this.collapseOnDocked = collapseOnDocked
    }

    fun addOnPreviewInteractionListener(listener: OnPreviewEventListener) {
        previewEventListeners.add(listener)
    }

    /** The listener hears the current state at once. */
    fun addOnPopInteractionListener(listener: OnPopEventListener) {
        popEventListeners.add(listener)
        listener.onPopStateChanged(popState)
    }

    fun removeOnPopInteractionListener(listener: OnPopEventListener) {
        popEventListeners.remove(listener)
    }

    fun notifyPopModeChanged(popState: PopState) {
        this.popState = popState
        // The state is stored before the listeners are notified, so a listener added later hears
        // the latest state.
        popEventListeners.forEach { it.onPopStateChanged(popState) }
    }

    /**
     * After this call, taps and state changes reach nobody until setHoverView and
     * setContentActivityInterface are called again.
     */
    fun onDestroy() {
        hoverView?.removeOnFloatingTabInteractionListener(floatingTabInteractionListener)
        hoverView?.setTabMessageViewInteractionListener(null)
        hoverView = null
        contentActivityInterface = null
        popEventListeners.clear()
        previewEventListeners.clear()
    }
}
