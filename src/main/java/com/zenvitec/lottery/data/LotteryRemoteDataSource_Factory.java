/*
 * Builds LotteryRemoteDataSource instances for Dagger. The factory holds providers for the service
 * API and the mapper, and each get() call pulls one value from each provider and passes both to
 * the constructor. create() wraps the two providers in a new factory, while newInstance() builds
 * the data source straight from values already resolved.
 */
package com.zenvitec.lottery.data;

import com.zenvitec.lottery.api.LotteryServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LotteryRemoteDataSource_Factory implements Factory<LotteryRemoteDataSource> {
  private final Provider<LotteryServiceApi> lotteryServiceApiProvider;

  private final Provider<LotteryMapper> mapperProvider;

  public LotteryRemoteDataSource_Factory(
      Provider<LotteryServiceApi> lotteryServiceApiProvider,
      Provider<LotteryMapper> mapperProvider) {
    this.lotteryServiceApiProvider = lotteryServiceApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LotteryRemoteDataSource get() {
    // Both providers are asked again on every call, so whether the API and mapper are shared
    // between data sources depends on how those bindings are scoped.
    return newInstance(lotteryServiceApiProvider.get(), mapperProvider.get());
  }

  public static LotteryRemoteDataSource_Factory create(
      Provider<LotteryServiceApi> lotteryServiceApiProvider,
      Provider<LotteryMapper> mapperProvider) {
    return new LotteryRemoteDataSource_Factory(lotteryServiceApiProvider, mapperProvider);
  }

  public static LotteryRemoteDataSource newInstance(LotteryServiceApi lotteryServiceApi,
      LotteryMapper mapper) {
    return new LotteryRemoteDataSource(lotteryServiceApi, mapper);
  }
}
