/*
 * Stores the current auth provider in the DataStore as a Gson JSON string and reads it back.
 * Before each load it checks a separate pending key. When that key holds one specific value, a
 * fixed provider is saved as the current one and the pending key is cleared, so this migration
 * runs once per stored pending value. Listing providers is not offered here.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.goggles.Native
import com.google.gson.Gson
import io.reactivex.Single
import javax.inject.Inject

internal class ExternalAuthProviderLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
) : ExternalAuthProviderDatasource {
    private val pendingProviderKey: String = Native.a("00002c22257ef8dc21fc5f227f68e0e962a44ea851b6fa98660d21c48f2f2e7761ba0425aa9d929713bc5df636784815b3c2e76e07e1e54b16f306c10a1cfba9ba4d30cf91e002e8dc908eb4d6e3aa3dfe87ebf9")
    private val currentProviderKey: String = Native.a("00002c23257ef8dc21fc5f227f68e0e962a44ea851b6fa98660d21c48f2f2e7761ba0425aa9d929713bc5df636784815b3c2e76e7808d5ede5a438e412862fad560ee0ec5f1b2ee6fe2bd5ae49f646adc3200580")

    private fun loadPendingProviderKey(): String? {
        return dataStore.get(pendingProviderKey, String::class.java)
    }

    private fun clearPendingProviderKey() {
        dataStore.delete(pendingProviderKey)
    }

    /**
     * The provider is saved before the pending key is deleted. If saving throws, the delete is
     * never reached, and the pending value stays for the next load.
     */
    private fun restoreLegacyProvider() {
        // Any other pending value, or no value at all, leaves both keys untouched.
        if (loadPendingProviderKey() == Native.a("000027bf7830b3a783c1254bf86c5d0f09086bfc")) {
            saveCurrentAuthProvider(
                ExternalAuthProvider(
                    Native.a("000027bf7830b3a783c1254bf86c5d0f09086bfc"),
                    Native.a("00002c248816900544ae2c6e69008d94b6c03be4"),
                    Native.a("00002c259bba31379eb7361d8cbbb7a07cdd4b9d6d911409cdd32e7a94e7fababceccd04"),
                    Native.a("00002c263b3b8382fe5fc1f6e1133346cdcb193b"),
                    Native.a("0000240ae52b0802fb58ce0f25c38f37401d30fa"),
                    Native.a("00002c273ee99d47c074023fdeed7b5f9b20c02ec39706f6a7d902209ec842f2ad31d5d1e112f0876b7faea56c3297da66cead2fbff77c1c110a0aff1eeaabf77439039c")
                )
            )
            clearPendingProviderKey()
        }
    }

    /**
     * This throws UnsupportedOperationException directly, before any Single is created, so callers
     * get no error signal through Rx.
     */
    override fun getAuthProviders(returnUrl: String): Single<List<ExternalAuthProvider>> {
        //이 module에서는 지원하지 않음.
        throw UnsupportedOperationException()
    }

    override fun loadCurrentAuthProvider(): ExternalAuthProvider? {
        // Runs first so that a provider written by the migration is returned by this same call.
        restoreLegacyProvider()
        // A missing entry yields null without parsing. A stored string that is not valid JSON
        // makes Gson throw.
        return dataStore.get(currentProviderKey, String::class.java)?.let {
            Gson().fromJson(it, ExternalAuthProvider::class.java)
        }
    }

    override fun resetCurrentAuthProvider() {
        dataStore.delete(currentProviderKey)
    }

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        // Overwrites any previously stored provider with the full serialized object.
        dataStore.set(currentProviderKey, Gson().toJson(provider))
    }
}
