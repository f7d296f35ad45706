/*
 * Creates GifticonViewModelFactory instances from four providers: two gifticon use cases, the
 * brand color theme use case and a String. get() reads each provider and passes the values to
 * newInstance, which forwards them in order to the constructor. create only builds this factory,
 * and newInstance can be called directly when the values are at hand.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons;
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GifticonViewModelFactory from its constructor's dependencies, asking each provider again on every get().
 */
public final class GifticonViewModelFactory_Factory implements Factory<GifticonViewModelFactory> {
  private final Provider<FetchGifticons> fetchGifticonsProvider;

  private final Provider<PublishGifticon> publishGifticonProvider;

  private final Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider;

  /**
   * Passed as the fourth argument, this becomes the user id that every view model built by the
   * factory uses for its requests.
   */
  private final Provider<String> stringProvider;

  public GifticonViewModelFactory_Factory(Provider<FetchGifticons> fetchGifticonsProvider, Provider<PublishGifticon> publishGifticonProvider, Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider, Provider<String> stringProvider) {
    this.fetchGifticonsProvider = fetchGifticonsProvider;
    this.publishGifticonProvider = publishGifticonProvider;
    this.fetchBrandColorThemeProvider = fetchBrandColorThemeProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public GifticonViewModelFactory get() {
    return newInstance(fetchGifticonsProvider.get(), publishGifticonProvider.get(), fetchBrandColorThemeProvider.get(), stringProvider.get());
  }

  public static GifticonViewModelFactory_Factory create(Provider<FetchGifticons> fetchGifticonsProvider, Provider<PublishGifticon> publishGifticonProvider, Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider, Provider<String> stringProvider) {
    return new GifticonViewModelFactory_Factory(fetchGifticonsProvider, publishGifticonProvider, fetchBrandColorThemeProvider, stringProvider);
  }

  /**
   * Argument order follows the constructor exactly. The use cases are guarded by their distinct
   * types, but the String has no guard beyond its position.
   */
  public static GifticonViewModelFactory newInstance(FetchGifticons fetchGifticons, PublishGifticon publishGifticon, FetchBrandColorTheme fetchBrandColorTheme, String str3) {
    return new GifticonViewModelFactory(fetchGifticons, publishGifticon, fetchBrandColorTheme, str3);
  }
}
