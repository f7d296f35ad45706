package com.zenvitec.buzzad.benefit.extauth.domain.model

import com.zenvitec.buzzad.benefit.core.models.UserProfile

/**
 * The account a provider's sign-in brings, with what it tells of the user.
 */
data class ExternalAuthAccount(
    val accountId: String,
    val gender: UserProfile.Gender?,
    val yearOfBirth: Int?,
)
