package com.zenvitec.buzzad.benefit.core.video.domain.model

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import retrofit2.Response

/**
 * A watched video's reward postback: its URL and the client's parameters.
 */
class VideoPostbackRequest(val postbackUrl: String, val params: Map<String, String>) {
    interface Listener {
        fun onSuccess(response: Response<Void>)

        fun onFailure(error: RewardError)
    }
}
