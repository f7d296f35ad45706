/*
 * Supplies a BuzzAdBenefitBaseComponent built by BuzzAdBenefitModule's shared INSTANCE from four
 * inputs: a Context, a String name, a BuzzAdBenefitConfig and a Retrofit instance. Each input is
 * read from its own provider when get() runs, and the module builds the component from them.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BuzzAdBenefitModule_ProvideBaseComponentFactory implements Factory<BuzzAdBenefitBaseComponent> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  private final Provider<BuzzAdBenefitConfig> configProvider;

  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitModule_ProvideBaseComponentFactory(Provider<Context> contextProvider,
      Provider<String> nameProvider, Provider<BuzzAdBenefitConfig> configProvider,
      Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BuzzAdBenefitBaseComponent get() {
    // The providers are read in argument order: context, name, config, Retrofit. An exception from
    // one of them stops the later ones from being read. Each call asks the module again, so a
    // single shared component exists only if the module or the provider scope keeps one.
    return provideBaseComponent(contextProvider.get(), nameProvider.get(), configProvider.get(), retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideBaseComponentFactory create(
      Provider<Context> contextProvider, Provider<String> nameProvider,
      Provider<BuzzAdBenefitConfig> configProvider, Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvideBaseComponentFactory(contextProvider, nameProvider, configProvider, retrofitProvider);
  }

  public static BuzzAdBenefitBaseComponent provideBaseComponent(Context context, String name,
      BuzzAdBenefitConfig config, Retrofit retrofit) {
    // The module's result goes through checkNotNullFromProvides, so a null component throws
    // NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideBaseComponent(context, name, config, retrofit));
  }
}
