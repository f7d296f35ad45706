package com.zenvitec.buzzad.benefit.presentation.video

/**
 * Hears a video ad's playback: its start, pauses, replays, end, errors and landing.
 */
interface VideoEventListener {
    fun onVideoStarted()

    fun onResume()

    fun onPause()

    fun onReplay()

    fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?)

    fun onLanding()

    fun onVideoEnded()
}
