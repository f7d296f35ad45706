/*
 * Wraps one binder's views in a NativeAdViewBinder that is built once and reused. Each bind also
 * records the ad in the NativeAd2View's boundNativeAd, which the view checks to tell whether its
 * ad was participated.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

/**
 * The views of one NativeAd2ViewBinder, bound to an ad through a NativeAdViewBinder.
 */
internal class NativeAd2ViewComponents(
    val nativeAd2View: NativeAd2View,
    mediaView: MediaView,
    ctaView: CtaView,
    titleTextView: TextView,
    descriptionTextView: TextView,
    iconImageView: ImageView,
    sponsoredLayout: ViewGroup?,
    clickableViews: List<View>,
) {
    private val nativeAdViewBinder = NativeAdViewBinder.Builder(nativeAd2View, mediaView)
        .ctaView(ctaView)
        .titleTextView(titleTextView)
        .descriptionTextView(descriptionTextView)
        .iconImageView(iconImageView)
        .sponsoredLayout(sponsoredLayout)
        .apply { clickableViews.forEach { addClickableView(it) } }
        .build()

    fun bindNativeAd(nativeAd: NativeAd) {
        nativeAd2View.boundNativeAd = nativeAd
        nativeAdViewBinder.bind(nativeAd)
    }

    fun unbindNativeAd(nativeAd: NativeAd) {
        nativeAdViewBinder.unbind()
        // Clears boundNativeAd only when it still holds the ad being unbound, so unbinding an old
        // ad after a newer bind keeps the newer one recorded.
        if (nativeAd2View.boundNativeAd == nativeAd) {
            nativeAd2View.boundNativeAd = null
        }
    }

    /**
     * This also drops the view's listener, so the view no longer asks for the next ad. Unlike
     * unbindNativeAd, it clears boundNativeAd unconditionally.
     */
    fun dispose() {
        nativeAd2View.setNativeAd2ViewEventListener(null)
        nativeAdViewBinder.unbind()
        nativeAd2View.boundNativeAd = null
    }
}
