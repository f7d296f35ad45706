package com.zenvitec.lib.covi

import com.zenvitec.lib.covi.internal.domain.model.VideoAdEventListener

/**
 * Hands the player's events to the app's listener and stores, under the ad's key, that the video
 * played to its end.
 */
internal class VideoAdMapper(
    private val buzzCovi: BuzzCovi,
    private val videoAdKey: String,
    private val listener: BuzzCoviVideoAdEventListener,
) : VideoAdEventListener {
    override fun onVideoStarted(wasVideoEnded: Boolean) = listener.onVideoStarted(wasVideoEnded)

    override fun onVideoEnded() {
        buzzCovi.updatePersistentVideoStatusUseCase.updateVideoPlayEnded(videoAdKey, true)
        listener.onVideoEnded()
    }

    override fun onLanding() = listener.onLanding()

    override fun onReplay() = listener.onReplay()

    override fun onResume() = listener.onResume()

    override fun onPause() = listener.onPause()

    override fun onError() = listener.onError()
}
