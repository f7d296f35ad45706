/*
 * Runs one load of a feed unit's first page and keeps the resulting rows, which the count, reward
 * and article getters read. preload resets the unit's shared loader, loads, and on the main thread
 * stores the rows before notifying the listener. Until a load succeeds, the getters see the empty
 * list and give 0 or null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Loads a feed unit's first page before the feed opens (the pop does, to decide whether to show
 * itself); the feed then starts from the rows kept.
 */
class FeedHandler @Inject constructor(
    private val feedConfig: FeedConfig,
    private val unitManager: UnitManager,
) {
    interface FeedPreloadListener {
        fun onPreloaded()

        fun onError(error: AdError)
    }

    private var items: List<FeedListItem> = emptyList()

    val adsSize: Int
        get() = items.count { it is FeedListItem.AdHolder }

    val articlesSize: Int
        get() = items.count { it is FeedListItem.Article }

    /**
     * Only native ad rows add their available reward and other rows add 0; for example, native ads
     * worth 10 and 5 plus an article give 15.
     */
    val totalReward: Int
        get() = items.sumOf { (it as? FeedListItem.NativeAdHolder)?.nativeAd?.availableReward ?: 0 }

    val firstNativeArticle: NativeArticle?
        get() = items.firstNotNullOfOrNull { (it as? FeedListItem.Article)?.nativeArticle }

    /** The listener hears on the main thread. */
    fun preload(listener: FeedPreloadListener) {
        // The loader is looked up through a manager obtained from the unit manager, and reset is
        // called on it before this load's request.
        val loader = FeedItemLoaderManager.getInstance(unitManager).getFeedListItemLoader(feedConfig)
        loader.reset()
        loader.load(FeedLoadRequest(true, null, null, null, true))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stored before onPreloaded so the listener can already read adsSize, articlesSize
                // and the other getters inside its callback.
                items = it
                listener.onPreloaded()
            }, {
                // A throwable that is not already an AdError is wrapped, so the listener's onError
                // always receives an AdError.
                listener.onError(it as? AdError ?: AdError(it))
            })
    }
}
