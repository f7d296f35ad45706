/*
 * Creates PublishGifticon use cases over a GifticonServiceImpl. get() asks the provider for the
 * service and hands it to newInstance. Callers that already hold a service can call newInstance
 * directly, and create just builds this factory.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain;

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.GifticonServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PublishGifticon from its constructor's dependencies, asking each provider again on every get().
 */
public final class PublishGifticon_Factory implements Factory<PublishGifticon> {
  /**
   * Kept as a provider and first read inside get().
   */
  private final Provider<GifticonServiceImpl> gifticonServiceImplProvider;

  public PublishGifticon_Factory(Provider<GifticonServiceImpl> gifticonServiceImplProvider) {
    this.gifticonServiceImplProvider = gifticonServiceImplProvider;
  }

  @Override
  public PublishGifticon get() {
    return newInstance(gifticonServiceImplProvider.get());
  }

  public static PublishGifticon_Factory create(Provider<GifticonServiceImpl> gifticonServiceImplProvider) {
    return new PublishGifticon_Factory(gifticonServiceImplProvider);
  }

  public static PublishGifticon newInstance(GifticonServiceImpl gifticonServiceImpl) {
    return new PublishGifticon(gifticonServiceImpl);
  }
}
