package com.zenvitec.buzzad.benefit.presentation.video.data.model

/** A failure of a video ad's reward flow. */
sealed class VideoError {
    object AlreadyParticipated : VideoError()

    class NetworkErrorOnConnected(val networkType: NetworkType, val throwable: Throwable) : VideoError()

    class NetworkDisconnected(val networkType: NetworkType) : VideoError()
}
