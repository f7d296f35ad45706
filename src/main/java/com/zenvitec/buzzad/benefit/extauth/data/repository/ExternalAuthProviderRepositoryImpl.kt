/*
 * Splits the provider repository across two datasources by call: the provider list query goes to
 * the remote one, while loading, resetting and saving the current provider go to the local one.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * The provider list from the server, the current provider from the device.
 */
internal class ExternalAuthProviderRepositoryImpl @Inject constructor(
    private val remoteDatasource: ExternalAuthProviderRemoteDatasource,
    private val localDatasource: ExternalAuthProviderLocalDatasource,
) : ExternalAuthProviderRepository {
    /**
     * The return URL is passed through unchanged and ends up as the server's return_url query
     * parameter.
     */
    override fun getAuthProviders(returnUrl: String): Single<List<ExternalAuthProvider>> =
        remoteDatasource.getAuthProviders(returnUrl)

    /**
     * This and the next two calls must stay on the local datasource, because the remote one throws
     * UnsupportedOperationException for them.
     */
    override fun loadCurrentAuthProvider(): ExternalAuthProvider? = localDatasource.loadCurrentAuthProvider()

    override fun resetCurrentAuthProvider() {
        localDatasource.resetCurrentAuthProvider()
    }

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        localDatasource.saveCurrentAuthProvider(provider)
    }
}
