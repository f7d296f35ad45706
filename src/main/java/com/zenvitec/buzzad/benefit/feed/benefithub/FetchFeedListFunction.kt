/*
 * Maps a FeedRemoteConfig to a feed-list request for one filter. It picks the filter name at
 * filterIndex from the names for index 0, looks up that filter's request data, and forwards its
 * fields to the loader obtained from the view model's loader manager.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleSource

internal class FetchFeedListFunction(
    private val filterIndex: Int,
    private val viewModel: BenefitHubFragmentViewModel,
    private val isInitialLoad: Boolean,
) {

    operator fun invoke(feedRemoteConfig: FeedRemoteConfig): SingleSource<out List<FeedListItem>> {
        // filterIndex must fall inside the filter names. An out-of-range index throws an index
        // exception here rather than returning an error Single.
        val filterName = feedRemoteConfig.getFilterNames(0)[filterIndex]
        // Missing request data for the filter yields an error Single, and no fetch is made.
        val bucketRemoteConfig = feedRemoteConfig.getRequestData(0, filterName)
            ?: return Single.error(Exception(Native.a("00002cca1ac65ff3c5e036e4e402cb2f52ffc93128ff6bdedb9129a5b08be7f3e0168542")))
        // isInitialLoad is passed through as isInitial, so the same function serves first loads
        // and later reloads.
        return viewModel.feedItemLoaderManager
            .getFeedListItemLoader(viewModel.feedConfig)
            .fetch(
                isInitial = isInitialLoad,
                revenueTypes = bucketRemoteConfig.revenueTypes,
                categories = bucketRemoteConfig.categories,
                cpsCategories = bucketRemoteConfig.cpsCategories,
                shouldLoadArticle = bucketRemoteConfig.shouldLoadArticle,
                requestTarget = bucketRemoteConfig.requestTarget,
                adnetworkCampaignTypes = bucketRemoteConfig.adnetworkCampaignTypes,
                isForceRevenueTypes = bucketRemoteConfig.forceRevenueTypes,
            )
    }
}
