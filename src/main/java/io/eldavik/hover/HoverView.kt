/*
 * Drives a floating tab: an icon that can be dragged, docked to a screen side, hidden, closed or
 * expanded into a preview message, hosted either as children of this FrameLayout or through a
 * WindowViewController. Touch callbacks from TabIconView reach the listener set in
 * initTabIconView, which moves the icon, shows the exit zone and, on release, docks it through
 * sendToDock or closes it. Every move goes through moveViewTo, which records the window
 * coordinates that hide later animates from. collapse and hide change state through
 * runWhenEnabled, so they wait while an animation keeps the icon disabled. The isXAddedToWindow
 * flags keep each add and remove idempotent.
 */
package io.eldavik.hover

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import com.zenvitec.lib.BuzzLog
import com.goggles.Native

import io.eldavik.hover.SideDock.SidePosition
import io.eldavik.hover.animation.GestureBlackBox
import io.eldavik.hover.state.HoverViewState
import io.eldavik.hover.window.WindowViewController
import io.reactivex.disposables.CompositeDisposable

import java.util.HashSet

import kotlin.Pair
import kotlin.jvm.JvmStatic

/**
 * When windowViewController is null, the icon, preview and exit view become children of this
 * FrameLayout; otherwise they are placed through the controller. The three isXAddedToWindow flags
 * track which of them is currently placed, so repeated add or remove calls do nothing.
 */
