package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * The drop target along the bottom of the screen that closes the tab. It fades in while the tab
 * is dragged, and its circle grows while the tab is over it.
 */
class ExitView(context: Context) : FrameLayout(context) {

    private val exitHeight = resources.getDimensionPixelSize(R.dimen.hover_exit_height)
    private val target = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(TARGET_COLOR)
        }
    }
    private var exitViewAnimationListener: ExitViewAnimationListener? = null
    private var isTabOver = false

    init {
        addView(target, LayoutParams(exitHeight / 2, exitHeight / 2, Gravity.CENTER))
        visibility = INVISIBLE
    }

    fun setExitViewAnimationListener(exitViewAnimationListener: ExitViewAnimationListener?) {
        this.exitViewAnimationListener = exitViewAnimationListener
    }

    /**
     * The exit zone is the band of the exit view's height at the bottom of the screen.
     */
    fun isInExitZone(position: Point, screenSize: Point): Boolean = position.y >= screenSize.y - exitHeight

    fun show() {
        visibility = VISIBLE
        alpha = 0f
        animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
    }

    /**
     * Fades out, then tells the listener; a show() before the end cancels the fade and the call.
     */
    fun hide() {
        isTabOver = false
        target.scaleX = 1f
        target.scaleY = 1f
        animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction {
            visibility = INVISIBLE
            exitViewAnimationListener?.onExitViewDisappeared()
        }.start()
    }

    fun showEnterAnimation() {
        if (isTabOver) return
        isTabOver = true
        target.animate().scaleX(ENTER_SCALE).scaleY(ENTER_SCALE).setDuration(ANIMATION_DURATION).start()
    }

    fun showExitAnimation() {
        if (!isTabOver) return
        isTabOver = false
        target.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start()
    }

    interface ExitViewAnimationListener {
        fun onExitViewDisappeared()
    }

    companion object {
        private const val ANIMATION_DURATION = 200L
        private const val ENTER_SCALE = 1.4f
        private const val TARGET_COLOR = 0xCCD32F2F.toInt()
    }
}
