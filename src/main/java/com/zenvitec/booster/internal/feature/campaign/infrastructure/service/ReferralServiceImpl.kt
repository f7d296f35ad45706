/*
 * Submits referral codes to the remote API for authorization and verification. Each call wraps
 * only the code in a request DTO and sends it to the caller-supplied URL. It then converts the
 * response DTO to its domain result with a private mapper object. The two flows are independent:
 * neither depends on the other's result or on any state held here.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationResultDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationResultDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single
import javax.inject.Inject

@ReferralScope
internal class ReferralServiceImpl @Inject constructor(
    private val api: BuzzBoosterApi
) : ReferralService {

    override fun authorize(
        code: String,
        url: String,
        userId: String
    ): Single<ReferralAuthorizationResult> {
        val dto = ReferralAuthorizationRequestDto(code)
        // map applies the mapper to the response DTO. A network or conversion failure reaches
        // subscribers as an error instead of a result.
        return api.authorizeReferral(dto, url).map(AuthorizationResultMapper)
    }

    override fun verify(
        code: String,
        url: String,
        userId: String
    ): Single<ReferralVerificationResult> {
        val dto = ReferralVerificationRequestDto(code)
        // Same flow as authorize, with the verification request and result types.
        return api.verifyReferral(dto, url).map(VerificationResultMapper)
    }

    /**
     * Held as an object, so map receives one reusable function instead of a new lambda per call.
     */
    private object AuthorizationResultMapper :
        (ReferralAuthorizationResultDto) -> ReferralAuthorizationResult {

        override fun invoke(input: ReferralAuthorizationResultDto) = input.toModel()
    }

    private object VerificationResultMapper :
        (ReferralVerificationResultDto) -> ReferralVerificationResult {

        override fun invoke(input: ReferralVerificationResultDto) = input.toModel()
    }
}
