/*
 * Restores a saved playback state onto a video controller, so an ad already watched to its end
 * shows as ended again.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository
import javax.inject.Inject

class ApplyPersistentVideoStatusUseCase @Inject constructor(private val persistentVideoStatusRepository: PersistentVideoStatusRepository) {
    fun execute(videoAdKey: String, videoController: VideoController) {
        val videoStatus = persistentVideoStatusRepository.load(videoAdKey)
        // Only a finished status acts; an unfinished one leaves the controller as it is rather
        // than resetting it.
        if (videoStatus.isFinished) {
            videoController.setPlayEnded()
        }
    }
}
