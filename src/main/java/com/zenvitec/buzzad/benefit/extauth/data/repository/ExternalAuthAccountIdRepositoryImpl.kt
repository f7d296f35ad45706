/*
 * Implements the domain's account-id repository by handing each call straight to the injected
 * datasource, so loads, resets and saves behave exactly as that datasource does; the shown wiring
 * injects the device-local one.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import javax.inject.Inject

internal class ExternalAuthAccountIdRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountIdDatasource,
) : ExternalAuthAccountIdRepository {
    override fun loadAccountId(): String? = datasource.loadAccountId()

    override fun resetAccountId() {
        datasource.resetAccountId()
    }

    override fun saveAccountId(accountId: String) {
        datasource.saveAccountId(accountId)
    }
}
