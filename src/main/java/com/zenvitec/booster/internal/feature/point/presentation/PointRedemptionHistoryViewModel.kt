/*
 * Pages through a user's point redemption history as LiveData. Each request zips one history page
 * with the point unit and the brand theme, so if any of the three fails, the whole page becomes an
 * Error. On success the page is appended to loadedHistories and the page counter moves on.
 * isLoading lets only one request through at a time, and isLastPage stops requests after an empty
 * page.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

/**
 * The user's point history, a page at a time: loadViewState starts again from the first page,
 * loadNextPage appends the next one until a page comes back empty.
 */
internal class PointRedemptionHistoryViewModel(
    private val fetchPointUnit: FetchPointUnit,
    private val fetchPointRedemptionHistories: FetchPointRedemptionHistories,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val userId: String,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = mutableViewState
    /**
     * The page number to request next. It starts at 1 and moves on only after a page succeeds.
     */
    private var nextPage = FIRST_PAGE
    private var isLastPage = false
    private var isLoading = false
    private var loadedHistories = emptyList<PointRedemptionHistory>()

    sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(
            val histories: List<PointRedemptionHistory>,
            val pointUnit: String,
            val brandColorTheme: BrandColorTheme,
        ) : ViewState()
        data class Error(val messageResId: Int) : ViewState()
    }

    fun loadViewState() {
        // Clearing first disposes any page still loading, so a late result cannot append to the
        // list that is reset below.
        disposables.clear()
        nextPage = FIRST_PAGE
        isLastPage = false
        isLoading = false
        loadedHistories = emptyList()
        mutableViewState.value = ViewState.Loading
        loadNextPage()
    }

    fun loadNextPage() {
        // Repeated calls from the scroll listener stop here while a page loads. After an empty
        // page nothing more is requested until loadViewState.
        if (isLoading || isLastPage) return
        isLoading = true
        // The page number and the list are captured now, so the result is built from the state at
        // the time of the request.
        val page = nextPage
        val shown = loadedHistories
        disposables.add(
            Single.zip(
                fetchPointRedemptionHistories.invoke(userId, page),
                fetchPointUnit.invoke(userId),
                fetchBrandColorTheme(),
                Function3<List<PointRedemptionHistory>, String, BrandColorTheme, ViewState> { histories, unit, theme ->
                    isLastPage = histories.isEmpty()
                    nextPage = page + 1
                    // Example: 20 rows shown plus a page of 20 gives a Loaded list of 40. An empty
                    // page leaves it at 20 and marks the end.
                    loadedHistories = shown + histories
                    ViewState.Loaded(loadedHistories, unit, theme)
                },
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading = false }
                .subscribe(
                    { mutableViewState.value = it },
                    { mutableViewState.value = ViewState.Error(R.string.bst_retry_suggestion_message) },
                ),
        )
    }

    override fun onCleared() {
        // Disposes pending requests so that none of them writes to LiveData after the view model
        // is gone.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val FIRST_PAGE = 1
    }
}
