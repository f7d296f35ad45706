/*
 * Dagger factory for LotteryRepositoryImpl: get() resolves a LotteryDataSource from the held
 * provider and hands it to the constructor through newInstance. The wildcard type lets a provider
 * of any LotteryDataSource subtype be wired in.
 */
package com.zenvitec.lottery.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LotteryRepositoryImpl_Factory implements Factory<LotteryRepositoryImpl> {
  private final Provider<? extends LotteryDataSource> dataSourceProvider;

  public LotteryRepositoryImpl_Factory(Provider<? extends LotteryDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public LotteryRepositoryImpl get() {
    // Each call builds a new repository; whether one is reused depends on scoping outside this
    // factory.
    return newInstance(dataSourceProvider.get());
  }

  public static LotteryRepositoryImpl_Factory create(
      Provider<? extends LotteryDataSource> dataSourceProvider) {
    return new LotteryRepositoryImpl_Factory(dataSourceProvider);
  }

  public static LotteryRepositoryImpl newInstance(LotteryDataSource dataSource) {
    return new LotteryRepositoryImpl(dataSource);
  }
}
