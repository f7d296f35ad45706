/*
 * Supplies a Single<SdkRenderer> built from an AdFitAdLoader, handing the work to
 * AdFitRendererModule.INSTANCE. get() takes a loader from the injected provider and passes it to
 * the static method, which DaggerSdkRendererFactoryComponent also calls directly with a loader it
 * builds itself.
 */
package com.zenvitec.adnadloader.di;

import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.adnadloader.adfit.AdFitAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class AdFitRendererModule_ProvideAdFitAdRendererFactory implements Factory<Single<SdkRenderer>> {
  private final Provider<AdFitAdLoader> adLoaderProvider;

  public AdFitRendererModule_ProvideAdFitAdRendererFactory(Provider<AdFitAdLoader> adLoaderProvider) {
    this.adLoaderProvider = adLoaderProvider;
  }

  @Override
  public Single<SdkRenderer> get() {
    return provideAdFitAdRenderer(adLoaderProvider.get());
  }

  public static AdFitRendererModule_ProvideAdFitAdRendererFactory create(
      Provider<AdFitAdLoader> adLoaderProvider) {
    return new AdFitRendererModule_ProvideAdFitAdRendererFactory(adLoaderProvider);
  }

  public static Single<SdkRenderer> provideAdFitAdRenderer(AdFitAdLoader adLoader) {
    // checkNotNullFromProvides throws if the module returns null, so callers never get a null
    // Single.
    return Preconditions.checkNotNullFromProvides(AdFitRendererModule.INSTANCE.provideAdFitAdRenderer(adLoader));
  }
}
