/*
 * Holds a user's ID, birth year, gender and optional age verification type, and offers a check for
 * minimal completeness. Equality and hashing cover all four properties.
 */
package com.zenrovel.cashblock.domain.model.user.entity

import com.goggles.Native

data class UserProfile(
    val userId: String = Native.a("0006e5a126cb8df9f736261b4303dd0364c4493e"),
    val birthYear: Int = 0,
    val gender: UserGender = UserGender.FEMALE,
    val ageVerifiedType: AgeVerifiedType? = null
) {

    /**
     * Needs a non-empty userId and a positive birthYear and ignores gender and ageVerifiedType, so
     * the default birthYear of 0 always fails; for example, userId "u1" with birthYear 0 gives
     * false.
     */
    fun isValid() = (userId.isNotEmpty() && birthYear > 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfile) return false

        if (userId != other.userId) return false
        if (birthYear != other.birthYear) return false
        if (gender != other.gender) return false
        if (ageVerifiedType != other.ageVerifiedType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // birthYear is mixed in as its own Int value rather than through a hashCode call.
        result = 31 * result + birthYear
        result = 31 * result + gender.hashCode()
        result = 31 * result + (ageVerifiedType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        Native.a("00001c87f5c769dc40ab0875c5c3a5736c223c0d883efb3b30bea206e613b7d251239efa") + userId +
            Native.a("000018318e0039d509fe91f43dd20f0fb520f123") + birthYear +
            Native.a("00001832df6d790c1066d9e0f3efb47325982e13") + gender +
            Native.a("00001c83f732d7a51127d8daed6fc6adc1b71fc85103ac7fd442d6a463110557cab4644f") + ageVerifiedType + ")"


}
