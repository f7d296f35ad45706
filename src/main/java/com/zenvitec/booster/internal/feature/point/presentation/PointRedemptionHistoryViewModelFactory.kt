/*
 * Injected ViewModelProvider.Factory that passes the point use cases, the brand theme use case and
 * the @Named userId into a new PointRedemptionHistoryViewModel. create ignores modelClass and
 * always builds this view model, so the unchecked cast holds only when that class is the one
 * requested.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import javax.inject.Inject
import javax.inject.Named

internal class PointRedemptionHistoryViewModelFactory @Inject constructor(
    private val fetchPointUnit: FetchPointUnit,
    private val fetchPointRedemptionHistories: FetchPointRedemptionHistories,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    @Named("userId") private val userId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PointRedemptionHistoryViewModel(fetchPointUnit, fetchPointRedemptionHistories, fetchBrandColorTheme, userId) as T
}
