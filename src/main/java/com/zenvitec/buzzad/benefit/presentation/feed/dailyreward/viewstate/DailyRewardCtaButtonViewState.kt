/*
 * The CTA button either shows a loaded daily reward or carries an ad error type.
 * getErrorStringFromResource can turn that error type into a message.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.ad.AdError

internal sealed class DailyRewardCtaButtonViewState {
    data class Show(
        val dailyReward: DailyReward,
    ) : DailyRewardCtaButtonViewState()

    data class Error(
        val errorType: AdError.AdErrorType,
    ) : DailyRewardCtaButtonViewState()
}
