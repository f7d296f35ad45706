package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.domain.model.ConfigRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideConfigRequestFactory implements Factory<ConfigRequest> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigRequestFactory(ConfigModule module) {
    this.module = module;
  }

  public ConfigRequest get() {
    return provideConfigRequest(module);
  }

  public static ConfigModule_ProvideConfigRequestFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigRequestFactory(module);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it reaches callers. Being static, this can be
   * called without creating a factory.
   */
  public static ConfigRequest provideConfigRequest(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRequest());
  }
}
