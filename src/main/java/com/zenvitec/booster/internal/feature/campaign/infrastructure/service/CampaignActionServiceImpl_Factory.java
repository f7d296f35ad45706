/*
 * Dagger factory for CampaignActionServiceImpl, whose only dependency is the network API.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CampaignActionServiceImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class CampaignActionServiceImpl_Factory implements Factory<CampaignActionServiceImpl> {
  /**
   * Asked on each get(); whether all services share one API object depends on that binding's
   * scope.
   */
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  public CampaignActionServiceImpl_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
  }

  @Override
  public CampaignActionServiceImpl get() {
    // Returns a new service object per call.
    return newInstance(buzzBoosterApiProvider.get());
  }

  /**
   * Only wraps the provider.
   */
  public static CampaignActionServiceImpl_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider) {
    return new CampaignActionServiceImpl_Factory(buzzBoosterApiProvider);
  }

  /**
   * Builds from an API already in hand, bypassing the provider.
   */
  public static CampaignActionServiceImpl newInstance(BuzzBoosterApi buzzBoosterApi) {
    return new CampaignActionServiceImpl(buzzBoosterApi);
  }
}
