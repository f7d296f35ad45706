package com.zenvitec.buzzad.benefit.extauth.data

import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import io.reactivex.Single

/**
 * The sign-in providers: the server lists them, the device keeps the one the user signed in with.
 */
interface ExternalAuthProviderDatasource {
    /** The providers whose sign-in returns to [returnUrl]. */
    fun getAuthProviders(returnUrl: String): Single<List<ExternalAuthProvider>>

    fun loadCurrentAuthProvider(): ExternalAuthProvider?

    fun resetCurrentAuthProvider()

    fun saveCurrentAuthProvider(provider: ExternalAuthProvider)
}
