package com.zenvitec.buzzad.benefit.presentation.feed.domain.model

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/**
 * One row of the feed list. Its view type is the ordinal of [ViewType], which the list adapter
 * creates its rows by.
 */
sealed class FeedListItem(private val type: ViewType) {
    enum class ViewType {
        AD,
        CPS_AD,
        REWARDED_CONTENT,
        SDK_AD,
        SDK_BANNER,
        HTML_AD,
        ARTICLE,
        FEED_DYNAMIC_BANNER,
        FILTER,
        PRIVACY_POLICY,
        ERROR_VIEW,
        FOOTER,
        SKELETON_VIEW,
    }

    val viewType: Int
        get() = type.ordinal

    /** A row that shows an ad. */
    sealed class AdHolder(type: ViewType) : FeedListItem(type) {
        abstract val ad: com.zenvitec.buzzad.benefit.core.models.Ad
    }

    /** An ad the SDK binds as a native ad; its subclasses are the kinds shown by other views. */
    open class NativeAdHolder internal constructor(val nativeAd: NativeAd, type: ViewType) : AdHolder(type) {
        override val ad: com.zenvitec.buzzad.benefit.core.models.Ad
            get() = nativeAd.ad
    }

    class Ad(nativeAd: NativeAd) : NativeAdHolder(nativeAd, ViewType.AD)

    class CpsAd(nativeAd: NativeAd) : NativeAdHolder(nativeAd, ViewType.CPS_AD)

    /** An ad network's native ad, drawn by the network SDK's renderer. */
    class SdkAd(nativeAd: NativeAd) : NativeAdHolder(nativeAd, ViewType.SDK_AD)

    /** An ad network's banner, loaded by the network SDK's banner provider. */
    class SdkBanner(nativeAd: NativeAd) : NativeAdHolder(nativeAd, ViewType.SDK_BANNER)

    class HtmlAd(override val ad: com.zenvitec.buzzad.benefit.core.models.Ad) : AdHolder(ViewType.HTML_AD)

    class Article(val nativeArticle: NativeArticle) : FeedListItem(ViewType.ARTICLE)

    object FeedDynamicBanner : FeedListItem(ViewType.FEED_DYNAMIC_BANNER)

    data class Filter(val filters: List<String>) : FeedListItem(ViewType.FILTER)

    object PrivacyPolicy : FeedListItem(ViewType.PRIVACY_POLICY)

    data class ErrorView(val adError: AdError) : FeedListItem(ViewType.ERROR_VIEW)
}