class HoverView @JvmOverloads constructor(
        context: Context,
        val hoverViewHandler: Handler,
        val exitView: ExitView,
        var tabIconView: TabIconView,
        var tabMessageView: TabMessageView,
        val hoverConfig: HoverConfig,
        var state: HoverViewState,
        val hoverViewViewModel: HoverViewViewModel,
        var previewSize: Pair<Int, Int>? = null,
        private var positionToHide: Point? = null,
        private val onFloatingTabInteractionListeners: HashSet<OnFloatingTabInteractionListener> = HashSet(),
        val onStateChangeListeners: HashSet<OnStateChangeListener> = HashSet(),
        var isIconAddedToWindow: Boolean = false,
        var isPreviewAddedToWindow: Boolean = false,
        var isExitViewAddedToWindow: Boolean = false,
        private var idleAction: HoverViewIdleAction? = null,
        private var onExitListener: OnExitListener? = null,
        private var idleTimeInMillis: Long = DEFAULT_IDLE_MILLIS,
        val initialDockPosition: SidePosition? = null,
        private val windowViewController: WindowViewController? = null,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Kept so that a later hide, collapse or hide animation can cancel a running hide animation
     * before starting its own.
     */
    private var sendToHideAnimation: ViewPropertyAnimator? = null
    /**
     * Exists only while attached: created in onAttachedToWindow and disposed in
     * onDetachedFromWindow, which drops any pending runWhenEnabled subscriptions.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Recomputed on every read, so a rotation is picked up without caching.
     */
    val screenSize: Point
        get() = context.getScreenSize()

    /**
     * Passes the measured preview width once the layout listener has stored previewSize, and falls
     * back to tabMessageView.safeWidth before that.
     */
    private val currentPreviewPosition: Point?
        get() = hoverViewViewModel.getCurrentPreviewPosition(previewSize?.second ?: tabMessageView.safeWidth)

    /**
     * Posted by scheduleHoverViewIdleAction; it applies the idle look only if the tab is still
     * collapsed when the delay runs out.
     */
    private var idleActionRunnable = Runnable {
        if (state is HoverViewState.Previewed) return@Runnable
        if (state is HoverViewState.Collapsed) idleAction?.changeState(tabIconView)
    }

    open class DefaultOnStateChangeListener : OnStateChangeListener {
        override fun onClosed() {
        }

        override fun onCollapsed() {
        }

        override fun onHidden() {
        }

        override fun onPreviewed() {
        }
    }

    /**
     * The dock must be restored and set up before the icon and message views are wired, because
     * their listeners read hoverViewViewModel.collapsedDock.
     */
    init {
        hoverViewViewModel.restoreVisualState(this)
        hoverViewViewModel.initCollapsedDock(this)

        // The exit view is detached only after its disappear animation ends, not when hide() is
        // called on it.
        exitView.setExitViewAnimationListener(object : ExitView.ExitViewAnimationListener {
            override fun onExitViewDisappeared() {
                removeExitView()
            }
        })

        initTabIconView()
        initTabMessageView()
    }

    private fun addExitViewToWindow() {
        // Guards against adding the exit view a second time, because onDragStarted calls this on
        // every drag.
        if (isExitViewAddedToWindow) return
        addView(ViewGroup.LayoutParams.MATCH_PARENT, hoverConfig.exitViewHeight, false, exitView, null, Gravity.BOTTOM)
        isExitViewAddedToWindow = true
        exitView.show()
    }

    /**
     * With a position, the view is placed by absolute x and y, with y shifted down by the status
     * bar height as moveViewTo does. Without one, it is placed by FrameLayout gravity.
     */
    private fun addViewOnView(position: Point?, view: View, width: Int, height: Int, gravity: Int) {
        if (position != null) {
            addView(view)
            view.layoutParams.width = width
            view.layoutParams.height = height
            view.x = position.x.toFloat()
            view.y = position.y.toFloat() + context.getStatusBarHeight()
        } else {
            addView(view)
            view.layoutParams.width = width
            view.layoutParams.height = height
            (view.layoutParams as FrameLayout.LayoutParams).gravity = gravity
        }
    }

    private fun addViewOnWindow(position: Point?, view: View, width: Int, height: Int, windowViewController: WindowViewController, isTouchable: Boolean, gravity: Int) {
        if (position != null) {
            windowViewController.addView(view, width, height, isTouchable, position)
        } else {
            windowViewController.addView(view, width, height, isTouchable, gravity = gravity)
        }
    }

    /**
     * Also re-enables the icon, since the cancelled animation's end callback, which would have
     * done so, never runs.
     */
    private fun cancelHideAnimation() {
        sendToHideAnimation?.cancel()
        sendToHideAnimation = null
        tabIconView.isEnabled = true
    }

    private fun initTabMessageView() {
        tabMessageView.setOnPositionChangedListener(object : TabMessageView.OnPositionChangedListener {
            override fun onChanged(pointX: Int, pointY: Int) {
                moveViewTo(tabMessageView, pointX, pointY)
            }
        })

        tabMessageView.visibility = INVISIBLE
        // Fires on every layout pass, but only the first pass with previewSize still null measures
        // the preview and moves it. The preview stays INVISIBLE until then, so it is not seen at
        // the wrong spot.
        tabMessageView.viewTreeObserver.addOnGlobalLayoutListener {
            if (previewSize != null) return@addOnGlobalLayoutListener
            previewSize = Pair(tabMessageView.height, tabMessageView.safeWidth)
            currentPreviewPosition?.let {
                moveViewTo(tabMessageView, it.x, it.y)
                tabMessageView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Storing xOnWindow and yOnWindow keeps a TabFrameLayout's last placement, which hide() reads
     * as the start point of the hide animation.
     */
    internal fun moveViewTo(view: View, x: Int, y: Int) {
        if (view is TabFrameLayout) {
            view.xOnWindow = x
            view.yOnWindow = y
        }
        if (windowViewController == null) {
            view.x = x.toFloat()
            view.y = y.toFloat() + context.getStatusBarHeight()
        } else {
            windowViewController.moveViewTo(view, x, y)
        }
    }

    private fun notifyOnDocked(state: HoverViewState) {
        onFloatingTabInteractionListeners.forEach {
            it.onDocked(state)
        }
    }

    private fun notifyOnDragStart(state: HoverViewState) {
        onFloatingTabInteractionListeners.forEach {
            it.onDragStart(state)
        }
    }

    private fun notifyOnTap(state: HoverViewState) {
        onFloatingTabInteractionListeners.forEach {
            it.onTap(state)
        }
    }

    private fun removeAddedView(view: View) {
        // When there is no window controller, the view is removed from this FrameLayout instead.
        windowViewController?.removeView(view) ?: removeView(view)
    }

    private fun removeExitView() {
        if (!isExitViewAddedToWindow) return
        removeAddedView(exitView)
        isExitViewAddedToWindow = false
    }

    internal fun removeIcon() {
        if (!isIconAddedToWindow) return
        // Child views are cleared before detaching so the content's icon view can be attached
        // again by addToWindow.
        tabIconView.removeAllViews()
        removeAddedView(tabIconView)
        isIconAddedToWindow = false
    }

    /**
     * Called on touch down: cancels the pending idle callback and lets the idle action undo its
     * change before the user drags.
     */
    private fun restoreHoverViewIdleAction() {
        hoverViewHandler.removeCallbacks(idleActionRunnable)
        idleAction?.restoreState(tabIconView)
    }

    /**
     * If the icon is disabled because an animation is running, the method waits for the next value
     * of isEnabledSubject and runs only if that value is true; a false value drops it. The
     * subscription is tracked in compositeDisposable so that detaching cancels it.
     */
    private fun runWhenEnabled(method: () -> Unit) {
        if (tabIconView.isEnabled) {
            method()
        } else {
            tabIconView.isEnabledSubject?.let {
                it.take(1)
                        .subscribe { enabled ->
                            if (enabled) {
                                method()
                            }
                        }
                        ?.let {
                            compositeDisposable?.add(it)
                        }
            }
        }
    }

    private fun scheduleHoverViewIdleAction() {
        // INFINITE_IDLE (-1) turns the idle action off. Otherwise any pending callback is removed
        // first, so only one is queued and the delay restarts from now.
        if (idleTimeInMillis != INFINITE_IDLE) {
            hoverViewHandler.removeCallbacks(idleActionRunnable)
            hoverViewHandler.postDelayed(idleActionRunnable, idleTimeInMillis)
        }
    }

    private fun sendToDock(v: TabIconView, x: Int, y: Int) {
        val screenSize = screenSize
        // first: drop point, second: horizontal fraction, third: vertical fraction
        val position = hoverViewViewModel.getCalculatedPosition(screenSize, x, y)
        // The exit zone is tested against the drop point computed by the view model, not against
        // the raw touch coordinates.
        val isExitViewVisible = exitView.isInExitZone(position.first, screenSize)
        if (isExitViewVisible) {
            // Centres the tab horizontally and keeps its vertical fraction. For example, a
            // 1080x1920 screen, tabSize 160 and a third value of 0.5 give x = 540 - 80 = 460 and y
            // = 960 - 80 = 880.
            val dropPosition = Point(screenSize.x / 2 - hoverConfig.tabSize / 2, (screenSize.y * position.third).toInt() - hoverConfig.tabSize / 2)
            val interpolator = HoverViewOvershootInterpolator()

            interpolator.updateUi = object : HoverViewOvershootInterpolator.UpdateUi {
                override fun update(t: Float) {
                    // The animator changes no view property; each frame the interpolator reports t
                    // and the icon is moved linearly from (x, y) toward the target. For example, x
                    // = 100 and a target of 460 at t = 0.5 give 280. OvershootInterpolator pushes
                    // t past 1 briefly, so the icon passes the target and settles back.
                    moveViewTo(v, (x + (dropPosition.x - x) * t).toInt(), (y + (dropPosition.y - y) * t).toInt())
                }
            }

            v.animate()
                    .setInterpolator(interpolator)
                    .setDuration(500L)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // close(true) also tells the OnExitListener, because the icon was
                            // dropped into the exit zone.
                            close(true)
                            tabIconView.isEnabled = true
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {
                            tabIconView.isEnabled = false
                        }
                    })
                    .start()
        } else {
            // A horizontal fraction of 0.5 or less docks left (0) and anything greater docks right
            // (1). For example, 0.5 maps to 0 and 0.51 maps to 1.
            val horizontalPosition = if (position.second <= 0.5) 0 else 1
            val sidePosition = SidePosition(horizontalPosition, position.third)

            // The new dock is stored and saved before the animation, so a configuration change
            // during the animation already uses the new side.
            hoverViewViewModel.collapsedDock = SideDock(this, hoverConfig, sidePosition)
            hoverViewViewModel.saveVisualState()

            val interpolator = HoverViewOvershootInterpolator()

            val dockPosition = sidePosition.calculateDockPosition(screenSize, hoverConfig)
            interpolator.updateUi = object : HoverViewOvershootInterpolator.UpdateUi {
                override fun update(t: Float) {
                    moveViewTo(v, (x + (dockPosition.x - x) * t).toInt(), (y + (dockPosition.y - y) * t).toInt())
                }
            }

            tabIconView.animate()
                    .setInterpolator(interpolator)
                    .setDuration(500L)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        // Listeners hear about the dock only after the icon has settled, and the
                        // idle timer starts from that moment.
                        override fun onAnimationEnd(animation: Animator) {
                            notifyOnDocked(state)
                            scheduleHoverViewIdleAction()
                            tabIconView.isEnabled = true
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {
                            tabIconView.isEnabled = false
                        }
                    })
                    .start()
        }
    }

    fun addOnFloatingTabInteractionListener(onFloatingTabInteractionListener: OnFloatingTabInteractionListener) {
        onFloatingTabInteractionListeners.add(onFloatingTabInteractionListener)
    }

    fun addOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        onStateChangeListeners.add(onStateChangeListener)
    }

    fun addToWindow() {
        // Adding is a no-op while the icon is placed. Otherwise the icon is added at the saved
        // dock position, or at (0, 0) when no dock is set.
        if (isIconAddedToWindow) return
        tabIconView.removeAllViews()
        hoverViewViewModel.hoverContent?.let {
            it.iconView?.view?.let { iconView ->
                tabIconView.addView(iconView)
            }
        }
        addView(hoverConfig.tabSize, hoverConfig.tabSize, true, tabIconView,
                hoverViewViewModel.collapsedDock?.position() ?: Point())
        tabIconView.appear {
            BuzzLog.d(TAG, Native.a("0000746f594236c8937c06611d7d4e21f3570437acc1e4c37dade0bcb392878f2632a02f"))
        }
        isIconAddedToWindow = true
    }

    fun addView(width: Int, height: Int, isTouchable: Boolean, view: View, position: Point?, gravity: Int = Gravity.LEFT or Gravity.TOP) {
        // Remove the view first in case it has already been added.
        removeAddedView(view)
        if (view is TabFrameLayout) {
            // A missing position stores (0, 0) as the window coordinates, even when gravity places
            // the view elsewhere.
            view.xOnWindow = position?.x ?: 0
            view.yOnWindow = position?.y ?: 0
        }
        if (windowViewController == null) {
            addViewOnView(position, view, width, height, gravity)
        } else {
            addViewOnWindow(position, view, width, height, windowViewController, isTouchable, gravity)
        }
    }

    /**
     * With dropOnExit false, the tab closes without notifying the OnExitListener.
     */
    fun close(dropOnExit: Boolean = false) {
        if (dropOnExit) {
            onExitListener?.onExit()
        }
        // The state becomes Closed and listeners are told only after the icon's disappear
        // animation ends, while the message view disappears at the same time.
        tabIconView.disappear {
            removeIcon()
            state = HoverViewState.Closed
            onStateChangeListeners.forEach {
                it.onClosed()
            }
            removeAllAddedViews()
        }
        tabMessageView.disappear(true)
    }

    fun collapse() {
        // cancelHideAnimation re-enables the icon, so calling collapse during a hide stops the
        // hide animation. The hide's end callback then never runs, so the icon stays placed.
        runWhenEnabled {
            cancelHideAnimation()
            removePreview()
            state = HoverViewState.Collapsed
            onStateChangeListeners.forEach { it.onCollapsed() }
            scheduleHoverViewIdleAction()
        }
    }

    fun hide() {
        runWhenEnabled {
            // Disabled once the animation has started so that collapse/hide calls made meanwhile
            // are deferred by runWhenEnabled.
            state = HoverViewState.Hidden
            removePreview()
            removeExitView()
            // Removing the preview and exit view before the animation leaves only the icon moving
            // toward the hide position.
            sendToHidePosition(tabIconView, tabIconView.xOnWindow, tabIconView.yOnWindow) {
                removeIcon()
                onStateChangeListeners.forEach { it.onHidden() }
                tabIconView.isEnabled = true
            }
            tabIconView.isEnabled = false
        }
    }

    fun initTabIconView() {
        tabIconView.setOnIconViewListener(object : TabIconView.OnIconViewListener {

            override fun onConfigurationChanged() {
                // After a configuration change, the icon and preview are placed again from the
                // stored dock rather than from their old coordinates.
                hoverViewViewModel.collapsedDock?.let { dock ->
                    moveViewTo(tabIconView, dock.position().x, dock.position().y)
                    currentPreviewPosition?.let { point ->
                        moveViewTo(tabMessageView, point.x, point.y)
                    }
                }
            }

            override fun onActionDown() {
                restoreHoverViewIdleAction()
            }

            override fun onActionUp(x: Int, y: Int) {
                hoverViewViewModel.gestureBlackBox.addGesturePoint(Point(x, y))
                // The exit zone is tested at the icon's centre, derived from its top-left corner
                // and tabSize.
                val iconCenterPoint = Point(x, y).getCenterPosition(hoverConfig.tabSize)
                val dropOnExit = exitView.isInExitZone(iconCenterPoint, screenSize)
                tabIconView.handleDrop(dropOnExit, x, y)
                // The recorded gesture points belong to one drag, so they are cleared once it
                // ends.
                hoverViewViewModel.gestureBlackBox.clear()
                exitView.hide()
            }

            override fun onDrag(x: Int, y: Int) {
                hoverViewViewModel.gestureBlackBox.addGesturePoint(Point(x, y))
                moveViewTo(tabIconView, x, y)

                val iconCenterPoint = Point(x, y).getCenterPosition(hoverConfig.tabSize)
                val isExitViewVisible = exitView.isInExitZone(iconCenterPoint, screenSize)
                // This runs on every drag event, so the exit view switches animations each time
                // the icon's centre crosses the zone boundary.
                if (isExitViewVisible) {
                    exitView.showEnterAnimation()
                } else {
                    exitView.showExitAnimation()
                }
            }

            override fun onDragStarted() {
                notifyOnDragStart(state)
                addExitViewToWindow()
            }

            override fun onDrop(x: Int, y: Int) {
                sendToDock(tabIconView, x, y)
            }

            override fun onDropOnExit() {
                tabIconView.disappear {
                    close(true)
                }
            }

            override fun onTap() {
                notifyOnTap(state)
            }
        })
    }

    /**
     * A fresh container is needed because a disposed CompositeDisposable cannot be reused after a
     * previous detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        compositeDisposable = CompositeDisposable()
    }

    override fun onDetachedFromWindow() {
        compositeDisposable?.dispose()
        compositeDisposable = null
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only the superclass state is restored here; the dock position written by
        // onSaveInstanceState is not read back in this method.
        val savedState = state as VisualState
        super.onRestoreInstanceState(savedState.superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val visualSavedState = VisualState(super.onSaveInstanceState())
        // Falls back to DEFAULT_SIDE_POSITION when no dock exists, so the saved state always holds
        // a side position.
        visualSavedState.save(hoverViewViewModel.collapsedDock?.sidePosition() ?: DEFAULT_SIDE_POSITION)
        return visualSavedState
    }

    fun preview() {
        // The content is swapped on every call, so an already shown preview is refreshed in place
        // before the early return below.
        tabMessageView.removeAllViews()
        hoverViewViewModel.hoverContent?.let {
            it.messageView?.view?.let { view ->
                tabMessageView.addView(view)
                tabMessageView.visibility = View.VISIBLE
            }
        }

        val previewPosition = currentPreviewPosition

        if (isPreviewAddedToWindow) return
        // With no preview position, nothing is added and the state and listeners are left
        // unchanged.
        if (previewPosition is Point) {
            addView(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, tabMessageView, previewPosition)
            state = HoverViewState.Previewed
            onStateChangeListeners.forEach { it.onPreviewed() }
            isPreviewAddedToWindow = true
        }
    }

    /**
     * Each remove checks its own flag, so this is safe after some views were already removed, as
     * close does after removeIcon.
     */
    fun removeAllAddedViews() {
        removeIcon()
        removePreview()
        removeExitView()
    }

    fun removeOnFloatingTabInteractionListener(onFloatingTabInteractionListener: OnFloatingTabInteractionListener) {
        onFloatingTabInteractionListeners.remove(onFloatingTabInteractionListener)
    }

    fun removeOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        onStateChangeListeners.remove(onStateChangeListener)
    }

    fun removePreview() {
        if (!isPreviewAddedToWindow) return
        tabMessageView.removeAllViews()
        removeAddedView(tabMessageView)
        isPreviewAddedToWindow = false
    }

    /**
     * The animation starts from (x, y), so callers pass the icon's last window coordinates.
     */
    fun sendToHidePosition(v: TabIconView, x: Int, y: Int, sendToHideFinished: () -> Unit) {
        removePreview()
        val interpolator = HoverViewOvershootInterpolator()

        interpolator.updateUi = object : HoverViewOvershootInterpolator.UpdateUi {
            override fun update(t: Float) {
                positionToHide?.let {
                    // Subtracting half the tab size puts the tab's centre on positionToHide. For
                    // example, a target x of 500, tabSize 100 and a start x of 0 give dx = 450, so
                    // at t = 1 the left edge is at 450 and the centre at 500. With no target, the
                    // icon stays at (x, y).
                    val dx = it.x - x - hoverConfig.tabSize * 0.5
                    val dy = it.y - y - hoverConfig.tabSize * 0.5
                    moveViewTo(v, (x + t * dx).toInt(), (y + t * dy).toInt())
                } ?: moveViewTo(v, x, y)
            }
        }

        // Any earlier hide animation is cancelled before starting; its end callback does not run,
        // because only onAnimationEnd calls sendToHideFinished.
        cancelHideAnimation()
        sendToHideAnimation = v.animate()
                .setInterpolator(interpolator)
                .setDuration(500L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        sendToHideFinished()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
        sendToHideAnimation?.start()
    }

    fun setHoverContent(hoverContent: HoverContent?) {
        hoverViewViewModel.setHoverContent(hoverContent, this)
    }

    fun setIdleAction(idleAction: HoverViewIdleAction?) {
        this.idleAction = idleAction
    }

    fun setIdleTimeInMillis(idleTimeInMillis: Long) {
        this.idleTimeInMillis = idleTimeInMillis
    }

    fun setOnExitListener(onExitListener: OnExitListener?) {
        this.onExitListener = onExitListener
    }

    fun setPositionToHide(positionToHide: Point?) {
        this.positionToHide = positionToHide
    }

    fun setSideDock(sidePosition: SidePosition?) {
        // A null side falls back to DEFAULT_SIDE_POSITION. This replaces the dock in the view
        // model without moving the icon or saving the visual state.
        hoverViewViewModel.collapsedDock = SideDock(this, hoverConfig, sidePosition ?: DEFAULT_SIDE_POSITION)
    }

    fun setTabMessageViewInteractionListener(messageViewDragListener: OnTabMessageViewInteractionListener?) {
        tabMessageView.messageViewDragListener = messageViewDragListener
    }

    companion object {
        /**
         * Used only as the name of the private SharedPreferences file opened in initHoverView.
         */
        private val PREFS_FILE = Native.a("00007460222644b80e5ef36ca8aef21e1332a835")
        private val TAG = Native.a("000074660989856185a6b3259527b761b3daa8fe")
        private const val DEFAULT_IDLE_MILLIS: Long = 5000
        /**
         * Horizontal 1 is the right side, as in sendToDock's mapping, and 0.5 is the vertical
         * middle.
         */
        private val DEFAULT_SIDE_POSITION = SidePosition(1, 0.5f)

        @JvmStatic
        val INFINITE_IDLE = -1L

        /**
         * The margins are passed unchanged to HoverConfig.Builder; Integer.MIN_VALUE is the value
         * used when a caller gives none. The tab always starts in the Collapsed state, with a
         * Handler on the main looper for idle callbacks.
         */
        @JvmStatic
        private fun initHoverView(context: Context,
                                  marginBetweenIconAndPreview: Int = Integer.MIN_VALUE,
                                  marginBetweenIconAndScreenEdge: Int = Integer.MIN_VALUE,
                                  windowViewController: WindowViewController? = null,
                                  sidePosition: SidePosition? = null): HoverView {

            val sharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            val screenSize = context.getScreenSize()
            val gestureBlackBox = GestureBlackBox(screenSize)
            val statusBarHeight = context.getStatusBarHeight()

            val hoverConfig = HoverConfig.Builder(context)
                    .marginBetweenIconAndPreview(marginBetweenIconAndPreview)
                    .marginBetweenIconAndScreenEdge(marginBetweenIconAndScreenEdge)
                    .build()

            return HoverView(
                    context,
                    Handler(context.mainLooper),
                    ExitView(context),
                    TabIconView(context, statusBarHeight),
                    TabMessageView(context, statusBarHeight),
                    hoverConfig,
                    io.eldavik.hover.state.HoverViewState.Collapsed,
                    HoverViewViewModel(gestureBlackBox, sharedPreferences, hoverConfig, sidePosition),
                    windowViewController = windowViewController,
                    initialDockPosition = sidePosition)
        }

        /**
         * Gives no window controller, so every view is hosted inside this FrameLayout, and no
         * initial side position is set.
         */
        fun createForView(context: Context): HoverView {
            return initHoverView(context)
        }

        /**
         * Views are placed through the given controller, and the side position is passed to both
         * the view model and initialDockPosition.
         */
        @JvmStatic
        fun createForWindow(context: Context, windowViewController: WindowViewController,
                            sidePosition: SidePosition, marginBetweenIconAndPreview: Int,
                            marginBetweenIconAndScreenEdge: Int): HoverView {
            return initHoverView(context, marginBetweenIconAndPreview,
                    marginBetweenIconAndScreenEdge, windowViewController, sidePosition)
        }
    }

    class HoverViewOvershootInterpolator : OvershootInterpolator() {

        interface UpdateUi {
            fun update(t: Float)
        }

        var updateUi: UpdateUi? = null

        /**
         * Each frame, the animator asks for the interpolated fraction; this reports that same
         * overshooting value to updateUi before returning it, which makes the interpolator a
         * per-frame movement hook.
         */
        override fun getInterpolation(t: Float): Float {
            updateUi?.update(super.getInterpolation(t))
            return super.getInterpolation(t)
        }
    }

    abstract class OnTabMessageViewInteractionListener : DragListener<TabMessageView>

    /**
     * Each callback receives the state that is current when the event happens; for onDocked that
     * is after the dock animation ends.
     */
    interface OnFloatingTabInteractionListener {
        fun onDragStart(stateType: HoverViewState)

        fun onDocked(stateType: HoverViewState)

        fun onTap(stateType: HoverViewState)
    }

    /**
     * These fire from collapse, preview, hide and close after each one sets the matching state.
     */
    interface OnStateChangeListener {
        fun onCollapsed()

        fun onPreviewed()

        fun onHidden()

        fun onClosed()
    }

    /**
     * changeState runs when the idle delay passes while collapsed, and restoreState runs on each
     * touch down.
     */
    interface HoverViewIdleAction {
        fun changeState(iconView: View?)

        fun restoreState(iconView: View?)
    }
}
