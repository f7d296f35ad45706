package com.zenvitec.buzzad.benefit.policy

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.UserProfile

class IsRestrictedByFamiliesPolicyUseCase(
    private val config: BuzzAdBenefitBaseConfig,
    private val userSessionRepository: BuzzAdSessionRepository
) {

    private fun isRestrictedByBirthYear(birthYear: Int?): Boolean {
        // With families mode off, no one is restricted, whatever the birth year.
        return if (config.isFamiliesPolicyModeEnabled) {
            FamiliesPolicy().isChild(birthYear)
        } else {
            false
        }
    }

    /**
     * Check if the user is restricted to use the feature by the families policy followed
     *
     * @return Return true if user is restricted to use the feature by policy followed
     */
    operator fun invoke(): Boolean {
        // With no profile in the session the birth year is null, which counts as restricted when
        // the mode is on.
        val userProfile = userSessionRepository.userProfile

        return isRestrictedByBirthYear(userProfile?.birthYear)
    }

    /**
     * Checks the given profile instead of the session's.
     */
    operator fun invoke(userProfile: UserProfile): Boolean {
        return isRestrictedByBirthYear(userProfile.birthYear)
    }
}
