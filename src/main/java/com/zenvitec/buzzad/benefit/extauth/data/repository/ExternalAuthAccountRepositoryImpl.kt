/*
 * Fetches the external auth account from the injected datasource and turns the response into the
 * domain model as a map step on the returned Single.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.mapper.GetAccountResponseDataMapper
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import io.reactivex.Single
import javax.inject.Inject

internal class ExternalAuthAccountRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountDatasource
) : ExternalAuthAccountRepository {
    override fun getAccount(): Single<ExternalAuthAccount> {
        return transform(datasource.getAccount())
    }

    private fun mapAccountResponse(response: GetAccountResponse): ExternalAuthAccount {
        // A fresh mapper is created for each emitted response.
        return GetAccountResponseDataMapper().transform(response)
    }

    fun transform(
        account: Single<GetAccountResponse>
    ): Single<ExternalAuthAccount> {
        // Mapping runs only once the Single is subscribed and emits. A datasource error passes
        // through unchanged, and an exception thrown by the mapper becomes the resulting Single's
        // error.
        return account.map(::mapAccountResponse)
    }
}
