/*
 * Copies the success flag and message of an authorization-state response into the domain
 * AccountAuthorizationState, in that positional order, with no checks or default values.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState

internal class GetAccountAuthorizationStateResponseDataMapper {
    fun transform(accountAuthorizationStateResponse: GetAccountAuthorizationStateResponse): AccountAuthorizationState {
        return AccountAuthorizationState(
            accountAuthorizationStateResponse.success,
            accountAuthorizationStateResponse.message
        )
    }
}
