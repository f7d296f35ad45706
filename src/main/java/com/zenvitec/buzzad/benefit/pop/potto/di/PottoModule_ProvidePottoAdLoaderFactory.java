/*
 * Supplies a NativeAdLoader that PottoModule builds from a PottoConfig. The instance path fetches
 * the config from its provider on each get() and forwards it to the static method, which refuses a
 * null loader.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PottoModule_ProvidePottoAdLoaderFactory implements Factory<NativeAdLoader> {
  private final Provider<PottoConfig> pottoConfigProvider;

  public PottoModule_ProvidePottoAdLoaderFactory(Provider<PottoConfig> pottoConfigProvider) {
    this.pottoConfigProvider = pottoConfigProvider;
  }

  /**
   * Nothing is cached here, so every get() fetches a config and asks the module for a loader
   * again.
   */
  @Override
  public NativeAdLoader get() {
    return providePottoAdLoader(pottoConfigProvider.get());
  }

  public static PottoModule_ProvidePottoAdLoaderFactory create(
      Provider<PottoConfig> pottoConfigProvider) {
    return new PottoModule_ProvidePottoAdLoaderFactory(pottoConfigProvider);
  }

  public static NativeAdLoader providePottoAdLoader(PottoConfig pottoConfig) {
    return Preconditions.checkNotNullFromProvides(PottoModule.INSTANCE.providePottoAdLoader(pottoConfig));
  }
}
