/*
 * Domain contract that gets a provider key's authorization state asynchronously as a Single.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import io.reactivex.Single

interface ExternalAuthAccountAuthorizationStateRepository {
    fun getAccountAuthorizationState(authProviderKey: String): Single<AccountAuthorizationState>
}
