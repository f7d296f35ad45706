/*
 * Dagger factory for PointRedemptionHistoryViewModelFactory. It holds four providers: the point
 * unit use case, the history use case, the brand theme use case and the user id String. get reads
 * all four in constructor order and passes them to newInstance, which is the static route for code
 * that already holds the values. create and the public constructor do the same thing.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PointRedemptionHistoryViewModelFactory from its constructor's dependencies, asking each provider again on every get().
 */
public final class PointRedemptionHistoryViewModelFactory_Factory implements Factory<PointRedemptionHistoryViewModelFactory> {
  private final Provider<FetchPointUnit> fetchPointUnitProvider;

  private final Provider<FetchPointRedemptionHistories> fetchPointRedemptionHistoriesProvider;

  private final Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider;

  private final Provider<String> stringProvider;

  public PointRedemptionHistoryViewModelFactory_Factory(Provider<FetchPointUnit> fetchPointUnitProvider, Provider<FetchPointRedemptionHistories> fetchPointRedemptionHistoriesProvider, Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider, Provider<String> stringProvider) {
    this.fetchPointUnitProvider = fetchPointUnitProvider;
    this.fetchPointRedemptionHistoriesProvider = fetchPointRedemptionHistoriesProvider;
    this.fetchBrandColorThemeProvider = fetchBrandColorThemeProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PointRedemptionHistoryViewModelFactory get() {
    // Each call reads every provider again, so the new view-model factory carries whatever user id
    // the String provider returns at that moment.
    return newInstance(fetchPointUnitProvider.get(), fetchPointRedemptionHistoriesProvider.get(), fetchBrandColorThemeProvider.get(), stringProvider.get());
  }

  public static PointRedemptionHistoryViewModelFactory_Factory create(Provider<FetchPointUnit> fetchPointUnitProvider, Provider<FetchPointRedemptionHistories> fetchPointRedemptionHistoriesProvider, Provider<FetchBrandColorTheme> fetchBrandColorThemeProvider, Provider<String> stringProvider) {
    return new PointRedemptionHistoryViewModelFactory_Factory(fetchPointUnitProvider, fetchPointRedemptionHistoriesProvider, fetchBrandColorThemeProvider, stringProvider);
  }

  /**
   * str3 is the user id, the fourth constructor argument after the three use cases.
   */
  public static PointRedemptionHistoryViewModelFactory newInstance(FetchPointUnit fetchPointUnit, FetchPointRedemptionHistories fetchPointRedemptionHistories, FetchBrandColorTheme fetchBrandColorTheme, String str3) {
    return new PointRedemptionHistoryViewModelFactory(fetchPointUnit, fetchPointRedemptionHistories, fetchBrandColorTheme, str3);
  }
}
