/*
 * Fetches ads and, optionally, native articles for the configured unit and merges them into one
 * list of feed items. load wraps the work in a Single. Inside it, an ads request and an optional
 * article request are fired together, and each callback records its result or error in shared
 * local variables before calling emitResult. emitResult stays silent until every required response
 * has arrived, then either fails the Single with the ad error or emits the blender's merged list.
 * reset swaps in fresh loaders, so later loads run on new loader instances.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleLoader
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.blender.Blender
import com.zenvitec.buzzad.benefit.presentation.feed.blender.DefaultBlender
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.goggles.Native
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Ad, Article 데이터를 관련 sdk 에서 받아와 주는 data source
 */
class RemoteFeedItemDataSource(private val config: FeedConfig,
                               private val blender: Blender,
                               private var adsLoader: AdsLoader,
                               private var articleLoader: NativeArticleLoader) : FeedItemDataSource {

    /**
     * Read once from config at construction, so reset builds its new loaders for this same unit.
     */
    private val unitId: String = config.unitId

    /**
     * Convenience constructor that builds the blender from the unit's benefit settings and creates
     * both loaders bound to the config's unit id.
     */
    constructor(feedConfig: FeedConfig, unitManager: UnitManager)
            : this(feedConfig, DefaultBlender(unitManager.getBenefitSettings(feedConfig.unitId)), AdsLoader(feedConfig.unitId), NativeArticleLoader(feedConfig.unitId))

    /**
     * Only refresh, revenue types, categories, CPS categories, the article flag and the request
     * target are passed on; the remaining arguments do not reach the loaders here.
     */
    override fun load(refresh: Boolean, revenueTypes: Array<String>?, categories: Array<String>?, cpsCategories: Array<String>?, loadArticles: Boolean, requestTarget: RequestTarget, adnetworkCampaignTypes: Array<AdnetworkCampaignType>, forceRevenueType: Array<String>?): Single<List<FeedListItem>> {
        return loadAdsAndArticles(refresh, revenueTypes, categories, cpsCategories, loadArticles, requestTarget)
    }

    override fun save(feedListItems: List<FeedListItem>) {
        // This source only reads, so saving always throws.
        throw IllegalAccessException(Native.a("00002fe313c91386378db0ecef6e61d690d7fb9a984003954cfc467e5e4a056672dcfb8bfbec7f72c0a352e77424782ef17400d6"))
    }

    override fun reset() {
        // Replacing the loaders affects only loads started after this call, because earlier loads
        // were issued on the previous instances.
        adsLoader = AdsLoader(unitId)
        articleLoader = NativeArticleLoader(unitId)
    }

    private fun loadAdsAndArticles(refresh: Boolean, revenueTypes: Array<String>?, categories: Array<String>?, cpsCategories: Array<String>?,
                                    loadArticles: Boolean, requestTarget: RequestTarget): Single<List<FeedListItem>> {
        // Nothing is requested until the Single is subscribed, and each subscription issues new
        // requests.
        return Single.create { emitter ->
            loadAdsWithArticle(refresh, revenueTypes, categories, cpsCategories, requestTarget, loadArticles, emitter)
        }
    }

    private fun loadAdsWithArticle(refresh: Boolean,
                                   revenueTypes: Array<String>?,
                                   categories: Array<String>?,
                                   cpsCategories: Array<String>?,
                                   requestTarget: RequestTarget,
                                   loadArticles: Boolean,
                                   emitter: SingleEmitter<List<FeedListItem>>) {
        // These four variables are shared by all callbacks of one load, and together they tell
        // emitResult which responses are still pending.
        var loadedAds: List<Ad>? = null
        var loadedArticles: List<NativeArticle>? = null
        var adError: AdError? = null
        var articleError: AdError? = null

        val adsLoadedListener = object : AdsLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(ads: Collection<Ad>) {
                // An empty ad list is turned into an EMPTY_RESPONSE error, so loadedAds is never
                // set to an empty list.
                if (ads.isEmpty()) {
                    onError(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                    return
                }

                loadedAds = ads.toList()
                emitResult(emitter, loadedAds, loadedArticles, adError, articleError, loadArticles, blender)
            }

            override fun onError(error: AdError) {
                adError = error
                emitResult(emitter, loadedAds, loadedArticles, adError, articleError, loadArticles, blender)
            }

        }

        // count(null) leaves the ad count unset, and the supported ad types come from the feed
        // config.
        val requestConfig = AdRequestConfig.Builder().count(null).supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(config))
                .refresh(refresh).revenueTypes(revenueTypes).categories(categories).cpsCategories(cpsCategories).build()
        adsLoader.load(adsLoadedListener, requestConfig, requestTarget)

        // When articles are not wanted, no article request is made and emitResult ignores the
        // article state.
        if (loadArticles) {
            val onArticlesLoadedListener = object : NativeArticleLoader.OnArticlesLoadedListener {
                override fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>) {
                    loadedArticles = nativeArticles.toList()
                    emitResult(emitter, loadedAds, loadedArticles, adError, articleError, loadArticles, blender)
                }

                override fun onLoadError(error: AdError) {
                    articleError = error
                    emitResult(emitter, loadedAds, loadedArticles, adError, articleError, loadArticles, blender)
                }
            }

            // Requests articles with the literal 30, the config's article categories and the same
            // refresh flag as the ads.
            articleLoader.loadArticles(onArticlesLoadedListener, 30, config.articleCategories, refresh)
        }
    }

    private fun emitResult(emitter: SingleEmitter<List<FeedListItem>>,
                           loadedAds: List<Ad>?,
                           loadedArticles: List<NativeArticle>?,
                           adError: AdError?,
                           articleError: AdError?,
                           loadArticles: Boolean,
                           blender: Blender) {
        // Waits for the article side first: with loadArticles true, having neither a list nor an
        // error means that request is still in flight.
        if (loadArticles && loadedArticles == null && articleError == null) {
            // Article 이 필요한데 아직 응답이 오지 않음
            return
        }

        // A missing ad list and a missing ad error together mean the ads request has not answered
        // yet, even if the articles are already here.
        if (loadedAds == null && adError == null) {
            // Ad 가 필요한데 아직 응답이 오지 않음
            return
        }

        // Fails only when ads failed and articles cannot carry the result. If ads fail and
        // articles load, the result is a success with an empty ad list plus the articles. If ads
        // and articles both fail, the result is an error carrying the ad error, and the article
        // error is dropped. If ads fail with loadArticles false, the result is an error.
        if (adError != null
                && (!loadArticles || articleError != null)) {
            emitter.tryOnError(adError)
        } else {
            // If articles fail while ads succeed, the blend gets an empty article list and still
            // emits success.
            emitter.onSuccess(blender.blend(config.unitId, loadedAds.orEmpty(), loadedArticles.orEmpty()))
        }
    }

    companion object
}
