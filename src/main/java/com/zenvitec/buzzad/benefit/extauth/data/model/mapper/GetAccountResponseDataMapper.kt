/*
 * Turns an account response into the domain ExternalAuthAccount. The account id and birth year
 * pass through unchanged, and the raw gender string is mapped to a UserProfile.Gender.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.goggles.Native

internal class GetAccountResponseDataMapper {

    /**
     * Compares the raw value by exact equality against two strings returned by Native.a. Any other
     * value, including null or a differently cased string, yields null rather than an error.
     */
    private fun toGender(gender: String?): UserProfile.Gender? {
        return if (gender == Native.a("000029f81098b813d9147ebf205e8f0f11ec5a94")) {
            UserProfile.Gender.MALE
        } else if (gender == Native.a("000029f9da01a3348b85d11766c15e3f002ec316")) {
            UserProfile.Gender.FEMALE
        } else {
            null
        }
    }

    fun transform(accountResponse: GetAccountResponse): ExternalAuthAccount {
        return ExternalAuthAccount(
            accountId = accountResponse.accountId,
            gender = toGender(accountResponse.gender),
            yearOfBirth = accountResponse.yearOfBirth
        )
    }
}
