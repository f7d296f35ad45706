/*
 * Wires the AdFit rendering path for one ad load. The factory checks and stores a Context and an
 * AdnAdLoadData. getAdFitRenderer() then builds a request and a native loader from them, joins
 * both in an AdFitAdLoader and passes that to the module to get a Single<SdkRenderer>. Only the
 * context and load data are kept, so every getAdFitRenderer() call builds a new AdFitAdLoader.
 */
package com.zenvitec.adnadloader.di;

import android.content.Context;

import com.zenvitec.adnadloader.AdnAdLoadData;
import com.zenvitec.adnadloader.SdkRenderer;
import com.zenvitec.adnadloader.adfit.AdFitAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;

import dagger.internal.Preconditions;

import io.reactivex.Single;

public final class DaggerSdkRendererFactoryComponent implements SdkRendererFactoryComponent {
  private final DaggerSdkRendererFactoryComponent component = this;

  private final Context context;

  private final AdnAdLoadData adLoadData;

  private DaggerSdkRendererFactoryComponent(Context context, AdnAdLoadData adLoadDataParam) {
    this.adLoadData = adLoadDataParam;
    this.context = context;
  }

  private AdFitAdLoader createAdFitAdLoader() {
    // The request is built before the native loader, matching the AdFitAdLoader constructor order
    // of request and then loader.
    return new AdFitAdLoader(createAdFitNativeAdRequest(),createAdFitNativeAdLoader());
  }

  private AdFitNativeAdLoader createAdFitNativeAdLoader() {
    return AdFitRendererModule_ProvideAdFitNativeAdLoaderFactory.provideAdFitNativeAdLoader(context, adLoadData);
  }

  private AdFitNativeAdRequest createAdFitNativeAdRequest() {
    return AdFitRendererModule_ProvideAdFitNativeAdRequestFactory.provideAdFitNativeAdRequest(adLoadData);
  }

  @Override
  public Single<SdkRenderer> getAdFitRenderer() {
    return AdFitRendererModule_ProvideAdFitAdRendererFactory.provideAdFitAdRenderer(createAdFitAdLoader());
  }

  public static SdkRendererFactoryComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SdkRendererFactoryComponent.Factory {
    @Override
    public SdkRendererFactoryComponent create(Context context, AdnAdLoadData adLoadData) {
      // Both arguments are checked here, so the private constructor and the create methods can
      // rely on a non-null context and load data.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(adLoadData);
      return new DaggerSdkRendererFactoryComponent(context, adLoadData);
    }
  }
}
