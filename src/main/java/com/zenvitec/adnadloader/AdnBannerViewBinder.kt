/*
 * Built only through Builder, which requires the container and media views and leaves the title,
 * body, icon and call-to-action views and the event listener null until set;
 * SdkBannerProvider.bind takes it along with a Context.
 */
package com.zenvitec.adnadloader

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The feed's views that a network's banner is bound into, and the listener of its events.
 */
class AdnBannerViewBinder private constructor(builder: Builder) {
    /**
     * A FrameLayout, while the media container can be any ViewGroup.
     */
    val containerView: FrameLayout = builder.containerView
    val mediaViewContainer: ViewGroup = builder.mediaViewContainer
    val titleTextView: TextView? = builder.titleTextView
    val bodyTextView: TextView? = builder.bodyTextView
    val iconView: ImageView? = builder.iconView
    val ctaView: TextView? = builder.ctaView
    /**
     * Receives onAdClicked, onAdFailed with a Throwable, and onAdLoaded as declared in
     * SdkBannerProvider.
     */
    val bannerAdEventListener: SdkBannerProvider.BannerAdEventListener? = builder.bannerAdEventListener

    class Builder(internal val containerView: FrameLayout, internal val mediaViewContainer: ViewGroup) {
        internal var titleTextView: TextView? = null
        internal var bodyTextView: TextView? = null
        internal var iconView: ImageView? = null
        internal var ctaView: TextView? = null
        internal var bannerAdEventListener: SdkBannerProvider.BannerAdEventListener? = null

        fun setTitleTextView(view: TextView?) = apply { titleTextView = view }

        fun setBodyTextView(view: TextView?) = apply { bodyTextView = view }

        fun setIconView(view: ImageView?) = apply { iconView = view }

        fun setCtaView(view: TextView?) = apply { ctaView = view }

        /**
         * Setters return the builder for chaining; a later call replaces the earlier value.
         */
        fun setBannerAdEventListener(listener: SdkBannerProvider.BannerAdEventListener?) = apply { bannerAdEventListener = listener }

        fun build(): AdnBannerViewBinder = AdnBannerViewBinder(this)
    }
}
