/*
 * Supplies PersistentVideoStatusInMemoryRepository objects by delegating to
 * BuzzCoviModule.Companion. The instance method get() and the static method share one path, and
 * create always hands back the same stateless factory.
 */
package com.zenvitec.lib.covi.internal.di;

import com.zenvitec.lib.covi.internal.covi.repository.PersistentVideoStatusInMemoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory implements Factory<PersistentVideoStatusInMemoryRepository> {
  @Override
  public PersistentVideoStatusInMemoryRepository get() {
    return providesVideoStatusInMemoryRepository();
  }

  public static BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory create() {
    // The holder class is initialized lazily by the JVM on first access, so the factory object
    // exists only once it is requested.
    return SingletonHolder.INSTANCE;
  }

  public static PersistentVideoStatusInMemoryRepository providesVideoStatusInMemoryRepository() {
    // Calls the module anew each time and rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(BuzzCoviModule.Companion.providesVideoStatusInMemoryRepository());
  }

  public static final class SingletonHolder {
    public static final BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory INSTANCE = new BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory();
  }
}
