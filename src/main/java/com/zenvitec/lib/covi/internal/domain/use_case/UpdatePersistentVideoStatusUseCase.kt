/*
 * Changes only the finished flag of a stored video status and writes the whole status back under
 * the same key.
 */
package com.zenvitec.lib.covi.internal.domain.use_case

import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository
import javax.inject.Inject

class UpdatePersistentVideoStatusUseCase @Inject constructor(private val persistentVideoStatusRepository: PersistentVideoStatusRepository) {
    fun updateVideoPlayEnded(videoAdKey: String, videoPlayEnded: Boolean) {
        // Loading before saving keeps any other fields the stored status holds, which a freshly
        // built status would lose.
        val videoStatus = persistentVideoStatusRepository.load(videoAdKey)
        videoStatus.isFinished = videoPlayEnded
        persistentVideoStatusRepository.save(videoAdKey, videoStatus)
    }
}
