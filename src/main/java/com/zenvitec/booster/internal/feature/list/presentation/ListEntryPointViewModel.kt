/*
 * Loads the list entry points for one user and exposes Loading, Loaded or Error through a
 * read-only LiveData. loadCampaigns makes the request on the IO scheduler and posts the outcome on
 * the main thread. Any failure becomes an Error carrying a retry message resource, and onCleared
 * disposes pending requests.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class ListEntryPointViewModel(
    private val fetchListEntryPoints: FetchListEntryPoints,
    private val userId: String,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val mutableViewState = MutableLiveData<CampaignViewState>()
    /**
     * Exposed as LiveData so that observers cannot post states themselves.
     */
    val viewState: LiveData<CampaignViewState>
        get() = mutableViewState

    sealed class CampaignViewState {
        object Loading : CampaignViewState()
        data class Loaded(val listEntryPoints: List<ListEntryPoint>) : CampaignViewState()
        data class Error(val messageResId: Int) : CampaignViewState()
    }

    fun loadCampaigns() {
        // The state is set with setValue, so loadCampaigns must run on the main thread. A repeated
        // call starts a second request alongside the first, and whichever result arrives last
        // wins.
        mutableViewState.value = CampaignViewState.Loading
        disposables.add(
            fetchListEntryPoints(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { mutableViewState.value = CampaignViewState.Loaded(it) },
                    { mutableViewState.value = CampaignViewState.Error(R.string.bst_retry_suggestion_message) },
                ),
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
