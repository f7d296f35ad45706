/*
 * Supplies a HeaderBuilder created by the module from a String name read from its provider on each
 * get().
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.lib.header.HeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory implements Factory<HeaderBuilder> {
  private final Provider<String> nameProvider;

  public BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(Provider<String> nameProvider) {
    this.nameProvider = nameProvider;
  }

  @Override
  public HeaderBuilder get() {
    return provideHeaderBuilder(nameProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory create(
      Provider<String> nameProvider) {
    return new BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory(nameProvider);
  }

  /**
   * The String from nameProvider arrives here as replacementName and is passed on unchanged. A
   * null result from the module throws NullPointerException.
   */
  public static HeaderBuilder provideHeaderBuilder(String replacementName) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideHeaderBuilder(replacementName));
  }
}
