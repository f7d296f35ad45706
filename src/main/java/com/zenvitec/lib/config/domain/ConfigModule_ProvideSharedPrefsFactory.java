/*
 * Supplies SharedPreferences from the stored ConfigModule, with checkNotNullFromProvides throwing
 * if the module returns null.
 */
package com.zenvitec.lib.config.domain;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final ConfigModule module;

  public ConfigModule_ProvideSharedPrefsFactory(ConfigModule module) {
    this.module = module;
  }

  public SharedPreferences get() {
    return provideSharedPrefs(module);
  }

  public static ConfigModule_ProvideSharedPrefsFactory create(ConfigModule module) {
    return new ConfigModule_ProvideSharedPrefsFactory(module);
  }

  /**
   * The component builds its local data source through this call, so each new local source
   * triggers a fresh call into the module.
   */
  public static SharedPreferences provideSharedPrefs(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefs());
  }
}
