/*
 * The toast is either hidden or shown with a message that may be null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

internal sealed class DailyRewardToastViewState {
    data class Show(
        val message: String?,
    ) : DailyRewardToastViewState()

    object Hide : DailyRewardToastViewState()
}
