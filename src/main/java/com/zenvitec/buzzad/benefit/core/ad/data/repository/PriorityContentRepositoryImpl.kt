/*
 * A repository that hands priority-content requests straight to a PriorityContentDataSource, with
 * no caching or changes to the result.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * @suppress
 */
class PriorityContentRepositoryImpl @Inject constructor(
        private val dataSource: PriorityContentDataSource
) : PriorityContentRepository {
    /**
     * Arguments pass through unchanged, including a null cursor or clickEvent, and the Single
     * returned is the data source's own.
     */
    override fun requestPriorityContent(feedUnitId: String, cursor: String?, entryType: String, clickEvent: String?): Single<PriorityContentResponse> {
        return dataSource.requestPriorityContent(feedUnitId, cursor, entryType, clickEvent)
    }
}
