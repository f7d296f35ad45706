/*
 * Keeps each ad key's video status in one process-wide map, shared by every user of this object.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import com.zenvitec.lib.covi.internal.domain.model.PersistentVideoStatus
import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository

/**
 * Keeps the statuses for the life of the process.
 */
object PersistentVideoStatusInMemoryRepository : PersistentVideoStatusRepository {
    private val statuses = HashMap<String, PersistentVideoStatus>()

    /**
     * An unsaved key gets a fresh default on each call; changes to it last only once it is saved.
     */
    override fun load(videoAdKey: String): PersistentVideoStatus = statuses[videoAdKey] ?: PersistentVideoStatus()

    override fun save(
        videoAdKey: String,
        videoStatus: PersistentVideoStatus,
    ) {
        statuses[videoAdKey] = videoStatus
    }
}
