/*
 * Supplies VastAdInMemoryRepository objects by delegating to BuzzCoviModule.Companion. get() and
 * the static method take the same path, and one shared factory object is handed out by create.
 */
package com.zenvitec.lib.covi.internal.di;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory implements Factory<VastAdInMemoryRepository> {
  @Override
  public VastAdInMemoryRepository get() {
    return providesVastAdInMemoryRepository();
  }

  /**
   * Returns the single instance in SingletonHolder, which the JVM creates the first time the
   * holder class is used.
   */
  public static BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static VastAdInMemoryRepository providesVastAdInMemoryRepository() {
    // Asks the module on every call and throws NullPointerException if it returns null; any reuse
    // of one repository is the module's choice.
    return Preconditions.checkNotNullFromProvides(BuzzCoviModule.Companion.providesVastAdInMemoryRepository());
  }

  public static final class SingletonHolder {
    public static final BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory INSTANCE = new BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory();
  }
}
