/*
 * Dagger factory for ReferralServiceImpl, the class that VerifyReferral's factory asks for by
 * name; it needs only the network API.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ReferralServiceImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class ReferralServiceImpl_Factory implements Factory<ReferralServiceImpl> {
  /**
   * Fetched anew on every get(), so whether the API is shared follows its binding.
   */
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  public ReferralServiceImpl_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
  }

  @Override
  public ReferralServiceImpl get() {
    // Returns a separate service object on each call.
    return newInstance(buzzBoosterApiProvider.get());
  }

  public static ReferralServiceImpl_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider) {
    return new ReferralServiceImpl_Factory(buzzBoosterApiProvider);
  }

  /**
   * Direct construction from a ready API.
   */
  public static ReferralServiceImpl newInstance(BuzzBoosterApi buzzBoosterApi) {
    return new ReferralServiceImpl(buzzBoosterApi);
  }
}
