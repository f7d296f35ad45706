/*
 * Assembles the config object graph and injects it into RemoteConfig. A Builder must first receive
 * a non-null ConfigModule, and build then creates the component. Each inject call constructs a
 * whole new chain: the module's four remote dependencies feed the remote data source, and its
 * SharedPreferences feed the local one. Both sources, plus a new in-memory metadata source, form
 * the repository, which the use case wraps before it is written into the RemoteConfig field. No
 * part of the chain is cached between calls.
 */
package com.zenvitec.lib.config.domain;

import com.zenvitec.lib.config.RemoteConfig;
import com.zenvitec.lib.config.RemoteConfig_MembersInjector;
import com.zenvitec.lib.config.data.ConfigLocalDataSource;
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource;
import com.zenvitec.lib.config.data.ConfigRemoteDataSource;
import com.zenvitec.lib.config.data.ConfigRepositoryImpl;

import dagger.internal.Preconditions;

public final class DaggerConfigComponent {
  private DaggerConfigComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class ConfigComponentImpl implements ConfigComponent {
    private final ConfigModule configModule;

    private final ConfigComponentImpl configComponentImpl = this;

    private ConfigComponentImpl(ConfigModule configModuleParam) {
      this.configModule = configModuleParam;
    }

    private ConfigRepositoryImpl configRepositoryImpl() {
      // The metadata source is built directly with no arguments, so each repository gets its own
      // one and never shares it.
      return new ConfigRepositoryImpl(configRemoteDataSource(), configLocalDataSource(),
          new ConfigMetadataMemorySource());
    }

    private ConfigLocalDataSource configLocalDataSource() {
      return new ConfigLocalDataSource(ConfigModule_ProvideSharedPrefsFactory.provideSharedPrefs(configModule));
    }

    private ConfigRemoteDataSource configRemoteDataSource() {
      return new ConfigRemoteDataSource(ConfigModule_ProvideConfigServiceApiFactory.provideConfigServiceApi(configModule), ConfigModule_ProvideMainSchedulerFactory.provideMainScheduler(configModule), ConfigModule_ProvideConfigRequestFactory.provideConfigRequest(configModule), ConfigModule_ProvideMapperFactory.provideMapper(configModule));
    }

    private ConfigUseCase configUseCase() {
      return new ConfigUseCase(configRepositoryImpl());
    }

    private RemoteConfig injectRemoteConfig(RemoteConfig instance) {
      RemoteConfig_MembersInjector.injectUseCase(instance, configUseCase());
      return instance;
    }

    @Override
    public void inject(RemoteConfig remoteConfig) {
      injectRemoteConfig(remoteConfig);
    }
  }

  public static final class Builder {
    private ConfigModule configModule;

    private Builder() {
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public ConfigComponent build() {
      // Throws an IllegalStateException if configModule was never set, so a component cannot be
      // built without a module.
      Preconditions.checkBuilderRequirement(configModule, ConfigModule.class);
      return new ConfigComponentImpl(configModule);
    }
  }
}
