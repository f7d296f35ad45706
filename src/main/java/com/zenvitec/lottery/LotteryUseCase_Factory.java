/*
 * Dagger factory that makes a new LotteryUseCase on each get, from the repository its provider
 * gives.
 */
package com.zenvitec.lottery;

import com.zenvitec.lottery.domain.LotteryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LotteryUseCase_Factory implements Factory<LotteryUseCase> {
  private final Provider<? extends LotteryRepository> repositoryProvider;

  public LotteryUseCase_Factory(Provider<? extends LotteryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LotteryUseCase get() {
    // Asks the provider anew on each call, so the repository's binding decides whether instances
    // are shared.
    return newInstance(repositoryProvider.get());
  }

  public static LotteryUseCase_Factory create(Provider<? extends LotteryRepository> repositoryProvider) {
    return new LotteryUseCase_Factory(repositoryProvider);
  }

  public static LotteryUseCase newInstance(LotteryRepository repository) {
    return new LotteryUseCase(repository);
  }
}
