/*
 * Sums the available reward of the native ad items in the cached feed and publishes the total
 * through a BehaviorSubject. invoke loads the cache synchronously and returns the newest total.
 * notifyDataChanged recomputes the total without blocking. clear resets it to zero. All three
 * write to the same subject, so whichever finishes last sets the value that subscribers see.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedLoadRequest
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedItemRepository
import com.zenvitec.lib.BuzzLog
import com.goggles.Native
import io.reactivex.subjects.BehaviorSubject

class TotalRewardUseCase(
    private val feedItemRepositoryLoader: FeedItemRepositoryLoader,
) {
    interface FeedItemRepositoryLoader {
        fun loadRepository(): FeedItemRepository
    }

    /**
     * Holds no value until the first onNext. Until then value is null, which invoke reports as 0.
     */
    val totalReward: BehaviorSubject<Int> = BehaviorSubject.create()

    companion object

    /**
     * Only NativeAdHolder items count. Ad rewards of 10 and 5 plus one other item give 15, and an
     * empty list gives 0.
     */
    private fun List<FeedListItem>.sumAvailableReward() = fold(0) { availableReward, feedListItem ->
        availableReward + (if (feedListItem is FeedListItem.NativeAdHolder) feedListItem.nativeAd.availableReward else 0)
    }

    fun clear() {
        totalReward.onNext(0)
    }

    operator fun invoke(): Int =
        try {
            // blockingGet holds the calling thread until the cache load emits. It uses the same
            // request as notifyDataChanged.
            feedItemRepositoryLoader.loadRepository().loadCache(FeedLoadRequest(false, null, null, null, false))
                .blockingGet()
                .sumAvailableReward()
                .let { sum ->
                    totalReward.onNext(sum)
                }
            totalReward.value ?: 0
        } catch (e: Throwable) {
            BuzzLog.d(
                Native.a("00004b5ed87588d08cf4d6cecd3705e43e0e10aaa63e9c47de23f9cf21b4d18cabff3774"),
                Native.a("00004b5f6ed4c9803263f35d05a965c076f221f52d766a0762b7f2182b20b117f11bdd0181c6694eed19efc3ee1ac2d4d2e8c239"),
            )
            // On any failure it logs and returns the last published total, or 0 if there is none.
            // The subject is left unchanged.
            totalReward.value ?: 0
        }

    fun notifyDataChanged() {
        // The result arrives asynchronously. A failed load is only logged, so the previous total
        // stays in place.
        feedItemRepositoryLoader.loadRepository().loadCache(FeedLoadRequest(false, null, null, null, false))
            .subscribe(
                { list -> totalReward.onNext(list.sumAvailableReward()) },
                {
                    BuzzLog.d(
                        Native.a("00004b5ed87588d08cf4d6cecd3705e43e0e10aaa63e9c47de23f9cf21b4d18cabff3774"),
                        Native.a("00004b5f6ed4c9803263f35d05a965c076f221f52d766a0762b7f2182b20b117f11bdd0181c6694eed19efc3ee1ac2d4d2e8c239"),
                    )
                },
            )
    }
}
