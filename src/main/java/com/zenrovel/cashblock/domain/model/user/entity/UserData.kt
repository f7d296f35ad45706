/*
 * Holds a user's IDs, gender, birth date, age verification flag, deviceAdid and join time as one
 * immutable value. Equality, hashing and text form are written out by hand and cover the same
 * eight properties, so two instances are equal only when every property matches, and equal
 * instances share a hash.
 */
package com.zenrovel.cashblock.domain.model.user.entity

import com.goggles.Native
import org.joda.time.DateTime

data class UserData(
    val appId: String = Native.a("0006e5a126cb8df9f736261b4303dd0364c4493e"),
    val userId: String = Native.a("0006e5a126cb8df9f736261b4303dd0364c4493e"),
    val uniqueId: String = Native.a("0006e5a126cb8df9f736261b4303dd0364c4493e"),
    val gender: UserGender? = null,
    val birthDate: String = Native.a("0006e5a126cb8df9f736261b4303dd0364c4493e"),
    val ageVerified: Boolean = false,
    val deviceAdid: String = Native.a("0006e5a126cb8df9f736261b4303dd0364c4493e"),
    val joinDateTime: DateTime? = null
) {

    /**
     * Checks the properties in declaration order and stops at the first mismatch; joinDateTime
     * uses Joda DateTime equality, so the same instant in two time zones counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserData) return false

        if (appId != other.appId) return false
        if (userId != other.userId) return false
        if (uniqueId != other.uniqueId) return false
        if (gender != other.gender) return false
        if (birthDate != other.birthDate) return false
        if (ageVerified != other.ageVerified) return false
        if (deviceAdid != other.deviceAdid) return false
        if (joinDateTime != other.joinDateTime) return false

        return true
    }

    /**
     * Folds in each property with the usual multiply-by-31 step; a null gender or joinDateTime
     * adds 0 and ageVerified adds 1 or 0, so if every other property hashed to 0, true would give
     * 1*31*31 = 961.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + (if (ageVerified) 1 else 0)
        result = 31 * result + deviceAdid.hashCode()
        result = 31 * result + (joinDateTime?.hashCode() ?: 0)
        return result
    }

    /**
     * A null gender or joinDateTime is printed as null by string concatenation.
     */
    override fun toString(): String =
        Native.a("00001c79c845078110ae3bc24de1157d4d01da2d") + appId +
            Native.a("00001c7acd60f1a70b83ce362f69d6cfca46209a") + userId +
            Native.a("00001c7b91206e41a33240493824843d21928aab") + uniqueId +
            Native.a("00001832df6d790c1066d9e0f3efb47325982e13") + gender +
            Native.a("00001c7cc282b179e3434895ff75d9714274c5c0") + birthDate +
            Native.a("00001c7d1b2dbd4919c52bd27a1a4c9ac6599732") + ageVerified +
            Native.a("00001c7e8201df92afd92da4322d6596de0e9d9a") + deviceAdid +
            Native.a("00001c7f5081982da8d5b25f9b687807389c61d3") + joinDateTime + ")"
}
