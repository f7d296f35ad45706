/*
 * Forwards the increment and load calls for the ad click count straight to the injected
 * datasource. It adds no caching, validation or threading of its own.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository
import javax.inject.Inject

internal class ExternalAuthAdClickCountRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAdClickCountDatasource
): ExternalAuthAdClickCountRepository {

    override fun incrementAdClickCount() {
        datasource.incrementAdClickCount()
    }

    override fun loadAdClickCount(): Long {
        return datasource.loadAdClickCount()
    }
}
