/*
 * Supplies a PriorityContentApi by fetching a Retrofit from its provider and passing it to the
 * module's providePriorityContentHttpClient. It has the same shape as the BaseRewardServiceApi
 * factory but builds a different API type.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory implements Factory<PriorityContentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PriorityContentApi get() {
    return providePriorityContentHttpClient(retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory(retrofitProvider);
  }

  /**
   * The method is static, so callers that already hold a Retrofit can get the API without a
   * factory. A null from the module raises a NullPointerException.
   */
  public static PriorityContentApi providePriorityContentHttpClient(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.providePriorityContentHttpClient(retrofit));
  }
}
