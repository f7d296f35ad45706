package com.zenvitec.buzzad.benefit.presentation.feed.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme

/**
 * What the feed's retrying error view shows and what its button does, from the last error.
 */
class RetryFeedErrorViewModel {
    enum class DefaultFeedErrorAction(val isRefreshActionForBi: Boolean) {
        TERMINATE_FEED(false),
        MOVE_NEXT_TAB(false),
        RETRY_LOAD_AD(true),
        SHOW_PRIVACY_POLICY_BOTTOM_SHEET(false),
        NO_BUTTON(false),
    }

    private val errorTextSetData = MutableLiveData(ErrorTextSetMapper.getEmptyErrorTextSet())
    val errorTextSet: LiveData<ErrorTextSet>
        get() = errorTextSetData

    private var errorAction = DefaultFeedErrorAction.NO_BUTTON

    fun getErrorAction(): DefaultFeedErrorAction = errorAction

    fun updateErrorActionAndErrorTextSet(adErrorType: AdError.AdErrorType?, retryCount: Int, isLastTab: Boolean) {
        val (textSet, action) = ErrorTextSetMapper.map(adErrorType, retryCount, isLastTab, BuzzAdFeedTheme.getDefault())
        errorAction = action
        errorTextSetData.value = textSet
    }

    /** Another tab's error is another showing: the next update counts as new. */
    fun onTabSelected() {
        errorTextSetData.value = ErrorTextSetMapper.getEmptyErrorTextSet()
    }
}
