/*
 * Dagger factory for CampaignRepositoryImpl, which joins a remote and a local campaign data
 * source.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository;

import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource;
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CampaignRepositoryImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class CampaignRepositoryImpl_Factory implements Factory<CampaignRepositoryImpl> {
  /**
   * Through this provider, each get() may build a new RemoteCampaignDataSource, which in turn
   * needs the API and String bindings.
   */
  private final Provider<RemoteCampaignDataSource> remoteCampaignDataSourceProvider;

  /**
   * The same holds for the local source, which needs Gson and SharedPreferences.
   */
  private final Provider<LocalCampaignDataSource> localCampaignDataSourceProvider;

  public CampaignRepositoryImpl_Factory(Provider<RemoteCampaignDataSource> remoteCampaignDataSourceProvider, Provider<LocalCampaignDataSource> localCampaignDataSourceProvider) {
    this.remoteCampaignDataSourceProvider = remoteCampaignDataSourceProvider;
    this.localCampaignDataSourceProvider = localCampaignDataSourceProvider;
  }

  @Override
  public CampaignRepositoryImpl get() {
    // The remote source is resolved before the local one. With unscoped bindings, two get() calls
    // give two repositories, each with its own data sources.
    return newInstance(remoteCampaignDataSourceProvider.get(), localCampaignDataSourceProvider.get());
  }

  /**
   * Static creation point for components; it builds nothing until get().
   */
  public static CampaignRepositoryImpl_Factory create(Provider<RemoteCampaignDataSource> remoteCampaignDataSourceProvider, Provider<LocalCampaignDataSource> localCampaignDataSourceProvider) {
    return new CampaignRepositoryImpl_Factory(remoteCampaignDataSourceProvider, localCampaignDataSourceProvider);
  }

  /**
   * Constructs the repository from sources the caller already has, remote first as the constructor
   * orders them.
   */
  public static CampaignRepositoryImpl newInstance(RemoteCampaignDataSource remoteCampaignDataSource, LocalCampaignDataSource localCampaignDataSource) {
    return new CampaignRepositoryImpl(remoteCampaignDataSource, localCampaignDataSource);
  }
}
