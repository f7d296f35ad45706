/*
 * Implements the provider datasource only for the server-side provider list, forwarding the return
 * URL to the API.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import io.reactivex.Single
import javax.inject.Inject

/**
 * The server's list of sign-in providers; the current provider is the device's (the local
 * datasource).
 */
internal class ExternalAuthProviderRemoteDatasource @Inject constructor(
    private val api: ExternalAuthApi,
) : ExternalAuthProviderDatasource {
    override fun getAuthProviders(returnUrl: String): Single<List<ExternalAuthProvider>> = api.getAuthProviders(returnUrl)

    /**
     * This and the next two methods throw UnsupportedOperationException on every call;
     * ExternalAuthProviderRepositoryImpl routes them to the local datasource instead.
     */
    override fun loadCurrentAuthProvider(): ExternalAuthProvider? = throw UnsupportedOperationException()

    override fun resetCurrentAuthProvider() = throw UnsupportedOperationException()

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) = throw UnsupportedOperationException()
}
