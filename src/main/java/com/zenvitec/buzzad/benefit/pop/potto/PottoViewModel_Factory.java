/*
 * Dagger factory for PottoViewModel that keeps one provider per constructor argument. The
 * constructor and create only store the providers, so nothing is resolved until get. Each get
 * pulls a value from all six providers in constructor order and passes them to newInstance, which
 * calls the constructor directly. The unit id comes through a plain String provider, so the string
 * it gets depends on how the component binds String.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;
import com.zenvitec.lottery.LotteryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PottoViewModel_Factory implements Factory<PottoViewModel> {
  private final Provider<PottoConfig> pottoConfigProvider;

  private final Provider<LotteryUseCase> lotteryUseCaseProvider;

  private final Provider<PottoStateUseCase> pottoStateUseCaseProvider;

  private final Provider<PottoMapper> pottoMapperProvider;

  private final Provider<NativeAdLoader> nativeAdLoaderProvider;

  /**
   * The bound String becomes the ViewModel's unitId. newInstance passes arguments by position, so
   * its order must match the constructor's.
   */
  private final Provider<String> unitIdProvider;

  public PottoViewModel_Factory(Provider<PottoConfig> pottoConfigProvider,
      Provider<LotteryUseCase> lotteryUseCaseProvider,
      Provider<PottoStateUseCase> pottoStateUseCaseProvider,
      Provider<PottoMapper> pottoMapperProvider, Provider<NativeAdLoader> nativeAdLoaderProvider,
      Provider<String> unitIdProvider) {
    this.pottoConfigProvider = pottoConfigProvider;
    this.lotteryUseCaseProvider = lotteryUseCaseProvider;
    this.pottoStateUseCaseProvider = pottoStateUseCaseProvider;
    this.pottoMapperProvider = pottoMapperProvider;
    this.nativeAdLoaderProvider = nativeAdLoaderProvider;
    this.unitIdProvider = unitIdProvider;
  }

  @Override
  public PottoViewModel get() {
    // The providers are called again on every get, so an unscoped binding gives each new ViewModel
    // its own instance instead of a shared one.
    return newInstance(pottoConfigProvider.get(), lotteryUseCaseProvider.get(), pottoStateUseCaseProvider.get(), pottoMapperProvider.get(), nativeAdLoaderProvider.get(), unitIdProvider.get());
  }

  public static PottoViewModel_Factory create(Provider<PottoConfig> pottoConfigProvider,
      Provider<LotteryUseCase> lotteryUseCaseProvider,
      Provider<PottoStateUseCase> pottoStateUseCaseProvider,
      Provider<PottoMapper> pottoMapperProvider, Provider<NativeAdLoader> nativeAdLoaderProvider,
      Provider<String> unitIdProvider) {
    return new PottoViewModel_Factory(pottoConfigProvider, lotteryUseCaseProvider, pottoStateUseCaseProvider, pottoMapperProvider, nativeAdLoaderProvider, unitIdProvider);
  }

  public static PottoViewModel newInstance(PottoConfig pottoConfig, LotteryUseCase lotteryUseCase,
      PottoStateUseCase pottoStateUseCase, PottoMapper pottoMapper, NativeAdLoader nativeAdLoader,
      String unitId) {
    return new PottoViewModel(pottoConfig, lotteryUseCase, pottoStateUseCase, pottoMapper, nativeAdLoader, unitId);
  }
}
