/*
 * Loads a Five custom-layout banner ad and shows it inside a binder's media container. load
 * initializes the Five SDK if it is not yet initialized and returns a Single that starts an
 * asynchronous load. A LOADED result stores the layout in customLayout and emits it; any other
 * result fails the Single. bind must come after a successful load: it takes the stored layout,
 * hides the container's other views, puts the layout into the media container, and swaps in a
 * listener that forwards reloads, errors and clicks to the binder's event listener. Errors and
 * onDestroy clear the stored layout.
 */
package com.zenvitec.adnadloader.five

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.lib.BuzzLog
import com.five_corp.ad.FiveAd
import com.five_corp.ad.FiveAdConfig
import com.five_corp.ad.FiveAdCustomLayout
import com.five_corp.ad.FiveAdFormat
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdListener
import com.five_corp.ad.FiveAdState
import com.goggles.Native

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.EnumSet

class FiveBannerProvider(private val adLoadData: AdnAdLoadData) : SdkBannerProvider {
    /**
     * This field hands the ad from load to bind. A LOADED result sets it, and SDK errors or
     * onDestroy reset it to null.
     */
    private var customLayout: FiveAdCustomLayout? = null

    /**
     * Requests only the custom-layout format, with test mode off, for the publisher id in
     * adLoadData.
     */
    private fun initFiveAd(context: Context) {
        val config = FiveAdConfig(adLoadData.publisherId)
        config.formats = EnumSet.of(FiveAdFormat.CUSTOM_LAYOUT)
        config.isTest = false
        FiveAd.initialize(context, config)
    }

    /**
     * load passes itself as provider, so the result is written into this instance's customLayout.
     */
    private fun loadAd(
        context: Context,
        provider: FiveBannerProvider,
        emitter: SingleEmitter<View>
    ) {
        val layout = FiveAdCustomLayout(context, provider.adLoadData.placementId)
        layout.setListener(object : FiveAdListener {
            override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                // The load callback can report a state other than LOADED; only a LOADED ad is
                // stored and emitted.
                if (fiveAdInterface.state == FiveAdState.LOADED) {
                    provider.customLayout = layout
                    emitter.onSuccess(layout)
                } else {
                    val logMessage = Native.a("000020d87458440e0cd33a39c61730249678616e") + fiveAdInterface.state
                    BuzzLog.e(Native.a("000020d71aadbe6647dd242606ce211fd3ae1ecaaaa8c05c91197f5bc947bf2bf8fdf0c6"), logMessage)
                    // tryOnError drops the error when the emitter is already done or disposed,
                    // instead of sending it to the RxJava global error handler.
                    emitter.tryOnError(
                        IllegalStateException(
                            Native.a("000020d91aadbe6647dd242606ce211fd3ae1ecad18c8203753c6cdb2026dd01dc9ea2154d63edd82259cecdb5139080c81e948e") + fiveAdInterface.state
                        )
                    )
                }
            }

            override fun onFiveAdError(
                fiveAdInterface: FiveAdInterface,
                errorCode: FiveAdListener.ErrorCode
            ) {
                BuzzLog.d(Native.a("000020d71aadbe6647dd242606ce211fd3ae1ecaaaa8c05c91197f5bc947bf2bf8fdf0c6"), errorCode.name)
                // Clearing the field keeps a later bind from showing a layout whose load failed.
                provider.customLayout = null
                emitter.tryOnError(
                    IllegalStateException(
                        Native.a("000020d61aadbe6647dd242606ce211fd3ae1eca4a43a216034a8e9004e23340e6eb3859") + errorCode.name
                    )
                )
            }

            // The other ad events are ignored while loading; bind installs its own listener for
            // them.
            override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdClose(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdReplay(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdRecover(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdImpressionImage(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdViewThrough(fiveAdInterface: FiveAdInterface) {}
        })
        // Returns at once, and the outcome arrives through the listener above.
        layout.loadAdAsync()
    }

    private fun removeFromParent(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    private fun showInContainer(
        view: View,
        viewBinder: AdnBannerViewBinder
    ) {
        // Detaching first keeps addView from throwing when the layout already has another parent.
        // Clearing the container then leaves the ad as its only child.
        removeFromParent(view)
        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(view)
        // This runs on the first bind and again on every later reload, so onAdLoaded can fire more
        // than once.
        viewBinder.bannerAdEventListener?.onAdLoaded()
    }

    /**
     * Depth-first: with containerView holding A and A holding B, both A and B become GONE.
     */
    private fun hideChildViews(viewGroup: ViewGroup) {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childView = viewGroup.getChildAt(i)
            childView.visibility = View.GONE
            if (childView is ViewGroup) {
                hideChildViews(childView)
            }
        }
    }

    // Hides everything in the container, then makes the media container and its ancestors visible.
    private fun showAncestors(viewBinder: AdnBannerViewBinder) {
        hideChildViews(viewBinder.containerView)
        var view: View? = viewBinder.mediaViewContainer
        // Climbs through every parent that is a View, past containerView, and stops at a non-View
        // parent such as a window root. Siblings along the way stay GONE.
        while (view != null) {
            view.visibility = View.VISIBLE
            val parent = view.parent
            view = if (parent is View) parent else null
        }
    }

    /**
     * If nothing is stored (no successful load yet, a failed load, or after onDestroy), it reports
     * onAdFailed and leaves the views untouched.
     */
    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val layout = customLayout

        if (layout == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(
                IllegalStateException(Native.a("000020dbee8dfa36d2d492175aea6b282d6f2860"))
            )
            return
        }

        // Detached first, so hiding the container's children leaves the layout and its views as they are.
        removeFromParent(layout)
        showAncestors(viewBinder)
        showInContainer(layout, viewBinder)

        // Replaces the load listener, so the emitter from load gets no further events. From here
        // on, each reload re-inserts the layout.
        layout.setListener(object : FiveAdListener {
            override fun onFiveAdLoad(fiveAdInterface: FiveAdInterface) {
                showInContainer(layout, viewBinder)
            }

            override fun onFiveAdError(
                fiveAdInterface: FiveAdInterface,
                errorCode: FiveAdListener.ErrorCode
            ) {
                // A later bind fails until a new load succeeds.
                customLayout = null
                viewBinder.bannerAdEventListener?.onAdFailed(
                    IllegalStateException(
                        Native.a("000020d61aadbe6647dd242606ce211fd3ae1eca4a43a216034a8e9004e23340e6eb3859") + errorCode.name
                    )
                )
            }

            override fun onFiveAdStart(fiveAdInterface: FiveAdInterface) {}
            // Only clicks, reloads and errors reach the binder's event listener; the other events
            // are ignored.
            override fun onFiveAdClick(fiveAdInterface: FiveAdInterface) {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }

            override fun onFiveAdClose(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdStall(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdReplay(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdResume(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdPause(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdRecover(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdImpressionImage(fiveAdInterface: FiveAdInterface) {}
            override fun onFiveAdViewThrough(fiveAdInterface: FiveAdInterface) {}
        })
    }

    /**
     * Initialization runs when load is called, not on subscribe. Each subscription creates and
     * loads a new layout.
     */
    override fun load(context: Context): Single<View> {
        if (!FiveAd.isInitialized()) {
            initFiveAd(context)
        }

        return Single.create { emitter ->
            loadAd(context, this, emitter)
        }
    }

    /**
     * Pause and resume do nothing for this provider.
     */
    override fun onPause() {}
    override fun onResume() {}
    override fun onDestroy() {
        // Dropping the reference makes later bind calls report onAdFailed until another load
        // succeeds.
        customLayout = null
    }

    companion object
}
