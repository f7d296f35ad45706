/*
 * Dagger factory for FetchCampaign. It is wired to the concrete CampaignRepositoryImpl, so the
 * graph needs that class, not just the interface.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchCampaign from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchCampaign_Factory implements Factory<FetchCampaign> {
  /**
   * Read lazily: nothing is built until get() runs.
   */
  private final Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider;

  public FetchCampaign_Factory(Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider) {
    this.campaignRepositoryImplProvider = campaignRepositoryImplProvider;
  }

  @Override
  public FetchCampaign get() {
    // Returns a new FetchCampaign on each call; whether the repository is shared depends on its
    // binding.
    return newInstance(campaignRepositoryImplProvider.get());
  }

  public static FetchCampaign_Factory create(Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider) {
    return new FetchCampaign_Factory(campaignRepositoryImplProvider);
  }

  /**
   * Plain constructor call for callers that already hold a repository.
   */
  public static FetchCampaign newInstance(CampaignRepositoryImpl campaignRepositoryImpl) {
    return new FetchCampaign(campaignRepositoryImpl);
  }
}
