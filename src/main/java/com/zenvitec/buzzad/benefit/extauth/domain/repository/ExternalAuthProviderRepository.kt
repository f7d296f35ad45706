/*
 * Domain contract for providers: fetch the list for a return URL, and load, reset or save the
 * current provider.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import io.reactivex.Single

interface ExternalAuthProviderRepository {
    fun getAuthProviders(returnUrl: String): Single<List<ExternalAuthProvider>>

    fun loadCurrentAuthProvider(): ExternalAuthProvider?

    fun resetCurrentAuthProvider()

    fun saveCurrentAuthProvider(provider: ExternalAuthProvider)
}
