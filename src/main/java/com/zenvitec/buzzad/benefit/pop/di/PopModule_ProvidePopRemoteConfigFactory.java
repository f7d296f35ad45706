/*
 * Supplies PopRemoteConfig to Dagger from PopModule.providePopRemoteConfig, which takes no
 * dependencies, so the factory holds only the module. A null result throws NullPointerException.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvidePopRemoteConfigFactory implements Factory<PopRemoteConfig> {
    private final PopModule module;

    public PopModule_ProvidePopRemoteConfigFactory(PopModule module) {
        this.module = module;
    }

    public static PopModule_ProvidePopRemoteConfigFactory create(PopModule module) {
        return new PopModule_ProvidePopRemoteConfigFactory(module);
    }

    public static PopRemoteConfig providePopRemoteConfig(PopModule instance) {
        return Preconditions
                .checkNotNullFromProvides(instance.providePopRemoteConfig());
    }

    @Override
    public PopRemoteConfig get() {
        // Nothing is cached, so two get() calls make two module calls.
        return providePopRemoteConfig(module);
    }
}
