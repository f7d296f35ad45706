package com.zenvitec.buzzad.benefit.profile.domain.repository

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import io.reactivex.Maybe

interface ProfileRepository {
    /** Which answers of the form are not valid. */
    data class Error(val isBirthYearInvalid: Boolean, val isGenderInvalid: Boolean)

    /** Saves the answers into the user's profile; completes once the new session is ready. */
    fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<Error>
}
