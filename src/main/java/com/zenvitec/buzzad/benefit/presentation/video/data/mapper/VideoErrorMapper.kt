/*
 * Turns a video ad's reward-flow failure into the status given to VideoEventListener.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.mapper

import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.data.model.VideoError

object VideoErrorMapper {
    /**
     * This is exhaustive over the sealed VideoError, so a new subtype needs a branch.
     * PLAY_ERROR_UNKNOWN is never returned.
     */
    fun transform(videoError: VideoError): VideoErrorStatus = when (videoError) {
        VideoError.AlreadyParticipated -> VideoErrorStatus.ALREADY_PARTICIPATED
        is VideoError.NetworkErrorOnConnected -> VideoErrorStatus.NETWORK_ERROR
        is VideoError.NetworkDisconnected -> VideoErrorStatus.NETWORK_DISCONNECTED
    }
}
