/*
 * Dagger factory that builds a PottoStateUseCase from a DataStore provider. Each get asks the
 * provider for a DataStore and passes it to newInstance, so each call yields a new use case;
 * create only wraps the provider.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PottoStateUseCase_Factory implements Factory<PottoStateUseCase> {
  private final Provider<DataStore> dataStoreProvider;

  public PottoStateUseCase_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public PottoStateUseCase get() {
    return newInstance(dataStoreProvider.get());
  }

  public static PottoStateUseCase_Factory create(Provider<DataStore> dataStoreProvider) {
    return new PottoStateUseCase_Factory(dataStoreProvider);
  }

  public static PottoStateUseCase newInstance(DataStore dataStore) {
    return new PottoStateUseCase(dataStore);
  }
}
