/*
 * Uses the same filter lookup as the feed-list fetch, but asks the view model's total-reward use
 * case for a reward, a nullable Int, limited to that filter's request data.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleSource

internal class FetchRewardFunction(
    private val filterIndex: Int,
    private val viewModel: BenefitHubFragmentViewModel,
) {

    operator fun invoke(feedRemoteConfig: FeedRemoteConfig): SingleSource<out Int?> {
        val filterName = feedRemoteConfig.getFilterNames(0)[filterIndex]
        val bucketRemoteConfig = feedRemoteConfig.getRequestData(0, filterName)
            ?: return Single.error(Exception(Native.a("00002cca1ac65ff3c5e036e4e402cb2f52ffc93128ff6bdedb9129a5b08be7f3e0168542")))
        // refresh is always false here. Only revenue types, categories and CPS categories are
        // taken from the request data; the other fields are ignored.
        return viewModel.remoteRetrieveTotalRewardUseCase.getReward(
            refresh = false,
            revenueTypes = bucketRemoteConfig.revenueTypes,
            categories = bucketRemoteConfig.categories,
            cpsCategories = bucketRemoteConfig.cpsCategories,
        )
    }
}
