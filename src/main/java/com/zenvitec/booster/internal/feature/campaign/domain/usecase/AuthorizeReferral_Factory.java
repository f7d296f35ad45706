/*
 * Dagger factory for AuthorizeReferral. That class depends on the ReferralService interface, so
 * the graph must bind that interface.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase;

import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AuthorizeReferral from its constructor's dependencies, asking each provider again on every get().
 */
public final class AuthorizeReferral_Factory implements Factory<AuthorizeReferral> {
  /**
   * Asked on each get(); whether the service is shared depends on how the graph scopes it.
   */
  private final Provider<ReferralService> referralServiceProvider;

  public AuthorizeReferral_Factory(Provider<ReferralService> referralServiceProvider) {
    this.referralServiceProvider = referralServiceProvider;
  }

  @Override
  public AuthorizeReferral get() {
    return newInstance(referralServiceProvider.get());
  }

  public static AuthorizeReferral_Factory create(Provider<ReferralService> referralServiceProvider) {
    return new AuthorizeReferral_Factory(referralServiceProvider);
  }

  /**
   * Builds directly from a ready service without going through the provider; get() also goes
   * through here.
   */
  public static AuthorizeReferral newInstance(ReferralService referralService) {
    return new AuthorizeReferral(referralService);
  }
}
