/*
 * Converts the Gson-parsed feed remote configuration into domain value objects, covering the
 * top-level request data, the filters and the tabs. transform is the only public entry point, and
 * it turns a missing auto-loading flag into true. Every request data block, whether top-level, per
 * filter or per tab, goes through mapRequestData. That function combines ad, article and
 * rewarded-content sub-configs with a resolved request target, so filters nested inside tabs are
 * mapped the same way as top-level ones. The class keeps no state, so its calls need no particular
 * order.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.mapper

import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedFilterConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestContentConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedTabConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedAdQueryParamsConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestAdConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestArticleConfig
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestRewardedContentConfig
import javax.inject.Inject

internal class FeedRemoteConfigMapper @Inject constructor() {
    companion object {
        const val DEFAULT_AUTOLOADING_ENABLED = true
    }

    /**
     * Always returns a config even for a null dto; the three query lists then stay null rather
     * than becoming empty.
     */
    private fun mapAdConfig(dto: com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestAdConfig?): FeedRequestAdConfig {
        return FeedRequestAdConfig(
            FeedAdQueryParamsConfig(
                dto?.queryParams?.revenueTypes,
                dto?.queryParams?.categories,
                dto?.queryParams?.cpsCategories
            )
        )
    }

    /**
     * A missing dto or a missing enabled flag both turn article loading off.
     */
    private fun mapContentConfig(dto: FeedRequestContentConfig?): FeedRequestArticleConfig {
        return FeedRequestArticleConfig(
            dto?.enabled ?: false
        )
    }

    /**
     * Each campaign type value is converted with toInt and then resolved through
     * AdnetworkCampaignType.from; a missing list stays null.
     */
    private fun mapRewardedContentConfig(dto: com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestRewardedContentConfig?): FeedRequestRewardedContentConfig {
        return FeedRequestRewardedContentConfig(
            dto?.adnetworkCampaignTypes?.map { AdnetworkCampaignType.from(it.toInt()) },
            dto?.forceRevenueTypes
        )
    }

    private fun mapRequestData(dto: com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRequestData?): FeedRequestData? {
        // Unlike the sub-config mappers, a null dto yields null here instead of a config of
        // defaults; an absent requestTarget falls back to the V3_ADS path, so RequestTarget.map
        // always receives a path string.
        return dto?.let {
            FeedRequestData(
                mapAdConfig(it.adConfig),
                mapContentConfig(it.contentConfig),
                mapRewardedContentConfig(it.rewardedContentConfig),
                RequestTarget.map(it.requestTarget ?: RequestTarget.V3_ADS.path)
            )
        }
    }

    private fun mapFilterConfigs(dto: List<FeedFilterConfig>?): List<com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedFilterConfig>? {
        // Filter names pass through unchanged; each filter's data goes through the same request
        // mapping as the top level.
        return dto?.map { com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedFilterConfig(it.name, mapRequestData(it.data)) }
    }

    private fun mapTabConfigs(dto: List<FeedTabConfig>?): List<com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedTabConfig>? {
        // Tabs reuse mapFilterConfigs, so a tab's own filter list is mapped exactly like the
        // top-level filters.
        return dto?.map { com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedTabConfig(it.name, mapRequestData(it.data), mapFilterConfigs(it.filters)) }
    }

    fun transform(dto: com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig): FeedRemoteConfig {
        return FeedRemoteConfig(
            dto.autoLoadingEnabled ?: DEFAULT_AUTOLOADING_ENABLED,
            mapRequestData(dto.data),
            mapFilterConfigs(dto.filters),
            mapTabConfigs(dto.tabs)
        )
    }
}
