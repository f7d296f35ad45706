package com.zenvitec.buzzad.benefit.profile.domain.model

/**
 * What the profile form asks: the birth year and the gender (a [com.zenvitec.buzzad.benefit.core.models.UserProfile.Gender] name).
 */
data class ProfileInformation(
    val birthYear: Int,
    val gender: String,
)
