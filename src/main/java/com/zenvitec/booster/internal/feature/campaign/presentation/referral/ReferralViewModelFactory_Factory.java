/*
 * A Dagger factory for ReferralViewModelFactory. It keeps one provider per constructor parameter.
 * get() draws a value from each provider in constructor order and passes them to newInstance,
 * which forwards them unchanged to the constructor.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral;

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign;
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ReferralViewModelFactory from its constructor's dependencies, asking each provider again on every get().
 */
public final class ReferralViewModelFactory_Factory implements Factory<ReferralViewModelFactory> {
  private final Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider;

  private final Provider<FetchCampaign> fetchCampaignProvider;

  private final Provider<VerifyReferral> verifyReferralProvider;

  private final Provider<AuthorizeReferral> authorizeReferralProvider;

  /**
   * Supplies the String that the constructor receives as its last parameter, userId.
   */
  private final Provider<String> stringProvider;

  public ReferralViewModelFactory_Factory(Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider, Provider<FetchCampaign> fetchCampaignProvider, Provider<VerifyReferral> verifyReferralProvider, Provider<AuthorizeReferral> authorizeReferralProvider, Provider<String> stringProvider) {
    this.fetchBrandColorThemeProvider = fetchBrandColorThemeProvider;
    this.fetchCampaignProvider = fetchCampaignProvider;
    this.verifyReferralProvider = verifyReferralProvider;
    this.authorizeReferralProvider = authorizeReferralProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * The get() calls run left to right. Their order must match the constructor's parameters, and
   * because all five types differ, a mismatch would not compile.
   */
  @Override
  public ReferralViewModelFactory get() {
    return newInstance(fetchBrandColorThemeProvider.get(), fetchCampaignProvider.get(), verifyReferralProvider.get(), authorizeReferralProvider.get(), stringProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static ReferralViewModelFactory_Factory create(Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider, Provider<FetchCampaign> fetchCampaignProvider, Provider<VerifyReferral> verifyReferralProvider, Provider<AuthorizeReferral> authorizeReferralProvider, Provider<String> stringProvider) {
    return new ReferralViewModelFactory_Factory(fetchBrandColorThemeProvider, fetchCampaignProvider, verifyReferralProvider, authorizeReferralProvider, stringProvider);
  }

  /**
   * str4 is passed as the constructor's userId. Calling this directly bypasses the providers, so
   * the caller supplies every value.
   */
  public static ReferralViewModelFactory newInstance(FetchBrandColorTheme fetchBrandColorTheme, FetchCampaign fetchCampaign, VerifyReferral verifyReferral, AuthorizeReferral authorizeReferral, String str4) {
    return new ReferralViewModelFactory(fetchBrandColorTheme, fetchCampaign, verifyReferral, authorizeReferral, str4);
  }
}
