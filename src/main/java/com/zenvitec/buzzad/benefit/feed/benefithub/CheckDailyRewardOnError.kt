/*
 * Error handler that logs the failure together with the reward, then moves the view model to the
 * CheckDailyReward state, so an error still moves the flow forward.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.lib.BuzzLog
import com.goggles.Native

internal class CheckDailyRewardOnError(
    private val reward: BaseReward,
    private val viewModel: BenefitHubFragmentViewModel,
) {

    fun onError(error: Throwable) {
        BuzzLog.d(
            Native.a("00002ccd02892db1a307d0029730f434d0ea26f8594c7c4a06b2ef1c2c101e5ee1d967aa"),
            Native.a("00002cdf9f72c8f3b3c9a34a9a239a0b73975cefff49acff3227ac4e402758f8675b8131") + reward,
            error,
        )
        // The state change happens whatever kind of throwable arrived.
        viewModel.setState(BenefitHubState.CheckDailyReward)
    }
}
