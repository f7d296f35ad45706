/*
 * Contract for the two server calls on a referral code; each takes the code, a URL and the user
 * id.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import io.reactivex.Single

internal interface ReferralService {
    fun authorize(code: String, url: String, userId: String): Single<ReferralAuthorizationResult>

    /**
     * Reports success in verified rather than in authorized.
     */
    fun verify(code: String, url: String, userId: String): Single<ReferralVerificationResult>
}
