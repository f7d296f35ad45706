/*
 * Adapts PopModule's CheckLoginActionFactory provider method to Dagger's Factory interface. The
 * instance form holds the module and three providers. Each get reads a context, an app id and a
 * base config from them and then calls the static form. The static form calls the module and
 * rejects a null result.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PopModule_ProvideCheckLoginActionFactoryFactory implements Factory<CheckLoginActionFactory> {
  private final PopModule popModule;

  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  private final Provider<BuzzAdBenefitBaseConfig> configProvider;

  public PopModule_ProvideCheckLoginActionFactoryFactory(PopModule popModule,
      Provider<Context> contextProvider, Provider<String> appIdProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider) {
    this.popModule = popModule;
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CheckLoginActionFactory get() {
    // The providers are read on every get, so a provider that yields a different value each time
    // gives the module fresh inputs on each call.
    return provideCheckLoginActionFactory(popModule, contextProvider.get(), appIdProvider.get(), configProvider.get());
  }

  public static PopModule_ProvideCheckLoginActionFactoryFactory create(PopModule popModule,
      Provider<Context> contextProvider, Provider<String> appIdProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider) {
    return new PopModule_ProvideCheckLoginActionFactoryFactory(popModule, contextProvider, appIdProvider, configProvider);
  }

  // Static form for callers that already hold the values, which skips provider lookups;
  // checkNotNullFromProvides throws NullPointerException if the module returns null.
  public static CheckLoginActionFactory provideCheckLoginActionFactory(PopModule instance,
      Context context, String appId, BuzzAdBenefitBaseConfig config) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckLoginActionFactory(context, appId, config));
  }
}
