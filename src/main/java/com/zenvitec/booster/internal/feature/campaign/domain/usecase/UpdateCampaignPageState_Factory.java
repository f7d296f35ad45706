/*
 * Dagger factory for UpdateCampaignPageState, built on the concrete CampaignRepositoryImpl.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.repository.CampaignRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a UpdateCampaignPageState from its constructor's dependencies, asking each provider again on every get().
 */
public final class UpdateCampaignPageState_Factory implements Factory<UpdateCampaignPageState> {
  /**
   * Kept as a provider, so construction is put off until get() and repeated on each call.
   */
  private final Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider;

  public UpdateCampaignPageState_Factory(Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider) {
    this.campaignRepositoryImplProvider = campaignRepositoryImplProvider;
  }

  @Override
  public UpdateCampaignPageState get() {
    // Every call returns a new use case object; whether the repository beneath it is shared is
    // decided by its binding.
    return newInstance(campaignRepositoryImplProvider.get());
  }

  public static UpdateCampaignPageState_Factory create(Provider<CampaignRepositoryImpl> campaignRepositoryImplProvider) {
    return new UpdateCampaignPageState_Factory(campaignRepositoryImplProvider);
  }

  /**
   * Used by get() and by components that pass in a repository they have already built.
   */
  public static UpdateCampaignPageState newInstance(CampaignRepositoryImpl campaignRepositoryImpl) {
    return new UpdateCampaignPageState(campaignRepositoryImpl);
  }
}
