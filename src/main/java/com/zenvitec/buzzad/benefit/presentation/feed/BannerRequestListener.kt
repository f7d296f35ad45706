/*
 * Relays the outcome of a banner request for one feed item; only failures reach the manager's view
 * model, tagged with that item.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.presentation.feed.ad.SdkBannerAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

class BannerRequestListener(private val manager: FeedAdapterManager, private val listItem: FeedListItem): SdkBannerAdsAdapter.SdkBannerRequestListener {
    override fun onSuccess() {
    }

    override fun onError() {
        manager.viewModel.onBannerError(listItem)
    }
}
