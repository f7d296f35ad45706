/*
 * Shows a campaign web component inside a WebView. The constructor installs default clients and
 * turns on JavaScript and DOM storage with caching off. Then renderView checks the component type,
 * sizes any layout params it is given, applies them and loads the component's URL. Any
 * CampaignComponent that is not a WebComponent raises an exception before any sizing or loading
 * happens.
 */
package com.zenvitec.booster.internal.feature.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.goggles.Native

internal class WebComponentView : WebView, ComponentView {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        webChromeClient = WebChromeClient()
        webViewClient = WebViewClient()
        settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            // Each load goes to the network instead of the cache, so every render fetches the
            // current page.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    override fun renderView(
        component: CampaignComponent,
        layoutParams: ViewGroup.LayoutParams?,
        brandColorTheme: BrandColorTheme,
        actionListener: ComponentView.ActionListener?
    ) {
        if (component !is WebComponent) {
            throw Exception(Native.a("000026bccd14c1a107bfe82f5ff624d5d90b6b0457e174e5e51b9edadee6d685994634ffdde899b262680daae0b1f732efe3c624"))
        }
        layoutParams?.apply {
            // Width and height arrive as strings. If one equals the fixed value it becomes
            // MATCH_PARENT; otherwise it is parsed with toInt, which throws on non-numeric text,
            // and passed to toPxInt with the view's context.
            width = if (component.width == Native.a("000026bb19cb2e842988e2cc604a4b64c8c924ea")) ViewGroup.LayoutParams.MATCH_PARENT else toPxInt(component.width.toInt(), context)
            height = if (component.height == Native.a("000026bb19cb2e842988e2cc604a4b64c8c924ea")) ViewGroup.LayoutParams.MATCH_PARENT else toPxInt(component.height.toInt(), context)
        }
        // Null params keep the current ones; the sizing above only runs on non-null params.
        layoutParams?.let { this.layoutParams = it }
        loadUrl(component.url)
    }
}
