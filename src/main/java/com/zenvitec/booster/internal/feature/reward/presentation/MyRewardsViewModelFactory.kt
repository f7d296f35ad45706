/*
 * Gives the ViewModel provider a MyRewardsViewModel wired with the config and rewards use cases
 * and the @Named("userId") id.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards
import javax.inject.Inject
import javax.inject.Named

internal class MyRewardsViewModelFactory @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val fetchMyRewards: FetchMyRewards,
    @Named("userId") private val userId: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read: every call returns a new MyRewardsViewModel, cast unchecked to the
     * requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MyRewardsViewModel(fetchBuzzBoosterConfig, fetchMyRewards, userId) as T
}
