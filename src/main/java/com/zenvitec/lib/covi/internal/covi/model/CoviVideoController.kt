/*
 * Keeps a video ad view's playback in step with readiness, on-screen visibility and the auto-play
 * setting, and passes the view's events on to a VideoAdEventListener. The view calls back into
 * this controller, and updatePlayback uses its four flags to decide whether to play or pause.
 * play() checks the same flags, so the view is never told to play a finished, unready or hidden
 * video. Once ended is set, only a replay or a new start clears it.
 */
package com.zenvitec.lib.covi.internal.covi.model

import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.VideoAdEventListener
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.model.WifiStateChecker
import kr.co.dorlaro.coviad.view.CoviAdPlayerView

class CoviVideoController(
    private val adView: CoviAdPlayerView,
    private val autoPlay: AutoPlay,
    private val listener: VideoAdEventListener,
    private val wifiStateChecker: WifiStateChecker,
) : VideoController, CoviAdPlayerView.AdListener {
    private var ready: Boolean = false
    private var visible: Boolean = false
    /**
     * Records whether the video was playing when updatePlayback last paused it, so that coming
     * back into view resumes it even when auto-play would not start it.
     */
    private var wasPlaying: Boolean = false
    private var ended: Boolean = false

    init {
        adView.setAdListener(this)
    }

    override fun onReadyToPlay() {
        ready = true
        updatePlayback()
    }

    override fun onVideoStarted() {
        // Passes the old ended flag before clearing it, so the listener can tell a restart after
        // completion from a first start.
        listener.onVideoStarted(ended)
        ended = false
    }

    override fun onVideoEnded() {
        ended = true
        listener.onVideoEnded()
    }

    override fun onLanding() {
        listener.onLanding()
    }

    override fun onReplay() {
        ended = false

        listener.onReplay()
    }

    override fun onResume() {
        listener.onResume()
    }

    override fun onPause() {
        listener.onPause()
    }

    override fun onError() {
        ready = false

        updatePlayback()
        // Cleared so that a later onReadyToPlay follows the auto-play rule instead of resuming.
        wasPlaying = false

        listener.onError()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible

        updatePlayback()
    }

    override fun isPlaying(): Boolean {
        return adView.isPlaying
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun play() {
        if (!ended && ready && visible) {
            adView.play()
        }
    }

    override fun pause() {
        adView.pause()
    }

    override fun setPlayEnded() {
        ended = true
        adView.setAdCompleted(true)
    }

    // Plays or pauses depending on readiness, visibility and the auto-play setting.
    private fun updatePlayback() {
        if (!ready) {
            return
        }

        if (ended) {
            return
        }

        if (visible) {
            if (wasPlaying) {
                play()
                return
            }

            val shouldPlay =
                when (autoPlay) {
                    AutoPlay.DISABLED -> false
                    AutoPlay.ENABLED -> true
                    AutoPlay.ON_WIFI -> wifiStateChecker.isWifiEnabled()
                }

            if (shouldPlay) {
                play()
                return
            }
        }

        // Reached when the video is hidden, or visible with auto-play declined. For example,
        // scrolling off while playing stores true and pauses; scrolling back in then plays through
        // the wasPlaying branch.
        wasPlaying = isPlaying()
        pause()
    }
}
