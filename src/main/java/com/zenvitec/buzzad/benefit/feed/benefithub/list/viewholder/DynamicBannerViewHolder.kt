/*
 * Loads a dynamically sized banner ad into a list row each time the row is bound, using the
 * placement id held by the view model. bind builds a new BuzzBannerAdLoader, stores it in adLoader
 * and requests an ad. The loader's listener logs clicks and failures, and on load it swaps the
 * returned view into the container. unbind does nothing, so the loader from an earlier bind is
 * dropped only when the next bind replaces the field.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerAdLoader
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

class DynamicBannerViewHolder(
    private val dynamicBannerBinding: ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding,
    private val viewModel: BenefitHubFragmentViewModel,
) : BenefitHubListViewHolder(dynamicBannerBinding.root) {

    private var adLoader: BuzzBannerAdLoader? = null

    override fun bind(item: FeedListItem, position: Int) {
        val dynamicBannerPlacementId = viewModel.feedDynamicBannerPlacementId.value
        // With a null or empty placement id, no loader is built and the container keeps whatever
        // view it held before.
        if (dynamicBannerPlacementId.isNullOrEmpty()) return
        val context = dynamicBannerBinding.root.context

        adLoader = BuzzBannerAdLoader(
            context = context,
            placementId = dynamicBannerPlacementId,
            bannerSize = BuzzBanner.BannerSize.DYNAMIC,
            adListener = object : BuzzBannerAdLoader.BuzzBannerAdLoaderListener {
                override fun onClicked() {
                    BuzzLog.d(
                        Native.a("00002dc46c268e25c5894ed6ab134a46025e0fc0916cbf288f74dd10595b41485c79d248"),
                        Native.a("00002dc542147fc81d9d52d0bcbbe54e652e9f8a")
                    )
                }

                override fun onFailed(error: AdError) {
                    BuzzLog.d(
                        Native.a("00002dc46c268e25c5894ed6ab134a46025e0fc0916cbf288f74dd10595b41485c79d248"),
                        Native.a("00002dc6955e6c0fd912e9591dcfef192c35588d") + error
                    )
                }

                override fun onLoaded(adView: View, bannerSize: BuzzBanner.BannerSize) {
                    BuzzLog.d(
                        Native.a("00002dc46c268e25c5894ed6ab134a46025e0fc0916cbf288f74dd10595b41485c79d248"),
                        Native.a("00002dc81f8e18c640a167f11cf20655e09535e8")
                    )
                    // Clearing the container first keeps at most one banner view in it when a
                    // recycled row loads again.
                    dynamicBannerBinding.feedDynamicBannerContainer.removeAllViews()
                    dynamicBannerBinding.feedDynamicBannerContainer.addView(adView)
                }
            }
        )
        // adLoader was assigned just above, so this call always sends the request.
        adLoader?.requestAd()
    }

    override fun unbind() {
    }

    companion object
}
