package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import io.reactivex.Single

/**
 * The provider list from the server, the current provider from the device.
 */
internal class ExternalAuthProviderRepositoryImpl(
    private val remoteDatasource: ExternalAuthProviderDatasource,
    private val localDatasource: ExternalAuthProviderDatasource,
) : ExternalAuthProviderRepository {
    override fun getAuthProviders(returnUrl: String): Single<List<ExternalAuthProvider>> =
        remoteDatasource.getAuthProviders(returnUrl)

    override fun loadCurrentAuthProvider(): ExternalAuthProvider? = localDatasource.loadCurrentAuthProvider()

    override fun resetCurrentAuthProvider() {
        localDatasource.resetCurrentAuthProvider()
    }

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        localDatasource.saveCurrentAuthProvider(provider)
    }
}
