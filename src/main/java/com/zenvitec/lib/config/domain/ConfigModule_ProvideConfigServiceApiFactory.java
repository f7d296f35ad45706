/*
 * Supplies the ConfigServiceApi by delegating to the stored ConfigModule.
 * Preconditions.checkNotNullFromProvides turns a null from the module into an exception instead of
 * passing it on.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.config.api.ConfigServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigServiceApiFactory implements Factory<ConfigServiceApi> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigServiceApiFactory(ConfigModule module) {
    this.module = module;
  }

  public ConfigServiceApi get() {
    // Calls the module on every get, so any caching is the module's own.
    return provideConfigServiceApi(module);
  }

  public static ConfigModule_ProvideConfigServiceApiFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigServiceApiFactory(module);
  }

  public static ConfigServiceApi provideConfigServiceApi(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigServiceApi());
  }
}
