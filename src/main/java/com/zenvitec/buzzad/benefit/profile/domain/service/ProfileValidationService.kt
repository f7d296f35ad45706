/*
 * Judges whether the profile form's birth year and gender answers are valid.
 */
package com.zenvitec.buzzad.benefit.profile.domain.service

interface ProfileValidationService {
    fun isValidBirthYear(birthYear: Int?): Boolean

    fun isValidGender(gender: String?): Boolean
}
