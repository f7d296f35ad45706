/*
 * Adapts the families-policy use case to the banner age check, which passes exactly when that
 * policy does not restrict.
 */
package com.zenvitec.buzzad.benefit.buzzbanner

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzbanner.BuzzBannerAgeVerifier

internal class BuzzBannerFamiliesAgeVerifier(
    private val restrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) : BuzzBannerAgeVerifier {
    override fun isVerified(): Boolean {
        return !restrictedByFamiliesPolicyUseCase()
    }
}
