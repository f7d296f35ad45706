package com.zenvitec.buzzad.benefit

import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * The base reward each feed unit still offers the current user, fetched once and kept until [clear].
 */
class BaseRewardManager(
    private val baseRewardUseCase: BaseRewardUseCase,
    private val sessionRepository: BuzzAdSessionRepository,
) {
    interface BaseRewardListener {
        fun onBaseRewardLoaded(baseReward: Int)
    }

    private val baseRewards = ConcurrentHashMap<String, Int>()

    fun clear() {
        baseRewards.clear()
    }

    /** Without a user, or when the fetch fails, the listener hears 0 (the failure is not kept). */
    fun getAvailableFeedBaseReward(unitId: String, listener: BaseRewardListener) {
        baseRewards[unitId]?.let {
            listener.onBaseRewardLoaded(it)
            return
        }
        val userProfile = sessionRepository.userProfile
        if (userProfile?.userId == null || userProfile.adId == null) {
            listener.onBaseRewardLoaded(0)
            return
        }
        baseRewardUseCase.fetchFeedBaseReward(userProfile.userId, userProfile.adId, userProfile.userDeviceId, unitId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                baseRewards[unitId] = it.amount
                listener.onBaseRewardLoaded(it.amount)
            }, {
                listener.onBaseRewardLoaded(0)
            })
    }
}
