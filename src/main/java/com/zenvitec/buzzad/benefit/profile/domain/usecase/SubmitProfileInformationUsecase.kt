/*
 * Checks both answers before any save, and asks the repository only when both pass. The returned
 * Maybe either emits the validation error at once or is the repository's own Maybe.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import io.reactivex.Maybe

/**
 * Saves valid answers; invalid ones come back as an [ProfileRepository.Error] and nothing is saved.
 */
class SubmitProfileInformationUsecase(
    private val validationService: ProfileValidationService,
    private val repository: ProfileRepository,
) {
    fun execute(birthYear: Int?, gender: String?): Maybe<ProfileRepository.Error> {
        val error = ProfileRepository.Error(
            isBirthYearInvalid = !validationService.isValidBirthYear(birthYear),
            isGenderInvalid = !validationService.isValidGender(gender),
        )
        // Both validators run before this check, so one error can mark both fields at once instead
        // of stopping at the first bad one.
        if (error.isBirthYearInvalid || error.isGenderInvalid) {
            return Maybe.just(error)
        }
        // Reached only when both validators accepted their values; the !! assumes that neither
        // validator accepts null.
        return repository.updateProfileInformation(ProfileInformation(birthYear!!, gender!!))
    }
}
