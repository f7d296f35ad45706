package com.zenvitec.lottery.di;

import com.zenvitec.lottery.api.LotteryServiceApi;

import dagger.internal.Factory;
import dagger.internal._f;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that turns the Retrofit provider's value into a LotteryServiceApi through the
 * module's single INSTANCE.
 */
public final class LotteryModule_ProvideLotteryServiceApiFactory implements Factory<LotteryServiceApi> {
  private final Provider<Retrofit> retrofitProvider;

  public LotteryModule_ProvideLotteryServiceApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LotteryServiceApi get() {
    return provideLotteryServiceApi(retrofitProvider.get());
  }

  public static LotteryModule_ProvideLotteryServiceApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LotteryModule_ProvideLotteryServiceApiFactory(retrofitProvider);
  }

  public static LotteryServiceApi provideLotteryServiceApi(Retrofit retrofit) {
    // The module's result passes through _f._q before it is returned. Keep that call in place when
    // the module method changes.
    return _f._q(LotteryModule.INSTANCE.provideLotteryServiceApi(retrofit));
  }
}
