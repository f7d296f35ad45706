/*
 * Binds a native ad, taken from either an Ad or a CpsAd item, to an ad view rendered by
 * BenefitHubAdViewAdapter, and registers the holder as that ad's event listener. Before the
 * adapter binds, bind hands the view the view model's BI tracker and launcher. unbind detaches the
 * listener and lets the adapter destroy its view. Of the ad events, only a click is acted on: it
 * tells the view model that the user interacted with an ad.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.viewholder

import android.view.View
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.goggles.Native

class NativeAdViewHolder(
    private val adViewAdapter: BenefitHubAdViewAdapter,
    private val adView: View,
    private val viewModel: BenefitHubFragmentViewModel,
) : BenefitHubListViewHolder(adView), NativeAdEventListener {

    private var nativeAd: NativeAd? = null

    override fun bind(item: FeedListItem, position: Int) {
        nativeAd = when (item) {
            is FeedListItem.Ad -> item.nativeAd
            is FeedListItem.CpsAd -> item.nativeAd
            else -> throw IllegalArgumentException(Native.a("00002dccd4b1a06e228ae8a28cf93d920b39b097172412ea7346daaf9ec829bf119294544b19ee14dffca693847c0f968c59c8f3f26a00d314315e863c44afa63c11bb2b"))
        }
        nativeAd!!.apply {
            // Removing the listener before adding it keeps the holder registered only once when
            // the same ad is bound again.
            removeNativeAdEventListener(this@NativeAdViewHolder)
            addNativeAdEventListener(this@NativeAdViewHolder)
        }
        adViewAdapter.nativeAdView.setBiSessionProvider(viewModel.biEventTracker)
        adViewAdapter.nativeAdView.setLauncher(viewModel.getLauncher())
        adViewAdapter.onBindView(nativeAd!!)
    }

    override fun unbind() {
        nativeAd?.removeNativeAdEventListener(this@NativeAdViewHolder)
        adViewAdapter.onDestroyView()
    }

    override fun onClicked(nativeAd: NativeAd) {
        viewModel.setUserInteractedWithAd()
    }

    override fun onImpressed(nativeAd: NativeAd) {

    }

    override fun onParticipated(nativeAd: NativeAd) {

    }

    override fun onRewardRequested(nativeAd: NativeAd) {

    }

    override fun onRewarded(nativeAd: NativeAd, rewardResult: RewardResult) {

    }
}
