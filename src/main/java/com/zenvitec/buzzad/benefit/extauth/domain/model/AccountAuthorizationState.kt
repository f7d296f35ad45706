/*
 * Result of an authorization-state query: success flag, optional message.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.model

data class AccountAuthorizationState(
    val success: Boolean,
    val message: String?,
)
