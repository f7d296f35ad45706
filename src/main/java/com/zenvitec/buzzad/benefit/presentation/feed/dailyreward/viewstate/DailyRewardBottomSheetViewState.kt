/*
 * The bottom sheet is either closed or shown, with an optional toast message that defaults to
 * null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

internal sealed class DailyRewardBottomSheetViewState {
    data class Show(
        val toastMessage: String? = null,
    ) : DailyRewardBottomSheetViewState()

    object Close : DailyRewardBottomSheetViewState()
}
