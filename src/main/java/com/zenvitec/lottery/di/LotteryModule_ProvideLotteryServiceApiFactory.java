/*
 * Supplies LotteryServiceApi to Dagger by resolving a Retrofit from its provider and passing it to
 * provideLotteryServiceApi on the LotteryModule singleton INSTANCE. The static
 * provideLotteryServiceApi wrapper lets callers skip the provider when they already hold a
 * Retrofit.
 */
package com.zenvitec.lottery.di;

import com.zenvitec.lottery.api.LotteryServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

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
    // checkNotNullFromProvides makes a null result from the module fail here with an exception, so
    // a null never reaches injected code.
    return Preconditions.checkNotNullFromProvides(LotteryModule.INSTANCE.provideLotteryServiceApi(retrofit));
  }
}
