/*
 * Hosts one third-party SDK native ad in a RecyclerView container. The item count is zero, and the
 * standard position-based bind does nothing, so callers create holders and bind them through the
 * three-argument onBindViewHolder. If a renderer is present, a fresh NativeAdView is inflated into
 * the container and given the session provider and launcher. The SDK then renders into it through
 * an AdnViewBinder, and the same view is bound to the NativeAd. Without a renderer, the container
 * is collapsed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

@Deprecated("[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
class SdkAdsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both properties are read at bind time, so they must be set before binding to reach the ad
     * view. A null value is passed through to the view unchanged.
     */
    var biSessionProvider: BiSessionProvider? = null

    var launcher: Launcher? = null

    /**
     * The container starts empty and holds no ad views until bindSdkAd fills it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.zenvitec_feed_view_feed_sdk_ad_container, parent, false)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun getItemCount(): Int = 0

    /**
     * If the renderer is null, the container is hidden and shrunk to zero size, but any ad views
     * it already holds are left in place.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, sdkRenderer: SdkRenderer?, nativeAd: NativeAd) {
        val containerView = holder.itemView as ViewGroup

        if (sdkRenderer != null) {
            bindSdkAd(containerView, sdkRenderer, nativeAd, biSessionProvider, launcher)
            toggleViewVisibility(containerView, true)
        } else {
            toggleViewVisibility(containerView, false)
        }
    }

    @Deprecated("SDK Ads Adapter requires Ad info")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    /**
     * The width and height are changed on the existing params, which are then assigned back so the
     * view takes the new size. GONE plus a 0x0 size keeps an empty slot from taking space in the
     * list.
     */
    private fun toggleViewVisibility(view: View, visible: Boolean) {
        val layoutParams = view.layoutParams
        if (visible) {
            view.visibility = View.VISIBLE
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            view.visibility = View.GONE
            layoutParams.width = 0
            layoutParams.height = 0
        }
        view.layoutParams = layoutParams
    }

    private fun bindSdkAd(parent: ViewGroup, sdkRenderer: SdkRenderer, nativeAd: NativeAd, biSessionProvider: BiSessionProvider?, launcher: Launcher?) {
        val sdkAdView: NativeAdView = LayoutInflater.from(parent.context).inflate(R.layout.zenvitec_feed_view_feed_sdk_ad, parent, false) as NativeAdView
        sdkAdView.setBiSessionProvider(biSessionProvider)
        sdkAdView.setLauncher(launcher)
        // Clearing the container first means a reused holder shows only the new ad, not the new ad
        // stacked on an earlier one.
        parent.removeAllViews()
        parent.addView(sdkAdView)
        val nativeAdContainerView = sdkAdView.findViewById<ViewGroup>(R.id.nativeAdContainerView)
        val textDescription = sdkAdView.findViewById<TextView>(R.id.textDescription)
        val mediaView = sdkAdView.findViewById<ViewGroup>(R.id.mediaView)
        val adnViewBinder: AdnViewBinder = AdnViewBinder.Builder(nativeAdContainerView, textDescription, mediaView)
            .setProfileIconView(sdkAdView.findViewById<ImageView>(R.id.imageIcon))
            .setProfileNameTextView(sdkAdView.findViewById<TextView>(R.id.textTitle))
            .setCtaView(sdkAdView.findViewById<ViewGroup>(R.id.ctaView))
            .setSponsoredLayout(sdkAdView.findViewById<ViewGroup>(R.id.sponsoredLayout))
            .setSdkAdClickListener(object : SdkAdClickListener {
                override fun onAdClicked(view: View) {
                    sdkAdView.onSdkAdClicked()
                }
            })
            .build()
        // The SDK renders first. The same mediaView and ctaView ids are then looked up again, this
        // time as MediaView and CtaView, and bound to the NativeAd.
        sdkRenderer.render(adnViewBinder, BuzzImageLoader(sdkAdView.context))

        val nativeAdViewBinder = NativeAdViewBinder.Builder(sdkAdView, sdkAdView.findViewById<MediaView>(R.id.mediaView))
            .ctaView(sdkAdView.findViewById<CtaView>(R.id.ctaView))
            .build()
        nativeAdViewBinder.bind(nativeAd)
    }
}
