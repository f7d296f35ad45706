/*
 * Builds the request parameters for a unit's external profile and returns the service's fetch as a
 * Single; the current session's profile supplies the optional user fields.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.usecase

import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import io.reactivex.Single

/**
 * The user's external profile for a unit, fetched for the current user.
 */
class GetExternalProfileUseCase(
    private val appId: String,
    private val sessionRepository: BuzzAdSessionRepository,
    private val externalProfileServiceApi: ExternalProfileServiceApi,
) {
    fun execute(unitId: String): Single<ExternalProfile> {
        val userProfile = sessionRepository.userProfile
        // listOfNotNull drops the user_id and ad_id pairs when the profile or that field is null,
        // so with no session only app_id and unit_id are sent.
        val params = listOfNotNull(
            "app_id" to appId,
            "unit_id" to unitId,
            userProfile?.userId?.let { "user_id" to it },
            userProfile?.adId?.let { "ad_id" to it },
        ).toMap()
        return externalProfileServiceApi.fetchExternalProfile(params)
    }
}
