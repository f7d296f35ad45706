/*
 * Combines a gifticon list with the brand color theme and publishes the result through LiveData.
 * fetch and publish both go through load, which posts Loading, zips the list with a theme request
 * on the IO scheduler, and posts Loaded or Error on the main thread. Every subscription goes into
 * one CompositeDisposable that onCleared empties.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The user's gifticons; publishing one shows the list as the server answers it.
 */
internal class GifticonViewModel(
    private val fetchGifticons: FetchGifticons,
    private val publishGifticon: PublishGifticon,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val userId: String,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val viewState = MutableLiveData<ViewState>()

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(val gifticons: List<Gifticon>, val brandColorTheme: BrandColorTheme) : ViewState()
        object Error : ViewState()
    }

    fun getViewState(): LiveData<ViewState> = viewState

    fun fetch() = load(fetchGifticons(userId))

    /**
     * The list shown after publishing comes from the publish request itself, so no separate fetch
     * follows.
     */
    fun publish(gifticonId: String) = load(publishGifticon(userId, gifticonId))

    private fun load(gifticons: Single<List<Gifticon>>) {
        // The state is set with setValue, so load must be called on the main thread; LiveData
        // throws otherwise.
        viewState.value = ViewState.Loading
        // zipWith emits only when both the list and the theme succeed. A failure of either one
        // turns the whole load into Error, so no partial list is shown.
        disposables.add(
            gifticons.zipWith(fetchBrandColorTheme()) { list, theme -> ViewState.Loaded(list, theme) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.value = it }, { viewState.value = ViewState.Error }),
        )
    }

    /**
     * Disposing pending requests here stops results from being posted after the ViewModel has been
     * cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
