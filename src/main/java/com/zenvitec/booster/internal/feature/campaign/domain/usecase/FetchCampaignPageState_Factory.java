/*
 * Dagger factory for FetchCampaignPageState, which takes the concrete CampaignRepositoryImpl
 * rather than the CampaignRepository interface.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchCampaignPageState from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchCampaignPageState_Factory implements Factory<FetchCampaignPageState> {
  /**
   * Called once per get(); if the binding is unscoped, each use case gets its own repository.
   */
  private final Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider;

  public FetchCampaignPageState_Factory(Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider) {
    this.campaignRepositoryImplProvider = campaignRepositoryImplProvider;
  }

  @Override
  public FetchCampaignPageState get() {
    return newInstance(campaignRepositoryImplProvider.get());
  }

  /**
   * Static entry point for the component; it only wraps the provider and builds nothing yet.
   */
  public static FetchCampaignPageState_Factory create(Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider) {
    return new FetchCampaignPageState_Factory(campaignRepositoryImplProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without a provider.
   */
  public static FetchCampaignPageState newInstance(CampaignRepositoryImpl campaignRepositoryImpl) {
    return new FetchCampaignPageState(campaignRepositoryImpl);
  }
}
