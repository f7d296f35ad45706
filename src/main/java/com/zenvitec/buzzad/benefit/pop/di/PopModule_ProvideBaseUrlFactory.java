/*
 * Supplies PopModule's base URL string as a Dagger Factory. Both get and the static provideBaseUrl
 * call the module on every use. checkNotNullFromProvides turns a null result into a
 * NullPointerException instead of passing it on.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PopModule_ProvideBaseUrlFactory implements Factory<String> {
  private final PopModule popModule;

  public PopModule_ProvideBaseUrlFactory(PopModule popModule) {
    this.popModule = popModule;
  }

  @Override
  public String get() {
    return provideBaseUrl(popModule);
  }

  public static PopModule_ProvideBaseUrlFactory create(PopModule popModule) {
    return new PopModule_ProvideBaseUrlFactory(popModule);
  }

  public static String provideBaseUrl(PopModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
  }
}
