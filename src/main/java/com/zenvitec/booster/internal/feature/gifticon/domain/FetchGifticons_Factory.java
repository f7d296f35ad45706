/*
 * Creates FetchGifticons use cases backed by a GifticonServiceImpl. get() resolves the service
 * provider and passes the service to newInstance, which can also be called directly with a service
 * already in hand. create only wraps the constructor.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain;

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchGifticons from its constructor's dependencies, asking each provider again on every get().
 */
public final class FetchGifticons_Factory implements Factory<FetchGifticons> {
  /**
   * Stored unresolved, so the service is looked up only when get() runs.
   */
  private final Provider<GifticonServiceImpl> gifticonServiceImplProvider;

  public FetchGifticons_Factory(Provider<GifticonServiceImpl> gifticonServiceImplProvider) {
    this.gifticonServiceImplProvider = gifticonServiceImplProvider;
  }

  @Override
  public FetchGifticons get() {
    return newInstance(gifticonServiceImplProvider.get());
  }

  public static FetchGifticons_Factory create(Provider<GifticonServiceImpl> gifticonServiceImplProvider) {
    return new FetchGifticons_Factory(gifticonServiceImplProvider);
  }

  public static FetchGifticons newInstance(GifticonServiceImpl gifticonServiceImpl) {
    return new FetchGifticons(gifticonServiceImpl);
  }
}
