/*
 * Dagger factory that builds a new PottoMapper from the Context provider on each get. create only
 * stores the provider, and newInstance builds a mapper from a Context the caller already holds.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PottoMapper_Factory implements Factory<PottoMapper> {
  private final Provider<Context> contextProvider;

  public PottoMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PottoMapper get() {
    return newInstance(contextProvider.get());
  }

  public static PottoMapper_Factory create(Provider<Context> contextProvider) {
    return new PottoMapper_Factory(contextProvider);
  }

  public static PottoMapper newInstance(Context context) {
    return new PottoMapper(context);
  }
}
