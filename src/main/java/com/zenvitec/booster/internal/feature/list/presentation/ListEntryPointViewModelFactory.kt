/*
 * Builds ListEntryPointViewModel instances from the list use case and the user id named "userId".
 */
package com.zenvitec.booster.internal.feature.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints
import javax.inject.Inject
import javax.inject.Named

internal class ListEntryPointViewModelFactory @Inject constructor(
    private val fetchListEntryPoints: FetchListEntryPoints,
    @Named("userId") private val userId: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so every request yields a ListEntryPointViewModel whatever type was
     * asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ListEntryPointViewModel(fetchListEntryPoints, userId) as T
}
