/*
 * Wraps the authorization-state mapper as a Kotlin function type so it can be passed straight to
 * Rx map. The shared INSTANCE avoids creating a new function object on each call.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.mapper.GetAccountAuthorizationStateResponseDataMapper
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState

internal class AuthorizationStateTransform : (GetAccountAuthorizationStateResponse) -> AccountAuthorizationState {
    override fun invoke(response: GetAccountAuthorizationStateResponse): AccountAuthorizationState {
        // A new mapper is built on every invocation. The mapper keeps no state, so this does not
        // change the result.
        return GetAccountAuthorizationStateResponseDataMapper().transform(response)
    }

    companion object {
        val INSTANCE = AuthorizationStateTransform()
    }
}
