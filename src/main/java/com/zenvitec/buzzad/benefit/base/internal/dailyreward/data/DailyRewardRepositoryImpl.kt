/*
 * Implements the daily reward repository on top of a local and a remote data source. Reads try the
 * memory cache first, then a same-day disk cache, and only then the network. Both network calls
 * write the result to disk when its entry point reports attendance, so later reads that day skip
 * the network. The memory cache is only read here, never written. The do-not-show-today timestamp
 * passes straight through to the local source.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.CachedDailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

import io.reactivex.Single

class DailyRewardRepositoryImpl(
    private val localDataSource: LocalDailyRewardDataSource,
    private val remoteDataSource: RemoteDailyRewardDataSource
) : DailyRewardRepository {

    override var doNotShowTodayCheckedTimestamp: Long
        get() = localDataSource.doNotShowTodayCheckedTimestamp
        set(value) { localDataSource.doNotShowTodayCheckedTimestamp = value }

    /**
     * False when nothing is cached, when the file cannot be parsed, or when the cached entry is
     * from another day or time zone.
     */
    override fun hasDailyRewardCache(): Boolean = localDataSource.getDiskCachedDailyReward()?.isValid ?: false

    override fun fetchDailyReward(): Single<DailyReward> {
        return remoteDataSource.fetchDailyReward()
            .flatMap { dailyReward ->
                if (dailyReward.entryPoint.isAttended) {
                    val cachedDailyReward = CachedDailyReward(dailyReward)
                    localDataSource.setDiskCachedDailyReward(cachedDailyReward)
                }
                Single.just(dailyReward)
            }
    }

    override fun getDailyReward(): Single<DailyReward> {
        localDataSource.getMemoryCachedDailyReward()?.let {
            return Single.just(it)
        }

        localDataSource.getDiskCachedDailyReward()?.let { cachedDailyReward ->
            if (cachedDailyReward.isValid) {
                return Single.just(cachedDailyReward.dailyReward)
            }
        }

        return fetchDailyReward()
    }

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        return remoteDataSource.requestDailyRewardAttendance(rewardPath)
            .flatMap { dailyReward ->
                if (dailyReward.entryPoint.isAttended) {
                    val cachedDailyReward = CachedDailyReward(dailyReward)
                    localDataSource.setDiskCachedDailyReward(cachedDailyReward)
                }
                Single.just(dailyReward)
            }
    }
}
