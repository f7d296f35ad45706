/*
 * Persists one account id in the shared DataStore under a single key computed at construction.
 * Saving overwrites the entry, loading returns null when nothing is stored, and resetting deletes
 * it.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import com.goggles.Native
import javax.inject.Inject

internal class ExternalAuthAccountIdLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
) : ExternalAuthAccountIdDatasource {
    /**
     * Computed once per instance. All three methods read or write this one key, so they always
     * refer to the same stored value.
     */
    private val accountIdKey: String = Native.a("00002c20257ef8dc21fc5f227f68e0e962a44ea851b6fa98660d21c48f2f2e7761ba0425aa9d929713bc5df636784815b3c2e76ee90adf9a4b47a50716bbd644b1feeaf91c584be11e3ad8fd393eaccc831c0958")

    override fun loadAccountId(): String? {
        return dataStore.get(accountIdKey, String::class.java)
    }

    override fun resetAccountId() {
        dataStore.delete(accountIdKey)
    }

    override fun saveAccountId(accountId: String) {
        dataStore.set(accountIdKey, accountId)
    }
}
