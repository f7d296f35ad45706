/*
 * Lets ViewModelProvider build a BannerViewModel with its two fetch use cases and the user id.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig

internal class BannerViewModelFactory(
    private val fetchBanners: FetchBanners,
    private val userId: String,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every call returns a new BannerViewModel. The cast to the erased T
     * cannot be checked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BannerViewModel(fetchBanners, userId, fetchBuzzBoosterConfig) as T
}
