/*
 * Creates GifticonServiceImpl instances from an API client, a mapper and a String. get() reads all
 * three providers and passes them to newInstance, which forwards them by position to the
 * GifticonServiceImpl constructor. create only builds this factory.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure;

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GifticonServiceImpl from its constructor's dependencies, asking each provider again on every get().
 */
public final class GifticonServiceImpl_Factory implements Factory<GifticonServiceImpl> {
  private final Provider<BuzzBoosterApi> buzzBoosterApiProvider;

  private final Provider<GifticonMapper> gifticonMapperProvider;

  /**
   * Any String binding fits this type, so which value arrives depends entirely on how this
   * provider is wired, and the field name says nothing about its content.
   */
  private final Provider<String> stringProvider;

  public GifticonServiceImpl_Factory(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<GifticonMapper> gifticonMapperProvider, Provider<String> stringProvider) {
    this.buzzBoosterApiProvider = buzzBoosterApiProvider;
    this.gifticonMapperProvider = gifticonMapperProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public GifticonServiceImpl get() {
    return newInstance(buzzBoosterApiProvider.get(), gifticonMapperProvider.get(), stringProvider.get());
  }

  public static GifticonServiceImpl_Factory create(Provider<BuzzBoosterApi> buzzBoosterApiProvider, Provider<GifticonMapper> gifticonMapperProvider, Provider<String> stringProvider) {
    return new GifticonServiceImpl_Factory(buzzBoosterApiProvider, gifticonMapperProvider, stringProvider);
  }

  /**
   * The argument order must match the constructor's: API, then mapper, then the string.
   */
  public static GifticonServiceImpl newInstance(BuzzBoosterApi buzzBoosterApi, GifticonMapper gifticonMapper, String str2) {
    return new GifticonServiceImpl(buzzBoosterApi, gifticonMapper, str2);
  }
}
