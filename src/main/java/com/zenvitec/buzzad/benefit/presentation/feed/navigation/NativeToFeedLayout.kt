/*
 * A clickable LinearLayout that opens the feed from a native ad placement. A click reads the feed
 * unit id from the feed unit config and requires both it and the native unit id. It then creates a
 * navigator from the feed config if none was set through setFeedLink, tags it with a NATIVE entry
 * point and opens it. Separately, a pre-draw listener that is registered only while the view is
 * attached sets visible to true the first time the view is actually on screen.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class NativeToFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var feedUnitId: String? = null
    private var nativeUnitId: String? = null

    private var feedNavigator: BuzzAdNavigator? = null

    /**
     * Latches once true and nothing here resets it, so the visibility checks stop after the first
     * success.
     */
    private var visible = false

    private val preDrawListener = createPreDrawListener()

    init {
        setOnClickListener {
            handleClick(context, it)
        }
    }

    fun setFeedLink(buzzAdNavigator: BuzzAdNavigator) {
        this.feedNavigator = buzzAdNavigator
    }

    fun setNativeUnitId(nativeUnitId: String) {
        this.nativeUnitId = nativeUnitId
    }

    private fun createPreDrawListener(): ViewTreeObserver.OnPreDrawListener {
        return ViewTreeObserver.OnPreDrawListener {
            if (!visible) {
                updateVisibility()
            }
            // Returning true lets the current draw pass go ahead; the listener only observes.
            return@OnPreDrawListener true
        }
    }

    private fun handleClick(context: Context, view: View) {
        val feedConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig::class.java)
        // Looked up only while still null, so a missing config entry is tried again on later
        // clicks.
        if (feedUnitId == null) {
            feedUnitId = feedConfig?.unitId
        }

        if (feedUnitId == null || nativeUnitId == null) {
            BuzzLog.d(
                Native.a("0000309b06fcbaac3dc48076718f98fa41ce25f55182a652bafd7bd058b158d48843df78"),
                Native.a("0000309c22c2e7f7e05e03b5735f030c5c27f7c6c9136fc22dc288d367267dc0d3a1f975be29c70ca63a53e0b0c496b75cb557cc75d969d0a5e54f4c1742acfc1df07851")
            )
            return
        }

        if (feedNavigator == null) {
            BuzzAdBenefitBase.getInstance().config.feedConfig?.let {
                feedNavigator = BuzzAdFeed.createFeedNavigator(it as FeedConfig)
            }
        }

        feedNavigator?.apply {
            // The entry point is overwritten on every click, so a navigator passed in through
            // setFeedLink carries this layout's native unit id.
            entryPoint = EntryPoint(
                EntryPoint.Type.NATIVE,
                nativeUnitId.toString()
            )
            open(context)
        }
    }

    private fun updateVisibility() {
        // All four checks must pass: attached to a window, shown with every ancestor visible, some
        // part inside the global visible rect, and window focus.
        if (ViewCompat.isAttachedToWindow(this) &&
            isShown && getGlobalVisibleRect(Rect()) && hasWindowFocus()
        ) {
            visible = true
        }
    }

    override fun onAttachedToWindow() {
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    companion object
}
