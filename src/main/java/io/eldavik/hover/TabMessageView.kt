/*
 * Shows a message preview as a container that fades and slides in beside a docked tab, and hides
 * it again with an optional fade. One touch listener drives a small state machine. ACTION_DOWN
 * records where the finger landed, both on screen and inside the view. ACTION_MOVE turns into a
 * drag once the finger passes the touch slop, then reports positions to the interaction listener.
 * ACTION_UP reports either a tap, which also hides the view, or a release point, and ACTION_CANCEL
 * reports an aborted drag. Reported coordinates are the view's top-left corner on screen, minus
 * the status bar height.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.goggles.Native

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Container for the Hover message preview. This View allows the user to interact with the message
 * preview by dragging and tapping. This View takes the actual message content View as a child of
 * this container.
 */
class TabMessageView(context: Context, private val statusBarHeight: Int) :
    TabFrameLayout(context) {

    /**
     * Returns the first child, which holds the actual message content; getChildAt gives null when
     * no child has been added.
     */
    val messageView
        get() = getChildAt(0)

    /**   Default size of the hover message.  */
    private val hoverMessageDefaultSize = resources.getDimensionPixelSize(R.dimen.hover_message_default_size)

    /**
     * Before layout the width is still 0, so callers get the default message size instead of a
     * zero width.
     */
    val safeWidth: Int
        get() = if (width == 0) {
            hoverMessageDefaultSize
        } else {
            width
        }

    /**   Listener for the message view's pan/tap interactions.  */
    var messageViewDragListener: HoverView.OnTabMessageViewInteractionListener? = null

    /**
     * Becomes true once a move leaves the touch slop and stays true until the next up, cancel or
     * down resets it.
     */
    var isPreviewDragging: Boolean = false

    /**
     * The touch point in this view's own coordinates at ACTION_DOWN, which is the finger's offset
     * from the view's top-left corner; it is reset after each gesture.
     */
    private var previewClickPosition = INITIAL_POSITION

    private var previewClickRawPosition = INITIAL_POSITION

    private var onPositionChangedListener: OnPositionChangedListener? = null

    /**
     * The view starts hidden until appear() is called, and clipping is turned off so content and
     * animations can draw into the padding.
     */
    init {
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.hover_tab_margin)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.hover_message_side_padding)
        visibility = View.GONE
        clipToPadding = false
        clipChildren = false
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        setTouchListener()
    }

    private fun setTouchListener() {
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handleTouchActionDown(event)
                MotionEvent.ACTION_UP -> handleTouchActionUp(event)
                MotionEvent.ACTION_MOVE -> handleTouchActionMove(event)
                MotionEvent.ACTION_CANCEL -> handleTouchActionCancel()
            }
            // Consuming every event ensures this view keeps receiving the MOVE and UP events that
            // follow a DOWN.
            true
        }
    }

    fun appear(tabPosition: SideDock, onAppeared: Runnable?) {
        // If we are already visible, do nothing
        if (visibility == View.VISIBLE) {
            // If the view is already visible, onAppeared is not run either.
            return
        }

        val animationSet = AnimationSet(true)

        val alphaAnimation = AlphaAnimation(0f, 1f)
        // Side 0 is the left side: slide in from the left there, from the right otherwise.
        val xTranslateSign = if (tabPosition.sidePosition().side == 0) -1 else 1
        val xOffset =
            (resources.getDimensionPixelSize(R.dimen.hover_message_animate_translation_x) * xTranslateSign).toFloat()
        val yOffset = resources.getDimensionPixelSize(R.dimen.hover_message_animate_translation_y).toFloat()
        // Animates from the offset back to 0, so the view slides into its laid-out position while
        // it fades in.
        val positionAnimation = TranslateAnimation(xOffset, 0f, yOffset, 0f)
        animationSet.apply {
            duration = 300
            interpolator = LinearOutSlowInInterpolator()
            addAnimation(alphaAnimation)
            addAnimation(positionAnimation)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    onAppeared?.run()
                }

                override fun onAnimationStart(animation: Animation) {}

            })
        }
        startAnimation(animationSet)

        visibility = View.VISIBLE
    }

    @JvmOverloads
    fun disappear(withAnimation: Boolean,startAlpha:Float = 1f) {
        if (withAnimation) {
            if (visibility == View.VISIBLE) {
                val animationSet = AnimationSet(true)

                val alphaAnimation = AlphaAnimation(startAlpha, 0f)
                alphaAnimation.duration = 300
                animationSet.addAnimation(alphaAnimation)
                startAnimation(animationSet)
            }
        }

        visibility = View.GONE
    }

    fun handleTouchActionCancel() {
        previewClickPosition = INITIAL_POSITION

        if (isPreviewDragging) {
            messageViewDragListener?.onDragCancel(this)
        }

        isPreviewDragging = false
    }

    fun handleTouchActionDown(event: MotionEvent) {
        isPreviewDragging = false

        previewClickRawPosition = Point(event.rawX.toInt(), event.rawY.toInt())
        previewClickPosition = Point(event.x.toInt(), event.y.toInt())

        messageViewDragListener?.onTouchDown(this)
    }

    fun handleTouchActionMove(event: MotionEvent) {
        // Uses raw screen coordinates, so the deltas stay valid while the view itself moves during
        // the drag.
        val dragDeltaX = (event.rawX.toInt() - previewClickRawPosition.x).toFloat()
        val dragDeltaY = (event.rawY.toInt() - previewClickRawPosition.y).toFloat()
        // Once a drag has started, the slop check is skipped, so small later movements are still
        // reported.
        if (isPreviewDragging || !isTouchWithinSlopOfOriginalTouch(dragDeltaX, dragDeltaY)) {

            if (!isPreviewDragging) {
                // Drag has just begun or resumed.

                // Calculate drag start point in our coordinate system.
                val startDragLeft = (previewClickRawPosition.x - previewClickPosition.x).toFloat()
                val startDragTop = previewClickRawPosition.y - previewClickPosition.y - statusBarHeight.toFloat()

                messageViewDragListener?.onDragStart(this, startDragLeft, startDragTop)

                isPreviewDragging = true
            }

            // Subtracting the original grab offset keeps the same point of the view under the
            // finger.
            val xPositionOnScreen = (event.rawX.toInt() - previewClickPosition.x).toFloat()
            val yPositionOnScreen = event.rawY.toInt() - previewClickPosition.y - statusBarHeight.toFloat()
            messageViewDragListener?.onDragTo(this, xPositionOnScreen, yPositionOnScreen)
        }
    }

    fun handleTouchActionUp(event: MotionEvent) {
        messageViewDragListener?.onTouchUp(this)

        // A gesture that never left the slop counts as a tap, and a tap also fades the preview
        // out.
        if (!isPreviewDragging) {
            messageViewDragListener?.onTap(this)
            disappear(true)
        } else {
            val xPositionOnScreen = (event.rawX.toInt() - previewClickPosition.x).toFloat()
            val yPositionOnScreen = event.rawY.toInt() - previewClickPosition.y - statusBarHeight.toFloat()
            messageViewDragListener?.onReleasedAt(this, xPositionOnScreen, yPositionOnScreen)
        }

        previewClickPosition = INITIAL_POSITION
        isPreviewDragging = false

    }


    fun isTouchWithinSlopOfOriginalTouch(dragX: Float, dragY: Float): Boolean {
        // Compares the straight-line distance with the platform slop; for a drag of (3, 4) the
        // distance is 5, which is within the slop only if scaledTouchSlop is greater than 5.
        val touchSlop =
            sqrt(dragX.toDouble().pow(2.0) + dragY.toDouble().pow(2.0)) < ViewConfiguration.get(context).scaledTouchSlop
        return touchSlop
    }

    /**
     * Reports the given position to the registered [OnPositionChangedListener], if any.
     */
    fun moveCenterTo(floatPosition: Point) {
        // Only notifies the listener; this view's own position is not changed here.
        onPositionChangedListener?.onChanged(floatPosition.x, floatPosition.y)
    }

    fun setOnPositionChangedListener(onPositionChangedListener: OnPositionChangedListener) {
        this.onPositionChangedListener = onPositionChangedListener
    }

    interface OnPositionChangedListener {
        fun onChanged(pointX: Int, pointY: Int)
    }

    companion object {

        private val TAG = Native.a("00007488f5159f93372c95bf38960fcfa022a5f1")
    }
}
