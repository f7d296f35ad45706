/*
 * Makes the feed's dynamic banner rows; it has no items of its own and is driven by the feed's
 * list adapter. Each bind destroys the holder's earlier banner, clears and hides the container,
 * and then, when a placement is set, adds a new BuzzBannerView. That view's listener shows the
 * container on load and hides it on failure. Recycling destroys the banner and empties the
 * container.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedViewFeedDynamicBannerBinding
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.buzzbanner.BuzzBannerView
import com.zenvitec.buzzbanner.BuzzBannerViewListener

/**
 * The banner rows the feed puts among its ads: a banner of the remote config's placement, hidden
 * until it loads and while there is no placement.
 */
class DynamicBuzzBannerAdapter : RecyclerView.Adapter<DynamicBuzzBannerAdapter.ViewHolder>() {
    class ViewHolder(val binding: ZenvitecFeedViewFeedDynamicBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        internal var bannerView: BuzzBannerView? = null
    }

    private var placementId: String? = null

    fun setPlacementId(placementId: String?) {
        this.placementId = placementId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ZenvitecFeedViewFeedDynamicBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val container = holder.binding.feedDynamicBannerContainer
        // A local copy lets the null-or-empty check below smart-cast it, and keeps this bind on
        // one value even if setPlacementId is called during it.
        val placementId = placementId
        // A reused holder's old banner is destroyed and removed first, so a row never holds two
        // banners.
        holder.bannerView?.onDestroy()
        container.removeAllViews()
        // The row stays hidden until onLoaded, so a banner that is loading or has failed takes no
        // space.
        container.visibility = View.GONE
        // A null or empty placement leaves the row empty and gone.
        if (placementId.isNullOrEmpty()) return
        val bannerView = BuzzBannerView(container.context)
        holder.bannerView = bannerView
        container.addView(bannerView)
        bannerView.setBuzzBannerViewListener(object : BuzzBannerViewListener {
            // Clicks need no handling here.
            override fun onClicked() {}

            override fun onFailed(adError: AdError) {
                container.visibility = View.GONE
            }

            override fun onLoaded() {
                container.visibility = View.VISIBLE
            }
        })
        bannerView.setBuzzBannerConfig(
            BuzzBannerConfig.Builder().placementId(placementId).bannerSize(BuzzBanner.BannerSize.DYNAMIC).build()
        )
        // Called after the config is set, so the banner is resumed with its placement in place.
        bannerView.onResume()
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Destroying here as well as in bind means a row that leaves the screen keeps no live
        // banner.
        holder.bannerView?.onDestroy()
        holder.bannerView = null
        holder.binding.feedDynamicBannerContainer.removeAllViews()
    }
}
