/*
 * Hands CampaignViewModel the use cases, the action service and the named user id that Dagger
 * injected into this factory.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import javax.inject.Inject
import javax.inject.Named

internal class CampaignViewModelFactory @Inject constructor(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionServiceImpl,
    @Named("userId") private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and a CampaignViewModel is always built, so a request for any other
     * ViewModel type fails with ClassCastException where the result is used. Each call makes a new
     * instance that shares these same dependencies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CampaignViewModel(
        fetchCampaign,
        fetchBuzzBoosterConfig,
        campaignActionService,
        userId,
        updateCampaignPageState,
        fetchCampaignPageState,
    ) as T
}
