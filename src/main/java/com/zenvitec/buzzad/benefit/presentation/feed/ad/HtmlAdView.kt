/*
 * Shows an ad's HTML creative in a WebView that fills the width and wraps its height. show stores
 * the ad and loads its HTML. When the page finishes, the listener hears loaded, the impression
 * URLs go through a CampaignInteractor, and the listener hears impressed. Once an ad is set, every
 * navigation stays out of the WebView, and only tapped ones are launched. onDestroy detaches the
 * listener and destroys the WebView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeHtml
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor

/**
 * An ad whose creative is a page of its own. A link the user taps in it opens through the launcher
 * and counts as the ad's click; a navigation without a tap is cancelled.
 */
class HtmlAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    interface HtmlAdEventListener {
        fun onHtmlLoaded()

        fun onHtmlLoadFailed(throwable: Throwable)

        fun onImpressed()

        fun onClicked()
    }

    var sessionId: String? = null
    private var launcher: Launcher? = null
    private var listener: HtmlAdEventListener? = null
    private var ad: Ad? = null
    private val webView = WebView(context)

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        webView.webViewClient = object : WebViewClient() {
            // Loaded, impression beacons and impressed follow in this order; without an ad, only
            // the two listener calls happen.
            override fun onPageFinished(view: WebView, url: String?) {
                listener?.onHtmlLoaded()
                ad?.let { interactor().impress(it.impressionUrls) }
                listener?.onImpressed()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a main-frame error fails the ad; a failed sub-resource such as an image is
                // ignored.
                if (request.isForMainFrame) listener?.onHtmlLoadFailed(IllegalStateException(error.description.toString()))
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Before show, there is no ad, and returning false lets the WebView load the URL
                // itself.
                val ad = ad ?: return false
                // A navigation without a user gesture, such as a script redirect, is cancelled by
                // returning true and counts as no click.
                if (!request.hasGesture()) return true
                // Click beacons fire before launching. The launcher set here is used, or the SDK's
                // default launcher when none is set.
                interactor().callClickBeacons(ad.clickBeacons)
                (launcher ?: BuzzAdBenefitBase.getInstance().launcher).launch(context, LaunchInfo(request.url, ad), null, null)
                listener?.onClicked()
                return true
            }
        }
    }

    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun setOnHtmlAdEventListener(listener: HtmlAdEventListener?) {
        this.listener = listener
    }

    /** An ad without a page of its own fails at once. */
    fun show(ad: Ad) {
        // Stored before the HTML check, so even a failed show replaces the earlier ad used for
        // impressions and clicks.
        this.ad = ad
        val html = (ad.creative as? CreativeHtml)?.html
        if (html.isNullOrEmpty()) {
            listener?.onHtmlLoadFailed(IllegalArgumentException("The ad ${ad.id} has no page"))
            return
        }
        // With a null base URL the page loads under about:blank, and the HTML string is passed as
        // UTF-8 text.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    fun onDestroy() {
        // Cleared before destroy, so callbacks arriving during teardown reach no listener.
        listener = null
        webView.destroy()
    }

    /**
     * A new interactor is made on each call, using the sessionId and launcher current at that
     * moment.
     */
    private fun interactor() = CampaignInteractor(
        context, sessionId, BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
        launcher ?: BuzzAdBenefitBase.getInstance().launcher,
    )
}
