/*
 * Builds ConfigRepositoryImpl objects from a remote data source, a local data source and a
 * metadata source, each pulled from its provider when get is called. Both data sources share the
 * ConfigDataSource type, so they are told apart only by position: the first provider feeds the
 * remote slot and the second feeds the local slot.
 */
package com.zenvitec.lib.config.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {
  /**
   * Has the same type as the next field, so swapping the two constructor arguments would still
   * compile but would put local data where remote data is expected.
   */
  private final Provider<ConfigDataSource> configRemoteDataSourceProvider;

  private final Provider<ConfigDataSource> configLocalDataSourceProvider;

  private final Provider<ConfigMetadataSource> configMetadataSourceProvider;

  public ConfigRepositoryImpl_Factory(Provider<ConfigDataSource> configRemoteDataSourceProvider,
      Provider<ConfigDataSource> configLocalDataSourceProvider,
      Provider<ConfigMetadataSource> configMetadataSourceProvider) {
    this.configRemoteDataSourceProvider = configRemoteDataSourceProvider;
    this.configLocalDataSourceProvider = configLocalDataSourceProvider;
    this.configMetadataSourceProvider = configMetadataSourceProvider;
  }

  public ConfigRepositoryImpl get() {
    // Providers are asked in remote, local, metadata order, matching the ConfigRepositoryImpl
    // constructor.
    return newInstance(configRemoteDataSourceProvider.get(), configLocalDataSourceProvider.get(), configMetadataSourceProvider.get());
  }

  public static ConfigRepositoryImpl_Factory create(Provider<ConfigDataSource> configRemoteDataSourceProvider,
      Provider<ConfigDataSource> configLocalDataSourceProvider,
      Provider<ConfigMetadataSource> configMetadataSourceProvider) {
    return new ConfigRepositoryImpl_Factory(configRemoteDataSourceProvider, configLocalDataSourceProvider, configMetadataSourceProvider);
  }

  public static ConfigRepositoryImpl newInstance(ConfigDataSource configRemoteDataSource,
      ConfigDataSource configLocalDataSource, ConfigMetadataSource configMetadataSource) {
    return new ConfigRepositoryImpl(configRemoteDataSource, configLocalDataSource, configMetadataSource);
  }
}
