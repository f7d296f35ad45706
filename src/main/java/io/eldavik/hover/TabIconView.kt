package io.eldavik.hover

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator

import com.goggles.Native

import io.reactivex.subjects.PublishSubject

/**
 * Floating tab icon that reports taps, drags and drops to an [OnIconViewListener].
 */
class TabIconView(context: Context, private val statusBarHeight: Int) : TabFrameLayout(context) {

    companion object {
        private const val APPEARING_ANIMATION_DURATION = 300
    }

    private var iconClickPosition: Point = INITIAL_POSITION

    private var iconClickRawPosition: Point = INITIAL_POSITION

    var isEnabledSubject: PublishSubject<Boolean>? = null
        private set

    private var onIconViewListener: OnIconViewListener? = null

    var isIconClick = false

    var isDragging = false

    private var mAnimatorSetAppear: AnimatorSet? = null
    private var mAnimatorSetDisappear: AnimatorSet? = null

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.hover_tab_margin)
        // Clipping is off so children may draw into the padding set below.
        clipToPadding = false
        clipChildren = false
        setPadding(padding, padding, padding, padding)

        setTouchListener()
    }

    /**
     * Only a running set is cancelled and dropped; a finished set stays referenced until it is
     * replaced.
     */
    private fun cancelAnimatorSetAppearIfNeeded() {
        if (mAnimatorSetAppear != null && mAnimatorSetAppear!!.isRunning) {
            mAnimatorSetAppear?.cancel()
            mAnimatorSetAppear = null
        }
    }

    private fun cancelAnimatorSetDisappearIfNeeded() {
        if (mAnimatorSetDisappear != null && mAnimatorSetDisappear!!.isRunning) {
            mAnimatorSetDisappear?.cancel()
            mAnimatorSetDisappear = null
        }
    }

    private fun setTouchListener() {
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> handleTouchActionDown(event)
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> handleTouchActionUp(event)
                MotionEvent.ACTION_MOVE -> handleTouchActionMove(event)
            }
            // Returning true consumes every event, so this view keeps getting the move and up
            // events after the down.
            true
        }
    }

    /**
     * Transitions this view from invisible to visible and then executes `onAppeared`.
     * @param onAppeared action to execute after the view becomes fully visible
     */
    fun appear(onAppeared: Runnable?) {
        cancelAnimatorSetAppearIfNeeded()
        cancelAnimatorSetDisappearIfNeeded()
        mAnimatorSetAppear = AnimatorSet()

        visibility = View.VISIBLE

        // On this one API level, the view appears at full scale and onAppeared runs right away
        // with no animation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            scaleX = 1.0f
            scaleY = 1.0f
            onAppeared?.run()
        } else {
            val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.0f, 1.0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.0f, 1.0f)

            if (null != mAnimatorSetAppear) {
                mAnimatorSetAppear!!.playTogether(scaleXAnimator, scaleYAnimator)
                mAnimatorSetAppear!!.duration = APPEARING_ANIMATION_DURATION.toLong()
                mAnimatorSetAppear!!.interpolator = OvershootInterpolator()
                mAnimatorSetAppear!!.start()

                // Cancelling an AnimatorSet also calls onAnimationEnd, so a cancelled appear still
                // runs onAppeared.
                mAnimatorSetAppear!!.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onAppeared?.run()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }
        }
    }

    fun appearImmediate() {
        cancelAnimatorSetDisappearIfNeeded()
        visibility = View.VISIBLE
        scaleX = 1.0f
        scaleY = 1.0f
    }

    /**
     * Transitions this view from visible to invisible and then executes `onDisappeared`.
     * @param onDisappeared action to execute after the view becomes fully invisible
     */
    fun disappear(onDisappeared: Runnable?) {
        cancelAnimatorSetDisappearIfNeeded()
        mAnimatorSetDisappear = AnimatorSet()

        // Only the end value is given, so the shrink starts from the current scale. Example: cut
        // into an appear at 0.6, it shrinks from 0.6.
        val scaleXAnimator = ObjectAnimator.ofFloat(this, Native.a("0000745a3fe52f4c9e7276141af8cf4db57b1d70"), 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(this, Native.a("0000745b3f4cefa60b43d614e93864c81c00db70"), 0f)

        if (mAnimatorSetDisappear != null) {
            mAnimatorSetDisappear!!.duration = 300
            mAnimatorSetDisappear!!.playTogether(scaleXAnimator, scaleYAnimator)
            mAnimatorSetDisappear!!.start()

            // A cancelled disappear also reaches onAnimationEnd, so it still sets GONE and runs
            // onDisappeared.
            mAnimatorSetDisappear!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // GONE is set only once the shrink ends, so the view keeps its layout space
                    // while it scales down.
                    visibility = View.GONE
                    onDisappeared?.run()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }

    fun disappearImmediate() {
        // A running appear is cancelled here, and through onAnimationEnd its onAppeared still
        // runs.
        cancelAnimatorSetAppearIfNeeded()
        visibility = View.GONE
    }

    /**
     * Executes either an [OnIconViewListener.onTap] action or an [OnIconViewListener.onDrop] action,
     * depending on whether this view was dropped or tapped.
     */
    fun handleDrop(droppedOnExit: Boolean, x: Int, y: Int) {
        // handleTouchActionUp clears isIconClick after calling onActionUp, so this must run inside
        // onActionUp or earlier to see the gesture's result.
        if (isIconClick) {
            // Android considered this drop to be a normal click.
            onIconViewListener?.onTap()
        } else {
            // Android considered this drop to be a drag / move.
            if (droppedOnExit) {
                onIconViewListener?.onDropOnExit()
            } else {
                onIconViewListener?.onDrop(x, y)
            }
        }
    }

    /**
     * Touch down action. Records the initial touch position, which later move and up events use
     * to tell a click from a drag.
     */
    fun handleTouchActionDown(event: MotionEvent) {
        onIconViewListener?.onActionDown()

        isIconClick = true
        isDragging = false

        // Save x/y position at initial touch down.
        iconClickPosition = Point(event.x.toInt(), event.y.toInt())
        iconClickRawPosition = Point(event.rawX.toInt(), event.rawY.toInt())
    }

    fun handleTouchActionMove(event: MotionEvent) {
        // Determine if the touch is a click or drag.
        val deltaX = event.rawX.toInt() - iconClickRawPosition.x
        val deltaY = event.rawY.toInt() - iconClickRawPosition.y
        // The distance is Euclidean from the raw down point. Example: dx 6 and dy 8 give 10, which
        // is still a click if the slop were 16.
        if (isTouchWithinSlopOfOriginalTouch(deltaX.toFloat(), deltaY.toFloat())) {
            // Touch is still located with the same view, don't move, still considered a click.
            isIconClick = true
        } else {
            // Dragging, not a click.
            isIconClick = false
            // The first move past the slop only reports the drag start, so the view does not move
            // on that event.
            if (!isDragging) {
                onIconViewListener?.onDragStarted()
                isDragging = true
            } else {
                // Move this view with drag.
                // The x/y parameters are 0,0 at top/left of screen.
                // But the request is to drag relative to the original touch down position, not top/left of screen.
                // So we subtract the original x/y touch position.
                val xOffset = event.rawX.toInt() - iconClickPosition.x
                // Example: rawY 500, a touch 20px below the view's top and a 60px status bar give
                // y = 420. This is the view's top-left on screen, moved up by the status bar
                // height.
                val yOffset = event.rawY.toInt() - iconClickPosition.y - statusBarHeight
                onIconViewListener?.onDrag(xOffset, yOffset)
            }
        }
    }

    fun handleTouchActionUp(event: MotionEvent) {
        // The listener runs before the reset below, so it still sees this gesture's isIconClick
        // and isDragging.
        onIconViewListener?.onActionUp(
                event.rawX.toInt() - iconClickPosition.x,
                event.rawY.toInt() - iconClickPosition.y - statusBarHeight)

        // Reset touch state data.
        isIconClick = false
        isDragging = false
        // iconClickRawPosition is not reset; the next down overwrites it.
        iconClickPosition = INITIAL_POSITION
    }

    /**
     * Returns true if the distance given by the movement deltas is smaller than the system touch slop.
     */
    fun isTouchWithinSlopOfOriginalTouch(
            dx: Float,
            dy: Float) = Math.sqrt(Math.pow(dx.toDouble(), 2.0) + Math.pow(dy.toDouble(), 2.0)) < ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Android calls this when this view is attached to a window. From here on we push enabled
     * status events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new subject is made on each attach. Before attach and after detach it is null, so
        // setEnabled values are dropped. PublishSubject does not replay, so subscribers get only
        // later values.
        isEnabledSubject = PublishSubject.create()
    }

    /**
     * Android calls this when the device configuration changes. We delegate the change to the given listener.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        onIconViewListener?.onConfigurationChanged()
    }

    /**
     * Android calls this when this view will no longer be used. At this point we stop pushing
     * enabled status events.
     */
    override fun onDetachedFromWindow() {
        // Completing before nulling lets current subscribers see the stream end.
        isEnabledSubject?.onComplete()
        isEnabledSubject = null
        super.onDetachedFromWindow()
    }

    /**
     * Android might call this at any time and at any frequency. We push each value to subscribers.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isEnabledSubject?.onNext(enabled)
    }

    fun setOnIconViewListener(onIconViewListener: OnIconViewListener) {
        this.onIconViewListener = onIconViewListener
    }

    interface OnIconViewListener {
        fun onActionDown()
        fun onTap()
        fun onDragStarted()
        /**
         * x and y are the view's raw top-left minus the status bar height, as in
         * handleTouchActionMove.
         */
        fun onDrag(x: Int, y: Int)
        fun onDrop(x: Int, y: Int)
        fun onDropOnExit()
        fun onActionUp(
                x: Int,
                y: Int)

        fun onConfigurationChanged()
    }
}
