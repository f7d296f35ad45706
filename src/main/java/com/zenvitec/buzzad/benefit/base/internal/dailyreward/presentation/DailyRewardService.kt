package com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.CachedDailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single
import java.util.TimeZone

/**
 * The screens' side of the daily reward: each reward that a call brings is published to
 * [dailyReward]; the check-in goes to the reward callback of the latest one.
 */
class DailyRewardService(private val repository: DailyRewardRepository) {
    private val latestDailyReward = MutableLiveData<DailyReward>()

    val dailyReward: LiveData<DailyReward>
        get() = latestDailyReward

    /** False on the day the user chose "do not show today". */
    val isCheckInAvailable: Boolean
        get() = !CachedDailyReward.Date.from(repository.doNotShowTodayCheckedTimestamp, TimeZone.getDefault())
            .isSameDay(CachedDailyReward.currentDate)

    /** True when no reward of today is cached any more. */
    val isCacheExpired: Boolean
        get() = !repository.hasDailyRewardCache()

    fun hasDailyRewardCache(): Boolean = repository.hasDailyRewardCache()

    fun fetchDailyReward(): Single<DailyReward> = repository.fetchDailyReward().doOnSuccess(::publish)

    fun getDailyReward(): Single<DailyReward> = repository.getDailyReward().doOnSuccess(::publish)

    fun requestAttendance(): Single<DailyReward> =
        (latestDailyReward.value?.let { Single.just(it) } ?: getDailyReward())
            .flatMap { repository.requestDailyRewardAttendance(it.entryPoint.rewardCallback) }
            .doOnSuccess(::publish)

    fun doNotShowTodayChecked(timestamp: Long) {
        repository.doNotShowTodayCheckedTimestamp = timestamp
    }

    private fun publish(dailyReward: DailyReward) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            latestDailyReward.value = dailyReward
        } else {
            latestDailyReward.postValue(dailyReward)
        }
    }
}
