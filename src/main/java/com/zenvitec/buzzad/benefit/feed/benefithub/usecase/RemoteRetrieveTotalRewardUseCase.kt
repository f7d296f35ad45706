/*
 * Supplies the feed unit's total reward, returning the held value when it is above zero and
 * otherwise asking AdsLoader to compute it from a request for TARGET_FILL ads with the given
 * filters. getReward never stores what it loads; callers hand it back through cacheReward, and
 * reset clears it.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.usecase

import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import io.reactivex.Single
import javax.inject.Inject

class RemoteRetrieveTotalRewardUseCase @Inject constructor(
    val feedConfig: FeedConfig
) {
    companion object {
        const val TARGET_FILL = 200
    }

    var totalReward: Int = 0

    fun cacheReward(totalReward: Int) {
        this.totalReward = totalReward
    }

    fun getReward(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
    ): Single<Int> {
        // Zero or a negative value counts as no cache, so a real total of zero triggers a fresh
        // load on every call.
        return if (totalReward > 0) {
            Single.just(totalReward)
        } else {
            val config = AdRequestConfig.Builder()
                .count(TARGET_FILL)
                .supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(feedConfig))
                .refresh(refresh)
                .revenueTypes(revenueTypes)
                .categories(categories)
                .cpsCategories(cpsCategories)
                .build()
            AdsLoader(feedConfig.unitId).loadTotalReward(config)
        }
    }

    fun reset() {
        totalReward = 0
    }
}
