/*
 * Supplies a BuzzAdTheme from the module's providesBuzzAdTheme, which takes no inputs. It does
 * this through one lazily created shared factory.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory implements Factory<BuzzAdTheme> {
  @Override
  public BuzzAdTheme get() {
    // Each call runs the module method again and returns its result after a null check. No theme
    // is kept here.
    return providesBuzzAdTheme();
  }

  public static BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzAdTheme providesBuzzAdTheme() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.providesBuzzAdTheme());
  }

  private static final class InstanceHolder {
    private static final BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory INSTANCE = new BuzzAdBenefitModule_ProvidesBuzzAdThemeFactory();
  }
}
