/*
 * Builds GifticonViewModel instances from the injected use cases and the user id named "userId".
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon
import javax.inject.Inject
import javax.inject.Named

internal class GifticonViewModelFactory @Inject constructor(
    private val fetchGifticons: FetchGifticons,
    private val publishGifticon: PublishGifticon,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    @Named("userId") private val userId: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so every request yields a GifticonViewModel. Asking for another
     * type fails with a ClassCastException at the caller rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GifticonViewModel(fetchGifticons, publishGifticon, fetchBrandColorTheme, userId) as T
}
