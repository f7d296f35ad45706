/*
 * Assembles the Retrofit instance from a Gson, an OkHttpClient and a String, each pulled from its
 * own Provider on every get(). The values go through the static providesRetrofit to
 * NetworkModule.Companion.providesRetrofit, and a null result raises an exception. The Retrofit
 * produced here is the input type of the BuzzBoosterApi factory.
 */
package com.zenvitec.booster.internal.library.network.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_Companion_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Passed unchanged as the third argument of providesRetrofit; its binding decides what it holds.
   */
  private final Provider<String> stringProvider;

  public NetworkModule_Companion_ProvidesRetrofitFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> stringProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(gsonProvider.get(), okHttpClientProvider.get(), stringProvider.get());
  }

  public static NetworkModule_Companion_ProvidesRetrofitFactory create(
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> stringProvider) {
    return new NetworkModule_Companion_ProvidesRetrofitFactory(gsonProvider, okHttpClientProvider, stringProvider);
  }

  /**
   * Can be called directly when all three values are already at hand, and applies the same null
   * check.
   */
  public static Retrofit providesRetrofit(Gson gson, OkHttpClient okHttpClient, String str) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesRetrofit(gson, okHttpClient, str));
  }
}
