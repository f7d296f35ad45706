package com.zenvitec.booster.internal.library.network

import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager

/**
 * The headers of every booster request: the ad unit, when one is configured, and the user's
 * authorization token, once one is saved. The token is read on each build, so a token saved
 * later reaches the next request.
 */
internal class HeaderBuilder(
    private val unitId: String?,
    private val authorizationTokenManager: AuthorizationTokenManager,
) {
    fun build(): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        unitId?.let { headers[UNIT_ID] = it }
        authorizationTokenManager.getAuthorization()?.let { headers[AUTHORIZATION] = "Bearer $it" }
        return headers
    }

    companion object {
        const val UNIT_ID = "Buzz-Unit-Id"
        const val AUTHORIZATION = "Authorization"
    }
}
