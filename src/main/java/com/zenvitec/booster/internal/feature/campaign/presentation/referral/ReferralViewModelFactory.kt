/*
 * Hands ReferralViewModel the brand colour, campaign and referral use cases, and the named user id
 * that Dagger injected here.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import javax.inject.Inject
import javax.inject.Named

internal class ReferralViewModelFactory @Inject constructor(
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val fetchCampaign: FetchCampaign,
    private val verifyReferral: VerifyReferral,
    private val authorizeReferral: AuthorizeReferral,
    @Named("userId") private val userId: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and a ReferralViewModel is always built, so asking for any other type
     * fails with ClassCastException at the call site. Each call makes a new instance.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ReferralViewModel(fetchBrandColorTheme, fetchCampaign, verifyReferral, authorizeReferral, userId) as T
}
