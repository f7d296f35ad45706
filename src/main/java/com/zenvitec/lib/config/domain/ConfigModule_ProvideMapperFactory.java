/*
 * Supplies a ConfigMapper taken from the stored ConfigModule and rejects a null result through
 * checkNotNullFromProvides.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.data.ConfigMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideMapperFactory implements Factory<ConfigMapper> {
  private final ConfigModule module;

  public ConfigModule_ProvideMapperFactory(ConfigModule module) {
    this.module = module;
  }

  public ConfigMapper get() {
    return provideMapper(module);
  }

  public static ConfigModule_ProvideMapperFactory create(ConfigModule module) {
    return new ConfigModule_ProvideMapperFactory(module);
  }

  /**
   * The generated component calls this statically, and get runs the same module call, so any reuse
   * of instances is decided by the module.
   */
  public static ConfigMapper provideMapper(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapper());
  }
}
