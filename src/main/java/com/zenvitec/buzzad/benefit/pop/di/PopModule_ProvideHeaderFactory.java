/*
 * Supplies the String-to-String header map to Dagger by passing a BuzzAdBenefitCore from its
 * provider to PopModule.provideHeader. Every get() resolves the core and calls the module anew, so
 * nothing is cached here.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class PopModule_ProvideHeaderFactory implements Factory<Map<String, String>> {
    private final PopModule module;

    private final Provider<BuzzAdBenefitCore> coreProvider;

    public PopModule_ProvideHeaderFactory(PopModule module,
                                          Provider<BuzzAdBenefitCore> coreProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
    }

    public static PopModule_ProvideHeaderFactory create(PopModule module,
                                                        Provider<BuzzAdBenefitCore> coreProvider) {
        return new PopModule_ProvideHeaderFactory(module, coreProvider);
    }

    /**
     * Throws NullPointerException if the module returns null, instead of handing null to an
     * injection site.
     */
    public static Map<String, String> provideHeader(PopModule instance, BuzzAdBenefitCore core) {
        return Preconditions
                .checkNotNullFromProvides(instance.provideHeader(core));
    }

    @Override
    public Map<String, String> get() {
        return provideHeader(module, coreProvider.get());
    }
}
