package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.CachedDailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward

/**
 * The daily reward kept on this device: in memory, in a cache file, and the moment the user chose
 * "do not show today".
 */
interface LocalDailyRewardDataSource {
    var doNotShowTodayCheckedTimestamp: Long

    fun getMemoryCachedDailyReward(): DailyReward?

    fun setMemoryCachedDailyReward(dailyReward: DailyReward)

    fun getDiskCachedDailyReward(): CachedDailyReward?

    fun setDiskCachedDailyReward(cachedDailyReward: CachedDailyReward)
}
