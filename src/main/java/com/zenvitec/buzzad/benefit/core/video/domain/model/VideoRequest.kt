package com.zenvitec.buzzad.benefit.core.video.domain.model

/**
 * A video's click: its URL, and the kind of video, which decides the reward info it gives.
 */
class VideoRequest(val clickUrl: String, val videoType: VideoType) {
    interface Listener {
        fun onSuccess(videoRewardInfo: VideoRewardInfo)

        fun onFailure(videoClickError: VideoClickError)
    }
}
