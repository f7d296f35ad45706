/*
 * Renders an AdFit native ad into the host app's views by wrapping them in AdFit's view types and
 * binding the ad to them. render first connects click forwarding, then builds an
 * AdFitNativeAdLayout and hands it to the binder, and destroy unbinds it. Building the layout
 * changes the view tree: the children of the container and the media view are moved into a new
 * AdFitNativeAdView and AdFitMediaView that take their place. A repeated render on the same views
 * would therefore nest another wrapper. The CTA view's clicks are redirected to the title view.
 */
package com.zenvitec.adnadloader.adfit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.imageloader.ImageLoader
import com.goggles.Native
import com.kakao.adfit.ads.na.AdFitMediaView
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLayout
import com.kakao.adfit.ads.na.AdFitNativeAdView

class AdFitRenderer(private val binder: AdFitNativeAdBinder) : SdkRenderer() {
    override fun render(viewBinder: AdnViewBinder, imageLoader: ImageLoader) {
        // The click listener is registered before binding, so it is already in place for the bound
        // ad.
        if (viewBinder.sdkAdClickListener != null) {
            bindClickListener(viewBinder.sdkAdClickListener)
        }

        // Building the layout also moves views and adds the sponsored text view, so render changes
        // the view tree.
        val adFitNativeAdLayout = buildNativeAdLayout(viewBinder)

        binder.bind(adFitNativeAdLayout)
    }

    override fun destroy() {
        binder.unbind()
    }

    private fun buildNativeAdLayout(viewBinder: AdnViewBinder): AdFitNativeAdLayout {
        // The container is wrapped before the media view.
        val layoutBuilder = AdFitNativeAdLayout.Builder(createNativeAdView(viewBinder.containerView))
            .setTitleView(viewBinder.titleTextView)
            .setMediaView(createMediaView(viewBinder.mediaView))

        if (viewBinder.bodyTextView != null) {
            layoutBuilder.setBodyView(viewBinder.bodyTextView)
        }

        if (viewBinder.profileIconView != null) {
            layoutBuilder.setProfileIconView(viewBinder.profileIconView)
        }

        if (viewBinder.profileNameTextView != null) {
            layoutBuilder.setProfileNameView(viewBinder.profileNameTextView)
        }

        // A CTA tap runs whatever click handler the title view has at that moment, so the CTA acts
        // like a tap on the title.
        if (viewBinder.ctaView != null) {
            viewBinder.ctaView.setOnClickListener {
                onCtaClicked(viewBinder, it)
            }
        }

        // Add the sponsored text view to the sponsored layout, which is required
        viewBinder.sponsoredLayout?.addSponsoredTextView() ?: throw RuntimeException(Native.a("00002080ef23fbf58ead3d20ae1e7df424c5a7f660cba9e40e26d2808953b41343f93f001e2bb0ed503e325aa2126e9c4c623926"))

        return layoutBuilder.build()
    }

    private fun onCtaClicked(viewBinder: AdnViewBinder, view: View) {
        viewBinder.titleTextView.callOnClick()
    }

    private fun bindClickListener(sdkAdClickListener: SdkAdClickListener) {
        binder.setOnAdClickListener(object : AdFitNativeAdBinder.OnAdClickListener {
            override fun onAdClicked(view: View) {
                sdkAdClickListener.onAdClicked(view)
            }
        })
    }

    /**
     * Appends the created view as the last child of the group.
     */
    private fun ViewGroup.addSponsoredTextView() {
        val context = this.context
        this.addView(createSponsoredTextView(context))
    }

    private fun createNativeAdView(containerView: ViewGroup): AdFitNativeAdView {
        val context = resolveActivityContext(containerView)

        val nativeAdView = AdFitNativeAdView(context)
        wrapChildrenInView(containerView, nativeAdView)
        return nativeAdView
    }

    private fun createMediaView(mediaView: ViewGroup): AdFitMediaView {
        val context = resolveActivityContext(mediaView)

        val adFitMediaView = AdFitMediaView(context)
        wrapChildrenInView(mediaView, adFitMediaView)
        return adFitMediaView
    }

    // Uses the wrapped Activity when the view's context is a ContextWrapper around one
    private fun resolveActivityContext(view: View): Context {
        val viewContext = view.context
        // A ContextWrapper whose base is an Activity yields that Activity. An Activity is itself a
        // ContextWrapper whose base is normally not an Activity, so it goes to the else branch and
        // is returned as is.
        return if (viewContext is ContextWrapper && viewContext.baseContext is Activity) {
            viewContext.baseContext
        } else {
            viewContext
        }
    }

    /**
     * Replaces parentView's content with the wrapper. For example, a parent holding A and B ends
     * up holding only the wrapper, which holds A and B in the same order.
     */
    private fun wrapChildrenInView(parentView: ViewGroup, subParentView: ViewGroup) {
        // The declared type is ViewGroup.LayoutParams, so only width and height are copied into
        // the wrapper's params.
        subParentView.layoutParams = FrameLayout.LayoutParams(parentView.layoutParams)
        // Children are collected first because detaching them while indexing would shift the
        // remaining indices.
        val children = mutableListOf<View>()
        parentView.let {
            val count = it.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    children.add(it.getChildAt(i))
                }
            }
        }
        // The children must leave parentView before they can be added to the wrapper, or addView
        // throws.
        parentView.removeAllViews()
        for (child in children) {
            subParentView.addView(child)
        }
        parentView.addView(subParentView)
    }
}
