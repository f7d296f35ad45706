/*
 * Supplies a DataStore to Dagger by calling PopModule.provideDataStore with a Context and a String
 * unit id, each taken from its own provider. Each get() call asks both providers afresh and calls
 * the module again, so this factory caches nothing itself. A null result from the module fails
 * fast with a NullPointerException instead of reaching an injection site.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopModule_ProvideDataStoreFactory implements Factory<DataStore> {
    private final PopModule module;

    private final Provider<Context> contextProvider;

    private final Provider<String> stringProvider;

    public PopModule_ProvideDataStoreFactory(PopModule module, Provider<Context> contextProvider,
                                             Provider<String> stringProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
    }

    public static PopModule_ProvideDataStoreFactory create(PopModule module,
                                                           Provider<Context> contextProvider, Provider<String> stringProvider) {
        return new PopModule_ProvideDataStoreFactory(module, contextProvider, stringProvider);
    }

    /**
     * Static path for a caller that already holds the arguments; unitId is passed through
     * unchanged.
     */
    public static DataStore provideDataStore(PopModule instance, Context context, String unitId) {
        return Preconditions
                .checkNotNullFromProvides(instance.provideDataStore(context, unitId));
    }

    @Override
    public DataStore get() {
        return provideDataStore(module, contextProvider.get(), stringProvider.get());
    }
}
