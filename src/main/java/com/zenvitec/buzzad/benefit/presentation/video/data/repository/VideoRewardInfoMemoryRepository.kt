/*
 * Caches video reward info per campaign id in this instance's map, behind Rx Single and
 * Completable.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.repository

import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps video reward info in memory for as long as the process runs.
 */
class VideoRewardInfoMemoryRepository<T : Any> : VideoRewardInfoLocalRepository<T> {
    private val rewardInfos = ConcurrentHashMap<Int, T>()

    /**
     * defer reads the map at subscription rather than at call time, so a save completed before
     * subscribing is seen.
     */
    override fun load(campaignId: Int): Single<T> = Single.defer {
        rewardInfos[campaignId]?.let { Single.just(it) } ?: Single.error(CachedVideoRewardInfoNotExistException(campaignId))
    }

    /**
     * Nothing is stored until the Completable is subscribed. A later save for the same campaign
     * replaces the earlier one.
     */
    override fun save(campaignId: Int, rewardInfo: T): Completable = Completable.fromAction { rewardInfos[campaignId] = rewardInfo }
}
