/*
 * Caches a session string in the DataStore under one fixed key. cacheSession overwrites it,
 * loadSession returns null when none is stored, and resetSession removes it.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import com.goggles.Native
import javax.inject.Inject

internal class ExternalAuthSessionLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
) : ExternalAuthSessionDatasource {
    /**
     * Computed once at construction and shared by all three methods.
     */
    private val sessionKey: String = Native.a("00002c29257ef8dc21fc5f227f68e0e962a44ea851b6fa98660d21c48f2f2e7761ba0425aa9d929713bc5df636784815b3c2e76eb4b36cc782dad15dc5e9af14100948774625c9cdddf96ec3216708a73f22529d")

    override fun cacheSession(session: String) {
        dataStore.set(sessionKey, session)
    }

    override fun loadSession(): String? {
        return dataStore.get(sessionKey, String::class.java)
    }

    override fun resetSession() {
        dataStore.delete(sessionKey)
    }
}
