/*
 * Exposes an internal VideoController to callers, passing play, pause, visibility changes and the
 * isPlaying and isVisible reads straight through. applyPersistentVideoStatus instead hands the
 * stored ad key and the controller to the shared use case, so the status it applies is tied to
 * that key.
 */
package com.zenvitec.lib.covi

import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase

class BuzzCoviVideoController internal constructor(
    private val videoAdKey: String,
    private val videoController: VideoController,
    private val applyPersistentVideoStatusUseCase: ApplyPersistentVideoStatusUseCase,
) {
    val isPlaying: Boolean
        get() = videoController.isPlaying

    val isVisible: Boolean
        get() = videoController.isVisible

    fun applyPersistentVideoStatus() {
        applyPersistentVideoStatusUseCase.execute(videoAdKey, videoController)
    }

    fun play() {
        videoController.play()
    }

    fun pause() {
        videoController.pause()
    }

    fun onVisibilityChanged(visible: Boolean) {
        videoController.onVisibilityChanged(visible)
    }
}
