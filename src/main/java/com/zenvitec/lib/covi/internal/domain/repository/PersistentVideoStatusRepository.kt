package com.zenvitec.lib.covi.internal.domain.repository

import com.zenvitec.lib.covi.internal.domain.model.PersistentVideoStatus

interface PersistentVideoStatusRepository {
    /**
     * A key with nothing saved gives a fresh status.
     */
    fun load(videoAdKey: String): PersistentVideoStatus

    fun save(
        videoAdKey: String,
        videoStatus: PersistentVideoStatus,
    )
}
