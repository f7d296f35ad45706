/*
 * Builds a PottoConfig from a unit id string and the SDK's base config by delegating to the
 * PottoModule singleton. get() pulls both values from their providers, unit id first, and passes
 * them in that order to the static method. The static method rejects a null config.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PottoModule_ProvidePottoConfigFactory implements Factory<PottoConfig> {
  private final Provider<String> unitIdProvider;

  private final Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitBaseConfigProvider;

  public PottoModule_ProvidePottoConfigFactory(Provider<String> unitIdProvider,
      Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitBaseConfigProvider) {
    this.unitIdProvider = unitIdProvider;
    this.buzzAdBenefitBaseConfigProvider = buzzAdBenefitBaseConfigProvider;
  }

  /**
   * Argument order must match the module method: unit id, then base config. Both are plain
   * providers, so each call reads them afresh.
   */
  @Override
  public PottoConfig get() {
    return providePottoConfig(unitIdProvider.get(), buzzAdBenefitBaseConfigProvider.get());
  }

  public static PottoModule_ProvidePottoConfigFactory create(Provider<String> unitIdProvider,
      Provider<BuzzAdBenefitBaseConfig> buzzAdBenefitBaseConfigProvider) {
    return new PottoModule_ProvidePottoConfigFactory(unitIdProvider, buzzAdBenefitBaseConfigProvider);
  }

  /**
   * A null from the module becomes an exception here rather than a null PottoConfig handed to
   * dependents.
   */
  public static PottoConfig providePottoConfig(String unitId,
      BuzzAdBenefitBaseConfig buzzAdBenefitBaseConfig) {
    return Preconditions.checkNotNullFromProvides(PottoModule.INSTANCE.providePottoConfig(unitId, buzzAdBenefitBaseConfig));
  }
}
