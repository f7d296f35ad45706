/*
 * Exposes referral verification as a callable use case in the referral scope. It hands the code,
 * URL and user id unchanged to ReferralService.verify and returns that Single, with the same
 * signature as AuthorizeReferral.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import io.reactivex.Single
import javax.inject.Inject

@ReferralScope
internal class VerifyReferral @Inject constructor(
    private val referralService: ReferralService
) {
    operator fun invoke(code: String, url: String, userId: String): Single<ReferralVerificationResult> {
        return referralService.verify(code, url, userId)
    }
}
