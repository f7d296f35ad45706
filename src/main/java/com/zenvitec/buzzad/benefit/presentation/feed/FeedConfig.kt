package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.fab.DefaultOptInAndShowPopButtonHandler
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler
import com.zenvitec.buzzad.benefit.presentation.feed.header.DefaultFeedHeaderViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.reward.BaseRewardNotificationAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.reward.DefaultBaseRewardNotificationAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder

/**
 * The feed unit's settings. Each build*() makes a new part of the feed's screen; a null error view
 * holder leaves the feed its own retrying one.
 */
class FeedConfig private constructor(
    override val unitId: String,
    /** Null: articles of every category. */
    val articleCategories: List<ArticleCategory>?,
    private val profileBannerEnabled: Boolean,
    private val feedToolbarHolderClass: Class<out FeedToolbarHolder>,
    private val feedHeaderViewAdapterClass: Class<out FeedHeaderViewAdapter>,
) : UnitConfig {
    /** An action campaign's landing opens in the feed's bottom sheet; any other in the SDK's launcher. */
    override val launcher: Launcher
        get() = FeedBottomSheetAdLauncher(BuzzAdBenefitBase.getInstance().launcher, unitId)

    fun isProfileBannerEnabled(): Boolean = profileBannerEnabled

    fun buildFeedErrorViewHolder(): FeedErrorViewHolder? = null

    fun buildFeedToolbarHolder(): FeedToolbarHolder = feedToolbarHolderClass.newInstance()

    fun buildAdsAdapter(): AdsAdapter<AdsAdapter.NativeAdViewHolder> = AdsAdapter()

    fun buildCpsAdsAdapter(): AdsAdapter<AdsAdapter.NativeAdViewHolder> = AdsAdapter()

    fun buildArticlesAdapter(): ArticlesAdapter<*> = ArticlesAdapter<ArticlesAdapter.ArticleViewHolder>()

    fun buildHeaderViewAdapter(): FeedHeaderViewAdapter? = feedHeaderViewAdapterClass.newInstance()

    fun buildOptInAndShowPopButtonHandler(): OptInAndShowPopButtonHandler? = DefaultOptInAndShowPopButtonHandler()

    fun buildBaseRewardNotificationAdapter(): BaseRewardNotificationAdapter = DefaultBaseRewardNotificationAdapter()

    /** The benefit hub's ad rows; null takes the hub's default. */
    fun buildBenefitHubAdViewAdapter(): BenefitHubAdViewAdapter? = null

    /** The toolbar and header default to the feed's own; the pop names its own classes. */
    class Builder(private val unitId: String) {
        private var feedToolbarHolderClass: Class<out FeedToolbarHolder> = DefaultFeedToolbarHolder::class.java
        private var feedHeaderViewAdapterClass: Class<out FeedHeaderViewAdapter> = DefaultFeedHeaderViewAdapter::class.java

        fun feedToolbarHolderClass(feedToolbarHolderClass: Class<out FeedToolbarHolder>) =
            apply { this.feedToolbarHolderClass = feedToolbarHolderClass }

        fun feedHeaderViewAdapterClass(feedHeaderViewAdapterClass: Class<out FeedHeaderViewAdapter>) =
            apply { this.feedHeaderViewAdapterClass = feedHeaderViewAdapterClass }

        fun build() = FeedConfig(unitId, null, false, feedToolbarHolderClass, feedHeaderViewAdapterClass)
    }
}
