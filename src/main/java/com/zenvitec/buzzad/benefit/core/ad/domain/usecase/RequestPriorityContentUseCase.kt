/*
 * Turns typed entry and click choices into the plain strings the repository takes.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentEntryType
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository
import io.reactivex.Single
import javax.inject.Inject

class RequestPriorityContentUseCase @Inject constructor(
    private val repository: PriorityContentRepository,
) {
    /**
     * Only each enum's payload string is passed on. A null click event stays null, and the cursor
     * and feed unit id pass through unchanged.
     */
    fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: PriorityContentEntryType,
        clickEvent: PriorityContentClickEvent?,
    ): Single<PriorityContentResponse> = repository.requestPriorityContent(feedUnitId, cursor, entryType.payload, clickEvent?.payload)
}
