/*
 * Zips the banner fetch with the config fetch and publishes one Loading, Loaded or Error state.
 * The last shown position is kept in a second LiveData. All load subscriptions sit in one
 * CompositeDisposable, which onCleared empties.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BannerFragmentListener
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The banners of the banner fragment, the config's swipe interval, and which banner is shown.
 * Loading starts when the view model is made.
 */
internal class BannerViewModel(
    private val fetchBanners: FetchBanners,
    private val userId: String,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) : ViewModel() {
    var listener: BannerFragmentListener? = null
    /**
     * Holds every load subscription so that onCleared can stop any that are still running.
     */
    private val disposables = CompositeDisposable()
    private val mutableViewState = MutableLiveData<BannerViewState>()
    val viewState: LiveData<BannerViewState>
        get() = mutableViewState
    /**
     * Holds null until onBannerShown is first called.
     */
    private val mutableCurrentShownBannerPosition = MutableLiveData<Int>()
    val currentShownBannerPosition: LiveData<Int>
        get() = mutableCurrentShownBannerPosition

    sealed class BannerViewState {
        object Loading : BannerViewState()
        data class Loaded(val banners: List<Banner>, val autoSwipeIntervalMillis: Long) : BannerViewState()
        /**
         * Holds a string resource id rather than text, so the view resolves the message itself.
         */
        data class Error(val messageResId: Int) : BannerViewState()
    }

    /**
     * Because loading starts here, viewState is already Loading when the first observer attaches.
     */
    init {
        loadBanners()
    }

    /**
     * Can be called again to retry: each call sets Loading and adds a new subscription.
     */
    fun loadBanners() {
        mutableViewState.value = BannerViewState.Loading
        // zipWith emits only when both fetches succeed, and a failure in either one gives Error.
        // The work runs on the IO scheduler and the results come back on the main thread, which
        // LiveData.setValue requires.
        disposables.add(
            fetchBanners(userId).zipWith(fetchBuzzBoosterConfig()) { banners, config ->
                BannerViewState.Loaded(banners, config.autoSwipeIntervalMillis)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { mutableViewState.value = it },
                    { mutableViewState.value = BannerViewState.Error(R.string.bst_retry_suggestion_message) },
                ),
        )
    }

    /**
     * Records the banner now on screen, so that a new view starts from it.
     */
    fun onBannerShown(position: Int) {
        // Uses setValue, so it must be called from the main thread.
        mutableCurrentShownBannerPosition.value = position
    }

    override fun onCleared() {
        // clear disposes the pending loads, so none of them writes state after the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }
}
