package com.zenvitec.lib.covi

/**
 * The user the ad is requested for.
 */
data class BuzzCoviProfile(
    val adId: String,
    val gender: Gender,
    val age: Int,
) {
    enum class Gender {
        MALE,
        FEMALE,
    }
}
