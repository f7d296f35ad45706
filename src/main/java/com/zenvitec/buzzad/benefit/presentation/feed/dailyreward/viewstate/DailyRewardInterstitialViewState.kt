/*
 * Two singleton states that tell the daily reward interstitial to show or to close.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

internal sealed class DailyRewardInterstitialViewState {
    object Show : DailyRewardInterstitialViewState()

    object Close : DailyRewardInterstitialViewState()
}
