/*
 * Lets a bottom sheet that holds a ViewPager share vertical drags with the scrolling content of
 * the page now shown. On the first layout after attaching, it searches the sheet's views
 * depth-first for a ViewPager and keeps a weak reference to it. On every layout pass it finds that
 * page's scrolling child: first the view tagged with VIEW_PAGER_TAG plus the current item, then
 * the first view under it with nested scrolling enabled. Each touch first updates the
 * drag-direction flags, and then decides whether the sheet takes the gesture. Until a layout has
 * found a scrolling child, canScrollChildUp returns false, so downward drags on an expanded sheet
 * go to the sheet.
 */
package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

class ZenvitecViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    /**
     * Weak, so the behavior does not keep the pager alive. It is set once per attachment and can
     * hold null when no ViewPager was found.
     */
    private var viewPagerRef: WeakReference<ViewPager>? = null

    /**
     * Scrolling view inside the current page. It is refreshed by updateViewPagerContents when the
     * page changes or when the reference is empty.
     */
    private var viewPagerScrollingChildRef: WeakReference<View?>? = null

    /**
     * Page index the scrolling child was last found for. It starts null, so the first refresh
     * always does a lookup.
     */
    private var currentViewPage: Int? = null

    /**
     * Makes the ViewPager search run only once per attachment. onDetachedFromLayoutParams clears
     * it, so a new attachment searches again.
     */
    private var isAttached: Boolean = false

    /**
     * Each flag is set once the finger moves more than SCROLL_THRESHOLD from the touch-down y, and
     * stays set until the next down, up or cancel. Example: down at 100, move to 112 sets
     * down-dragging; moving on to 85 also sets up-dragging, so both can be true.
     */
    private var isDraggingDown: Boolean = false
    private var isDraggingUp: Boolean = false
    /**
     * Y of the last ACTION_DOWN. Moves are measured against it, not against the previous move.
     */
    private var lastY: Float? = null

    constructor()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The direction is updated before any check, so the current move already counts toward the
     * threshold.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        updateDirection(event)

        val action = event.actionMasked

        // Take over any vertical drag while collapsed.
        if (state == BottomSheetBehavior.STATE_COLLAPSED
            && (isDraggingDown || isDraggingUp)
            && action == MotionEvent.ACTION_MOVE
        ) {
            // While collapsed, a drag past the threshold in either direction goes to the sheet,
            // not to the page content.
            return true
        }

        // While expanded, take over a downward drag once the page content is scrolled to its top.
        if (state == BottomSheetBehavior.STATE_EXPANDED
            && isDraggingDown
            && action == MotionEvent.ACTION_MOVE
            && !canScrollChildUp()
        ) {
            // The content cannot scroll further up (or no scrolling child is known), so pulling
            // down moves the sheet instead.
            return true
        }

        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        isAttached = false
    }

    /**
     * The pager search runs only on the first pass, but the scrolling child is checked on every
     * pass because the current page may have changed.
     */
    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        if (!isAttached) {
            isAttached = true
            val viewPager = findViewPager(child)

            viewPagerRef = WeakReference(viewPager)
            if (viewPager == null) {
                BuzzLog.d(TAG, Native.a("0000346d64f077f3e2f251363237e7d24d4fffcddab10960fd2c44e1d7d0e3befa473d89"))
            }
        }

        updateViewPagerContents()
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /**
     * Pre-order search that returns the first ViewPager found, including rootView itself.
     */
    private fun findViewPager(rootView: View?): ViewPager? {
        if (rootView != null && rootView is ViewPager) {
            return rootView
        }
        if (rootView is ViewGroup) {
            for (index in 0..rootView.childCount) {
                val viewPager = findViewPager(rootView.getChildAt(index))
                if (viewPager != null) {
                    return viewPager
                }
            }
        }

        return null
    }

    /**
     * Example: with currentItem 2, it looks for the tag VIEW_PAGER_TAG + "2". Page layouts must
     * use that tag for their root.
     */
    private fun getCurrentViewPagerScrollingChild(viewPager: ViewPager): View? {
        val currentView =
            viewPager.findViewWithTag<View?>("$VIEW_PAGER_TAG${viewPager.currentItem}")
        if (currentView == null) {
            BuzzLog.d(TAG, Native.a("000034696480679218bfe238ecb5c9180247f04870786077acfb9dd57a066fb95ccd18271c8b1aa9303ecdac5e6e54ca152a285e"))
        }

        if (currentView == null) {
            return null
        }

        return findScrollingChild(currentView) ?: return null
    }

    /**
     * canScrollVertically(-1) is true while the content is not at its top. The result is false
     * when there is no child.
     */
    private fun canScrollChildUp(): Boolean {
        return viewPagerScrollingChildRef?.get()?.canScrollVertically(-1) ?: false
    }

    /**
     * Pre-order search for the first view with nested scrolling enabled, including view itself.
     */
    private fun findScrollingChild(view: View?): View? {
        if (view != null && ViewCompat.isNestedScrollingEnabled(view)) {
            return view
        }

        if (view is ViewGroup) {
            for (index in 0..view.childCount) {
                val scrollingChild = findScrollingChild(view.getChildAt(index))
                if (scrollingChild != null) {
                    return scrollingChild
                }
            }
        }

        // Reached for every subtree without a match, so nested calls log as well.
        BuzzLog.d(TAG, Native.a("0000346887e6019d10f1a60ba2995ca2a63fe9de4d0002c94b22fc3b755508137c4da9ef"))
        return null
    }

    private fun updateViewPagerContents() {
        if (viewPagerRef == null) {
            return
        }

        val viewPager = viewPagerRef?.get() ?: return

        val currentViewPagerCounter = viewPager.currentItem
        // Example: after a swipe from page 0 to page 1, the next layout sees 1 != 0 and looks up
        // again. A failed lookup stores an empty reference, so the following layout tries again.
        if (currentViewPagerCounter != currentViewPage || viewPagerScrollingChildRef?.get() == null) {
            currentViewPage = viewPager.currentItem
            viewPagerScrollingChildRef =
                WeakReference(getCurrentViewPagerScrollingChild(viewPager))
        }
    }

    private fun updateDirection(motionEvent: MotionEvent) {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDraggingDown = false
                isDraggingUp = false
                lastY = motionEvent.y
            }
            MotionEvent.ACTION_MOVE -> {
                val y = motionEvent.y
                if (lastY == null) {
                    return
                }
                if (y - lastY!! > SCROLL_THRESHOLD) {
                    isDraggingDown = true
                }
                if (lastY!! - y > SCROLL_THRESHOLD) {
                    isDraggingUp = true
                }
            }
            // The gesture has ended, so the flags are cleared for the next touch-down.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isDraggingDown = false
                isDraggingUp = false
                lastY = 0F
            }
            else -> {
            }
        }
    }

    companion object {
        private val TAG: String = Native.a("00003466ca9e94aed3abf492f438bd70746dd5072700530fca8b3221ed1bbd525ec1ee0e")
        /**
         * JvmField makes this a plain static field for Java callers, for code that tags each
         * page's root.
         */
        @JvmField
        val VIEW_PAGER_TAG: String = Native.a("00003467257ef8dc21fc5f227f68e0e962a44ea88e741acf6a46af95d44ed43c6cf4f2e3b5c1dc1408809e91b4283fad59042fad1c18f199decd0a8cac5288213bd14cc7a3af8bdd7c41d980001b4a1be467717c3cfdb3556decb6728a445373fb642ca2")
        /**
         * Minimum movement, in pixels, from the touch-down y before a drag direction counts.
         */
        private const val SCROLL_THRESHOLD = 10F
    }
}
