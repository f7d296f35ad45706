/*
 * Implements the authorization-state repository by taking the raw response Single from the
 * datasource and mapping it to the domain model. The mapping runs only when the Single emits a
 * value. Errors from the datasource pass through map untouched.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import io.reactivex.Single
import javax.inject.Inject

internal class ExternalAuthAccountAuthorizationStateRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountAuthorizationStateDatasource
) : ExternalAuthAccountAuthorizationStateRepository {
    override fun getAccountAuthorizationState(authProviderKey: String): Single<AccountAuthorizationState> {
        return datasource.getAccountAuthorizationState(authProviderKey).transform()
    }

    /**
     * This is a member extension, so it can be used only inside this class. It applies the shared
     * transform to the success value.
     */
    fun Single<GetAccountAuthorizationStateResponse>.transform(): Single<AccountAuthorizationState> {
        return map(AuthorizationStateTransform.INSTANCE)
    }
}
