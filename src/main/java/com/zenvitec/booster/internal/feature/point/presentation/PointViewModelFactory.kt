/*
 * Hands the ViewModel provider a PointViewModel built from the injected fetchPoint and the user's
 * id. create never reads modelClass, so every call returns a new PointViewModel.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import javax.inject.Inject
import javax.inject.Named

internal class PointViewModelFactory @Inject constructor(
    private val fetchPoint: FetchPoint,
    @Named("userId") private val userId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PointViewModel(fetchPoint, userId) as T
}
