/*
 * Narrows a feed list in stages: it removes articles when they are not wanted, keeps items whose
 * adnetwork campaign type is allowed, and then applies revenue-type and CPS-category rules. Each
 * stage filters the previous stage's output. An ad whose revenue type is listed in
 * forceRevenueTypes passes every stage after article removal.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.service.filter

import com.zenvitec.buzzad.benefit.core.ad.AdRevenueType
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal class FeedItemMainFilter(
    private val revenueTypes: Array<String>?,
    private val cpsCategories: Array<String>?,
    private val loadArticles: Boolean,
    private val adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
    private val forceRevenueTypes: Array<String>?,
) : FeedItemFilter {
    /**
     * True only for ad holders whose revenue type appears in a non-empty forceRevenueTypes, so a
     * null or empty array forces nothing.
     */
    private fun FeedListItem.isForceRevenueType() = !forceRevenueTypes.isNullOrEmpty() && this is FeedListItem.AdHolder && forceRevenueTypes.contains(ad.revenueType)

    override fun filter(list: List<FeedListItem>): List<FeedListItem> {
        BuzzLog.d(
            Native.a("00003012de39dd3a052ce0f39bd75a6988a6fda2"),
            Native.a("000030100fa5d228cdacf2993700d2de6c074610c105bb1199e24de458d89f15d00dac42d4100ec9ab26e0f1cf1eebed4af1e8fe") + forceRevenueTypes?.contentToString(),
        )
        var newList = list
        if (!loadArticles) {
            newList = newList.filter { it !is FeedListItem.Article }
        }
        // Filter adnetwork types
        newList =
            newList.filter {
                // Non-ad items count as ZENVITEC_AD, so they survive only if that type is allowed.
                val type: AdnetworkCampaignType = if (it is FeedListItem.AdHolder) it.ad.adnetworkCampaignType else AdnetworkCampaignType.ZENVITEC_AD

                adnetworkCampaignTypes.contains(type) || it.isForceRevenueType()
            }

        // The copy is mutable so EXCPS and CPS can be removed below without touching the caller's
        // array, and null means no revenue restriction.
        val targetRevenueTypes = revenueTypes?.toMutableSet() ?: mutableSetOf()
        // Filter CPS-related types
        // CPS ad should be shown both when "EXCPS" and "CPS" are set.
        // If only "EXCPS" is set, then CPS ad should not be shown.
        val isCpsRevenueTypeAvailable = targetRevenueTypes.isEmpty() || targetRevenueTypes.contains(AdRevenueType.CPS.value)

        // Filter revenue types
        if (targetRevenueTypes.isNotEmpty()) {
            // Filter EXCPS
            if (targetRevenueTypes.contains(AdRevenueType.EXCPS.value)) {
                // With {EXCPS} alone, CPS ads are removed unless forced, while {EXCPS, CPS} keeps
                // them.
                if (!isCpsRevenueTypeAvailable) {
                    newList =
                        newList.filter {
                            !(it is FeedListItem.CpsAd && !it.isForceRevenueType())
                        }
                }
                // Removing both keeps them out of the next check; for example, {EXCPS, CPS} leaves
                // nothing and skips that check, while {EXCPS, X} still limits ads to X.
                targetRevenueTypes.remove(AdRevenueType.EXCPS.value)
                targetRevenueTypes.remove(AdRevenueType.CPS.value)
            }

            // Filter other revenue types
            if (targetRevenueTypes.isNotEmpty()) {
                newList =
                    newList.filter {
                        // Non-ad items are always kept, and an ad stays if its revenue type is in
                        // the set or it is forced.
                        !(it is FeedListItem.AdHolder && !targetRevenueTypes.contains(it.ad.revenueType) && !it.isForceRevenueType())
                    }
            }
        }

        // Filter ads by CPS Category
        if (isCpsRevenueTypeAvailable && !cpsCategories.isNullOrEmpty()) {
            // A CPS ad with no product or category is dropped unless forced.
            newList =
                newList.filter {
                    if (it is FeedListItem.CpsAd) {
                        (cpsCategories.contains(it.ad.product?.category) || it.isForceRevenueType())
                    } else {
                        true
                    }
                }
        }

        return newList
    }
}
