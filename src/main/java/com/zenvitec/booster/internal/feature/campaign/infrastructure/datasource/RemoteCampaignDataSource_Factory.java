/*
 * Dagger factory for RemoteCampaignDataSource, which takes the network API and a plain String from
 * the graph.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RemoteCampaignDataSource from its constructor's dependencies, asking each provider again on every get().
 */
public final class RemoteCampaignDataSource_Factory implements Factory<RemoteCampaignDataSource> {
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  /**
   * This is an unqualified String binding, so the graph can hold only one such String for it to
   * resolve.
   */
  private final Provider<String> stringProvider;

  public RemoteCampaignDataSource_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RemoteCampaignDataSource get() {
    // Resolves the API first, then the String, which is the order newInstance expects.
    return newInstance(buzzBoosterApiProvider.get(), stringProvider.get());
  }

  /**
   * Only stores the providers; no API call happens until get().
   */
  public static RemoteCampaignDataSource_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<String> stringProvider) {
    return new RemoteCampaignDataSource_Factory(buzzBoosterApiProvider, stringProvider);
  }

  /**
   * str1 is passed through unchanged as the data source's second argument.
   */
  public static RemoteCampaignDataSource newInstance(BuzzBoosterApi buzzBoosterApi, String str1) {
    return new RemoteCampaignDataSource(buzzBoosterApi, str1);
  }
}
