/*
 * Serves both the account and the authorization-state queries against the sign-in server. Each
 * goes through withSession, which supplies the cached session as the request's session header, or
 * turns a missing session into an IllegalStateException error without contacting the server.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import io.reactivex.Single
import javax.inject.Inject

/**
 * The signed-in account and its authorization, asked with the cached sign-in session; without one
 * both fail.
 */
internal class ExternalAuthAccountRemoteDatasource @Inject constructor(
    private val api: ExternalAuthApi,
    private val sessionDatasource: ExternalAuthSessionDatasource,
) : ExternalAuthAccountDatasource, ExternalAuthAccountAuthorizationStateDatasource {
    override fun getAccount(): Single<GetAccountResponse> =
        withSession { api.getAccount(it) }

    override fun getAccountAuthorizationState(authProviderKey: String): Single<GetAccountAuthorizationStateResponse> =
        withSession { api.getAccountAuthorizationState(it, authProviderKey) }

    /**
     * Single.defer reads the session at subscription, not when the Single is built, so a session
     * cached between getAccount() and subscribe() is still sent; with none cached, onError gets
     * the IllegalStateException.
     */
    private fun <T : Any> withSession(call: (String) -> Single<T>): Single<T> = Single.defer {
        sessionDatasource.loadSession()?.let(call) ?: Single.error(IllegalStateException("No sign-in session"))
    }
}
