/*
 * Loads feed items from a remote source and hands each successful remote result to the cache
 * source, which loadCache can later read back. Both load paths forward every field of the
 * FeedLoadRequest to their data source in the same order. When BenefitSettings reports banners as
 * active, the list is passed through a BannerBlender using the configured first position and
 * ratio. reset clears both sources.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.presentation.feed.blender.BannerBlender
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedItemDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import io.reactivex.Single

internal class FeedItemRepositoryImpl(
    cacheFeedItemDataSource: FeedItemDataSource,
    remoteFeedItemDataSource: FeedItemDataSource,
    private val benefitSettings: BenefitSettings
) : FeedItemRepository {

    private val cacheDataSource = cacheFeedItemDataSource
    private val remoteDataSource = remoteFeedItemDataSource

    /**
     * A single blender built from the same settings is shared by fetchItems and loadCache.
     */
    private val bannerBlender =
        BannerBlender(
            benefitSettings
        )

    override fun fetchItems(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return remoteDataSource.load(
            feedLoadRequest.refresh,
            feedLoadRequest.revenueTypes,
            feedLoadRequest.categories,
            feedLoadRequest.cpsCategories,
            feedLoadRequest.loadArticles,
            feedLoadRequest.requestTarget,
            feedLoadRequest.adnetworkCampaignTypes,
            feedLoadRequest.forceRevenueTypes
        ).doOnSuccess {
            // The unblended remote list is what gets saved, so blending again in loadCache does
            // not stack new banners on top of earlier ones.
            cacheDataSource.save(it)
        }.flatMap {
            // Returning Single.just inside flatMap behaves like a plain map, so the blend runs
            // synchronously on the emitting thread.
            Single.just(
                if (benefitSettings.isBannerActive) {
                    bannerBlender(it, benefitSettings.bannerFirstPosition, benefitSettings.bannerRatio)
                } else {
                    it
                }
            )
        }
    }

    override fun loadCache(feedLoadRequest: FeedLoadRequest): Single<List<FeedListItem>> {
        return cacheDataSource.load(
            feedLoadRequest.refresh,
            feedLoadRequest.revenueTypes,
            feedLoadRequest.categories,
            feedLoadRequest.cpsCategories,
            feedLoadRequest.loadArticles,
            feedLoadRequest.requestTarget,
            feedLoadRequest.adnetworkCampaignTypes,
            feedLoadRequest.forceRevenueTypes
        ).flatMap {
            // The banner flag is read on every emission, so changing it affects the next load
            // without rebuilding the repository.
            Single.just(
                if (benefitSettings.isBannerActive) {
                    bannerBlender(it, benefitSettings.bannerFirstPosition, benefitSettings.bannerRatio)
                } else {
                    it
                }
            )
        }
    }

    override fun reset() {
        cacheDataSource.reset()
        remoteDataSource.reset()
    }
}
