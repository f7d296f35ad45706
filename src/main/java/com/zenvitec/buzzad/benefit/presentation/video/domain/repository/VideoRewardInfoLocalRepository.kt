package com.zenvitec.buzzad.benefit.presentation.video.domain.repository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps a campaign's video reward info, so a replay posts back without a new click.
 */
interface VideoRewardInfoLocalRepository<T> {
    /** Fails with CachedVideoRewardInfoNotExistException while nothing is kept for the campaign. */
    fun load(campaignId: Int): Single<T>

    fun save(campaignId: Int, rewardInfo: T): Completable
}
