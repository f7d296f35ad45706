/*
 * Reads cached feed items for one filter, using the same filter lookup as the network fetch. An
 * empty cache is turned into an EMPTY_RESPONSE AdError, the same error type that
 * EmptyResponseFallback converts into an empty list.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleSource

internal class LoadCacheFunction(
    private val filterIndex: Int,
    private val viewModel: BenefitHubFragmentViewModel,
) {

    operator fun invoke(feedRemoteConfig: FeedRemoteConfig): SingleSource<out List<FeedListItem>> {
        val filterName = feedRemoteConfig.getFilterNames(0)[filterIndex]
        val bucketRemoteConfig = feedRemoteConfig.getRequestData(0, filterName)
            ?: return Single.error(Exception(Native.a("00002cca1ac65ff3c5e036e4e402cb2f52ffc93128ff6bdedb9129a5b08be7f3e0168542")))
        // loadCache returns a plain list rather than a Single, and isInitial is fixed to false
        // whatever the caller's load type.
        val feedList = viewModel.feedItemLoaderManager
            .getFeedListItemLoader(viewModel.feedConfig)
            .loadCache(
                isInitial = false,
                revenueTypes = bucketRemoteConfig.revenueTypes,
                categories = bucketRemoteConfig.categories,
                cpsCategories = bucketRemoteConfig.cpsCategories,
                shouldLoadArticle = bucketRemoteConfig.shouldLoadArticle,
                requestTarget = bucketRemoteConfig.requestTarget,
                adnetworkCampaignTypes = bucketRemoteConfig.adnetworkCampaignTypes,
                isForceRevenueTypes = bucketRemoteConfig.forceRevenueTypes,
            )
        // For example, no cached items gives Single.error with EMPTY_RESPONSE, while three cached
        // items gives Single.just with those three items.
        return if (feedList.isEmpty()) {
            Single.error(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
        } else {
            Single.just(feedList)
        }
    }
}
