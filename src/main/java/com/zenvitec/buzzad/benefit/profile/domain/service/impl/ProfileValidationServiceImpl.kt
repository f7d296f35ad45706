package com.zenvitec.buzzad.benefit.profile.domain.service.impl

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService

/**
 * A birth year is valid within the form's bounds; a gender when it names a [UserProfile.Gender].
 */
class ProfileValidationServiceImpl(
    private val minBirthYear: Int,
    private val maxBirthYear: Int,
) : ProfileValidationService {
    override fun isValidBirthYear(birthYear: Int?): Boolean = birthYear != null && birthYear in minBirthYear..maxBirthYear

    override fun isValidGender(gender: String?): Boolean = UserProfile.Gender.values().any { it.name == gender }
}
