/*
 * Publishes a user's point as LiveData. fetchPoint is subscribed with three callbacks: a point
 * becomes PointLoadedViewState, while an error and an empty completion both become
 * NoPointViewState. Each loadViewState adds a subscription to the same CompositeDisposable, and
 * onCleared disposes all of them.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.point.domain.Point
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The user's point; none while the point plugin is off or the point cannot be read. Loading starts
 * when the view model is made.
 */
internal class PointViewModel(
    private val fetchPoint: FetchPoint,
    private val userId: String,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = mutableViewState

    sealed class ViewState {
        object NoPointViewState : ViewState()
        data class PointLoadedViewState(val point: Point) : ViewState()
    }

    init {
        loadViewState()
    }

    /**
     * Overlapping calls are not cancelled, so whichever result arrives last sets the state. A
     * failure and a missing point cannot be told apart.
     */
    fun loadViewState() {
        disposables.add(
            fetchPoint.invoke(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { mutableViewState.value = ViewState.PointLoadedViewState(it) },
                    { mutableViewState.value = ViewState.NoPointViewState },
                    { mutableViewState.value = ViewState.NoPointViewState },
                ),
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
