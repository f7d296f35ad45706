/*
 * A Dagger factory for CampaignViewModelFactory. It keeps one provider per constructor parameter.
 * get() draws a value from each provider and passes them to newInstance, which calls the
 * constructor in the same parameter order. create only wraps providers, while newInstance takes
 * values that are already resolved.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.CampaignActionServiceImpl;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CampaignViewModelFactory from its constructor's dependencies, asking each provider again on every get().
 */
public final class CampaignViewModelFactory_Factory implements Factory<CampaignViewModelFactory> {
  private final Provider<FetchCampaign> fetchCampaignProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  private final Provider<CampaignActionServiceImpl> campaignActionServiceImplProvider;

  /**
   * Supplies the plain String that the constructor receives as its fourth parameter, userId.
   */
  private final Provider<String> stringProvider;

  private final Provider<UpdateCampaignPageState> updateCampaignPageStateProvider;

  private final Provider<FetchCampaignPageState> fetchCampaignPageStateProvider;

  /**
   * Only stores the providers; none is called here.
   */
  public CampaignViewModelFactory_Factory(Provider<FetchCampaign> fetchCampaignProvider, Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider, Provider<CampaignActionServiceImpl> campaignActionServiceImplProvider, Provider<String> stringProvider, Provider<UpdateCampaignPageState> updateCampaignPageStateProvider, Provider<FetchCampaignPageState> fetchCampaignPageStateProvider) {
    this.fetchCampaignProvider = fetchCampaignProvider;
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
    this.campaignActionServiceImplProvider = campaignActionServiceImplProvider;
    this.stringProvider = stringProvider;
    this.updateCampaignPageStateProvider = updateCampaignPageStateProvider;
    this.fetchCampaignPageStateProvider = fetchCampaignPageStateProvider;
  }

  /**
   * Java evaluates these get() calls left to right. Argument order must match the constructor's,
   * and since every parameter type differs, a reordering would not compile.
   */
  @Override
  public CampaignViewModelFactory get() {
    return newInstance(fetchCampaignProvider.get(), fetchBuzzBoosterConfigProvider.get(), campaignActionServiceImplProvider.get(), stringProvider.get(), updateCampaignPageStateProvider.get(), fetchCampaignPageStateProvider.get());
  }

  /**
   * A static entry point that only stores the providers; no dependency is resolved until get() is
   * called.
   */
  public static CampaignViewModelFactory_Factory create(Provider<FetchCampaign> fetchCampaignProvider, Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider, Provider<CampaignActionServiceImpl> campaignActionServiceImplProvider, Provider<String> stringProvider, Provider<UpdateCampaignPageState> updateCampaignPageStateProvider, Provider<FetchCampaignPageState> fetchCampaignPageStateProvider) {
    return new CampaignViewModelFactory_Factory(fetchCampaignProvider, fetchBuzzBoosterConfigProvider, campaignActionServiceImplProvider, stringProvider, updateCampaignPageStateProvider, fetchCampaignPageStateProvider);
  }

  /**
   * str3 is passed to the constructor's userId parameter. This path skips the providers entirely,
   * so the caller supplies every argument.
   */
  public static CampaignViewModelFactory newInstance(FetchCampaign fetchCampaign, FetchBuzzBoosterConfig fetchBuzzBoosterConfig, CampaignActionServiceImpl campaignActionServiceImpl, String str3, UpdateCampaignPageState updateCampaignPageState, FetchCampaignPageState fetchCampaignPageState) {
    return new CampaignViewModelFactory(fetchCampaign, fetchBuzzBoosterConfig, campaignActionServiceImpl, str3, updateCampaignPageState, fetchCampaignPageState);
  }
}
