/*
 * Builds the AdFitNativeAdLoader for the AdFit renderer from an Android Context and the
 * AdnAdLoadData, handing the work to AdFitRendererModule.INSTANCE. get() reads both providers and
 * forwards them to the static method, which DaggerSdkRendererFactoryComponent calls with its
 * stored context and load data.
 */
package com.zenvitec.adnadloader.di;

import android.content.Context;

import com.zenvitec.adnadloader.AdnAdLoadData;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory implements Factory<AdFitNativeAdLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<AdnAdLoadData> dataProvider;

  public AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory(Provider<Context> contextProvider,
      Provider<AdnAdLoadData> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public AdFitNativeAdLoader get() {
    // Providers are read in argument order, context first and then load data, and every call goes
    // back to the module.
    return provideAdFitNativeAdLoader(contextProvider.get(), dataProvider.get());
  }

  public static AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory create(
      Provider<Context> contextProvider, Provider<AdnAdLoadData> dataProvider) {
    return new AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory(contextProvider, dataProvider);
  }

  public static AdFitNativeAdLoader provideAdFitNativeAdLoader(Context context,
      AdnAdLoadData data) {
    // A null from the module becomes a thrown exception here, not a null loader.
    return Preconditions.checkNotNullFromProvides(AdFitRendererModule.INSTANCE.provideAdFitNativeAdLoader(context, data));
  }
}
