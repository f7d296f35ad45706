/*
 * Backs the daily reward bottom sheet. The reward comes straight from the DailyRewardService's
 * LiveData. This model starts the fetch when it is created and the attendance request on demand,
 * turning a failure or the attendance result message into a toast state. Every subscription is
 * added to one CompositeDisposable, which is disposed when the model is cleared. The factory below
 * builds the model for the unit in FeedConfig.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.di.DailyRewardProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate.DailyRewardToastViewState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The daily reward sheet's state: today's reward (the one kept, at once) and the check-in.
 */
class DailyRewardBottomSheetViewModel internal constructor(private val dailyRewardService: DailyRewardService) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Starts as Hide; only failures and attendance messages change it.
     */
    private val toastViewState = SingleLiveEvent<DailyRewardToastViewState>(DailyRewardToastViewState.Hide)

    val dailyReward: LiveData<DailyReward>
        get() = dailyRewardService.dailyReward

    internal val dailyRewardToastViewState: LiveData<DailyRewardToastViewState>
        get() = toastViewState

    init {
        // The success callback is empty, and the sheet reads dailyReward from the service rather
        // than this result; only an error is handled here.
        dailyRewardService.getDailyReward()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { showError(it) })
            .addTo(disposables)
    }

    /** The sheet turns to the stamps once the check-in is done; a failure is told in a toast. */
    fun requestDailyRewardAttendance() {
        dailyRewardService.requestAttendance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ attended ->
                attended.details.attendanceResultMessage?.let { toastViewState.value = DailyRewardToastViewState.Show(it) }
            }, { showError(it) })
            .addTo(disposables)
    }

    private fun showError(throwable: Throwable) {
        // The throwable is wrapped in AdError to get its error type, which picks the toast's
        // string resource.
        toastViewState.value = DailyRewardToastViewState.Show(DailyRewardToast.getErrorStringFromResource(AdError(throwable).adErrorType))
    }

    override fun onCleared() {
        // Disposing stops pending callbacks, so no toast state is set after the model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}

/** Makes the sheet's state for the feed unit. */
class DailyRewardBottomSheetViewModelFactory @Inject constructor(private val feedConfig: FeedConfig) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked; whatever class is asked for, this model is returned with a new
     * DailyRewardService for the unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DailyRewardBottomSheetViewModel(DailyRewardService(DailyRewardProvider.getDailyRewardRepository(feedConfig.unitId))) as T
}
