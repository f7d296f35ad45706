/*
 * Exposes referral authorization as a callable use case held in the referral scope. It passes the
 * code, URL and user id unchanged to ReferralService.authorize and returns that Single.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import io.reactivex.Single
import javax.inject.Inject

@ReferralScope
internal class AuthorizeReferral @Inject constructor(
    private val referralService: ReferralService
) {
    operator fun invoke(code: String, url: String, userId: String): Single<ReferralAuthorizationResult> {
        return referralService.authorize(code, url, userId)
    }
}
