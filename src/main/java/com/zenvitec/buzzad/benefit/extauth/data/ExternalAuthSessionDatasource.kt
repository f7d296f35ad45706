/*
 * Caches a sign-in session string, loads it (possibly null) and resets it.
 */
package com.zenvitec.buzzad.benefit.extauth.data

interface ExternalAuthSessionDatasource {
    fun cacheSession(session: String)

    fun loadSession(): String?

    fun resetSession()
}
