/*
 * Dagger factory for VerifyReferral, which takes ReferralServiceImpl, whereas AuthorizeReferral
 * takes the ReferralService interface.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a VerifyReferral from its constructor's dependencies, asking each provider again on every get().
 */
public final class VerifyReferral_Factory implements Factory<VerifyReferral> {
  /**
   * Queried once per get(), so the service instance may differ between calls unless it is scoped.
   */
  private final Provider<ReferralServiceImpl> referralServiceImplProvider;

  public VerifyReferral_Factory(Provider<ReferralServiceImpl> referralServiceImplProvider) {
    this.referralServiceImplProvider = referralServiceImplProvider;
  }

  @Override
  public VerifyReferral get() {
    return newInstance(referralServiceImplProvider.get());
  }

  /**
   * Only wraps the provider; nothing is constructed here.
   */
  public static VerifyReferral_Factory create(Provider<ReferralServiceImpl> referralServiceImplProvider) {
    return new VerifyReferral_Factory(referralServiceImplProvider);
  }

  /**
   * Direct construction for callers that already hold a service.
   */
  public static VerifyReferral newInstance(ReferralServiceImpl referralServiceImpl) {
    return new VerifyReferral(referralServiceImpl);
  }
}
