/*
 * Creates ConfigMetadataMemorySource objects, which need no dependencies; one shared factory
 * instance serves all callers, yet each get call still builds a new source.
 */
package com.zenvitec.lib.config.data;

import dagger.internal.Factory;

public final class ConfigMetadataMemorySource_Factory implements Factory<ConfigMetadataMemorySource> {
  private static final ConfigMetadataMemorySource_Factory INSTANCE = new ConfigMetadataMemorySource_Factory();

  public static ConfigMetadataMemorySource_Factory create() {
    return INSTANCE;
  }

  public ConfigMetadataMemorySource get() {
    return newInstance();
  }

  public static ConfigMetadataMemorySource newInstance() {
    return new ConfigMetadataMemorySource();
  }
}
