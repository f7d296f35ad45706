/*
 * Turns one page's ads and articles into rows. blend walks the ads once, mapping each through
 * toItem, and draws articles from a single iterator, so each article appears at most once. toItem
 * chooses the row kind from the creative's type, the ad network and the CPS flag.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.blender

import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeHtml
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * Ads in the server's order with an article after every [ADS_PER_ARTICLE] ads; the articles left
 * over follow the last ad. Each ad becomes the row of its kind.
 */
class DefaultBlender(private val benefitSettings: BenefitSettings) : Blender {
    override fun blend(unitId: String, ads: List<Ad>, articles: List<NativeArticle>): List<FeedListItem> {
        // Sized for every ad and article, since each one becomes exactly one row.
        val items = ArrayList<FeedListItem>(ads.size + articles.size)
        val articleIterator = articles.iterator()
        ads.forEachIndexed { index, ad ->
            items.add(toItem(unitId, ad))
            // With 7 ads and 4 articles, articles go after the third and sixth ads (indexes 2 and
            // 5). The seventh ad gets none, and the last two articles are appended afterwards.
            if ((index + 1) % ADS_PER_ARTICLE == 0 && articleIterator.hasNext()) {
                items.add(FeedListItem.Article(articleIterator.next()))
            }
        }
        // Drains whatever the loop left, including every article when there are fewer than three
        // ads.
        articleIterator.forEach { items.add(FeedListItem.Article(it)) }
        return items
    }

    private fun toItem(unitId: String, ad: Ad): FeedListItem {
        val creative = ad.creative
        return when {
            // The checks run in order: HTML first, then SDK creatives split by network, where
            // ADFIT becomes SdkAd and any other network becomes SdkBanner. The CPS flag is
            // consulted only for the remaining ads.
            creative is CreativeHtml -> FeedListItem.HtmlAd(ad)
            creative is CreativeSdk && creative.adnAdLoadData.network == AdnAdLoadData.AdnNetwork.ADFIT ->
                FeedListItem.SdkAd(NativeAd(unitId, ad))
            creative is CreativeSdk -> FeedListItem.SdkBanner(NativeAd(unitId, ad))
            ad.isCps -> FeedListItem.CpsAd(NativeAd(unitId, ad))
            else -> FeedListItem.Ad(NativeAd(unitId, ad))
        }
    }

    companion object {
        const val ADS_PER_ARTICLE = 3
    }
}
