/*
 * A FrameLayout that opens the feed when the user taps it, using the app-wide feed config and a
 * custom entry point named by an XML attribute. Taps reach the feed by two routes: the click
 * listener, and a gesture detector that is fed from onInterceptTouchEvent so it also sees events
 * headed for child views. A pre-draw listener checks the view before each draw and removes itself
 * once the view is attached, shown, partly on screen and focused. After that, a flag stops
 * onAttachedToWindow from adding the listener again.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class FeedEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Taken from the global config in init, so building the view throws IllegalStateException when
     * that config has no feed config.
     */
    private val feedConfig: FeedConfig

    /**
     * The same instance must be passed to both add and remove calls, or removing it does nothing.
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = createPreDrawListener()
    /**
     * Set once the view has been seen visible; from then on, reattaching no longer registers the
     * pre-draw listener.
     */
    private var preDrawListenerDone = false
    /**
     * Only confirmed single taps open the feed, not double taps; returning super's value leaves
     * the event unconsumed.
     */
    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            openFeedOnTap()
            return super.onSingleTapConfirmed(e)
        }
    }
    private val gestureDetector: GestureDetectorCompat
    var feedEntryViewName: String? = null

    init {
        // Null when the attribute is absent, for example when the view is built from code without
        // attrs.
        feedEntryViewName = context.readFeedEntryViewName(attrs)
        feedConfig = (BuzzAdBenefitBase.getInstance().config.feedConfig
            ?: throw IllegalStateException(Native.a("000030521a694936f7a712d04940cd385d6b8b596c1c4b359a7db4cda60293763e2601ff39ceb5e4955ca4e92c08f5ba5939e07571bb5961b920ec44698eb7437c045db7b37648dd707fdcbe7cd33b9064528f8d9a987ae4de0503aa4dfdc8e4ed99acff"))) as FeedConfig
        // Stays registered while attached until the view is first shown, partly on screen and
        // focused; then it removes itself.
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        setOnClickListener { handleClick(this, it) }
        gestureDetector = GestureDetectorCompat(context, gestureListener)
    }

    private fun createPreDrawListener() = ViewTreeObserver.OnPreDrawListener {
        onPreDraw(this)
    }

    private fun Context.readFeedEntryViewName(attrs: AttributeSet?): String? {
        val typedArray = this.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ZenvitecFeedEntryView,
            0,
            0
        )
        // The finally block recycles the TypedArray even if getString throws.
        return try {
            typedArray.getString(R.styleable.ZenvitecFeedEntryView_zenvitecFeedEntryViewName)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * The navigator's entry point carries feedEntryViewName, so the feed knows which custom entry
     * view opened it.
     */
    private fun openFeed() {
        BuzzAdFeed.createFeedNavigator(feedConfig)
            .also {
                it.entryPoint = getEntryPoint()
            }
            .open(context)
    }

    private fun openFeedOnTap() {
        openFeed()
    }

    private fun removePreDrawListener() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    private fun removePreDrawListenerIfVisible() {
        val rect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is on screen; all four
        // checks must pass before the listener is dropped.
        if (ViewCompat.isAttachedToWindow(this) && isShown && getGlobalVisibleRect(rect) && hasWindowFocus()) {
            preDrawListenerDone = true
            removePreDrawListener()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps the listener from being registered twice, for example after
        // init has already added it.
        if (!preDrawListenerDone) {
            removePreDrawListener()
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    override fun onDetachedFromWindow() {
        // Removed on detach; the next attach adds it back unless visibility was already seen.
        removePreDrawListener()
        super.onDetachedFromWindow()
    }

    /**
     * Returns null for a null or empty name; otherwise returns the name of the entry point built
     * from that name.
     */
    private fun getCustomEntryPointName(): String? {
        val feedEntryViewName = feedEntryViewName
        if (feedEntryViewName.isNullOrEmpty()) {
            return null
        }
        return getEntryPoint().name
    }

    private fun getEntryPoint(): EntryPoint {
        return EntryPoint(EntryPoint.Type.CUSTOM_ENTRY_POINT, customEntryPointName = feedEntryViewName)
    }

    /**
     * Every event passing through here is shown to the gesture detector first, and the default
     * interception result is kept, so children still receive their touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        @JvmField
        val TAG = Native.a("0000305121e58b0a211bdd3ffa363983539e9837");

        /**
         * Returning true lets the current draw go ahead.
         */
        private fun onPreDraw(feedEntryView: FeedEntryView): Boolean {
            feedEntryView.removePreDrawListenerIfVisible()
            return true
        }

        private fun handleClick(feedEntryView: FeedEntryView, v: View) {
            // Logs a fixed prefix plus the view's toString at debug level before opening the feed.
            StringBuilder(Native.a("0000305326d9a205f58c88327a9bb285d9fecca1"))
                .append(feedEntryView)
                .append(' ')
                .toString().apply {
                    BuzzLog.d(TAG, this)
                }
            feedEntryView.openFeedOnTap()
        }
    }
}
