/*
 * Makes a FrameLayout act as a button that scales to 98% while touched. On ACTION_DOWN the touch
 * listener shrinks the view and saves its layout bounds. On MOVE it restores the size once the
 * finger leaves those bounds. On UP it restores the size and clicks if the finger lifts inside
 * them, and CANCEL only restores. Because the listener always returns true, the layout's own touch
 * handling is skipped and clicks come only from this code.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ZenvitecShrinkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var rect: Rect? = null

    init {
        isClickable = true
        isEnabled = true

        // Shrinks while pressed; a click fires only when released inside the bounds captured on press.
        setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressButton()
                    // Event x/y are relative to the view, so adding left/top below puts them in
                    // the same parent coordinates as this rect; scaling leaves left/top unchanged,
                    // e.g. a 100×50 view at (20,30) keeps rect (20,30,120,80).
                    rect = Rect(v.left, v.top, v.right, v.bottom)
                }
                MotionEvent.ACTION_UP -> {
                    releaseButton()
                    rect?.run {
                        if (contains(
                                v.left + event.x.toInt(),
                                v.top + event.y.toInt()
                            )
                        ) {
                            performClick()
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    rect?.run {
                        if (!contains(
                                v.left + event.x.toInt(),
                                v.top + event.y.toInt()
                            )
                        ) {
                            // Leaving does not clear rect, so moving back inside and lifting there
                            // still clicks, though the view is not shrunk again.
                            releaseButton()
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    releaseButton()
                }
            }
            true
        }
    }

    private fun pressButton() {
        val shrinkSize = 0.98f
        scaleX = shrinkSize
        scaleY = shrinkSize
        isPressed = true
    }

    private fun releaseButton() {
        val defaultSize = 1.0f
        scaleX = defaultSize
        scaleY = defaultSize
        isPressed = false
    }
}
