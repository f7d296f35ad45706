/*
 * Supplies Dagger with a GifticonMapper by calling
 * GifticonModule.Companion.providesGifticonMapper, and needs no other dependencies. One shared
 * factory object serves every caller, and each get() call runs the module method again.
 */
package com.zenvitec.booster.internal.feature.gifticon;

import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GifticonModule_Companion_ProvidesGifticonMapperFactory implements Factory<GifticonMapper> {
  @Override
  public GifticonMapper get() {
    return providesGifticonMapper();
  }

  public static GifticonModule_Companion_ProvidesGifticonMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GifticonMapper providesGifticonMapper() {
    return Preconditions.checkNotNullFromProvides(GifticonModule.Companion.providesGifticonMapper());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE on the first create() call, so the factory object does
   * not exist until it is first requested.
   */
  private static final class InstanceHolder {
    private static final GifticonModule_Companion_ProvidesGifticonMapperFactory INSTANCE = new GifticonModule_Companion_ProvidesGifticonMapperFactory();
  }
}
