/*
 * Dagger factory for LotteryMapper, which needs no dependencies; one shared factory makes a new
 * mapper on every get.
 */
package com.zenvitec.lottery.data;

import dagger.internal.Factory;

public final class LotteryMapper_Factory implements Factory<LotteryMapper> {
  private static final LotteryMapper_Factory INSTANCE = new LotteryMapper_Factory();

  public static LotteryMapper_Factory create() {
    return INSTANCE;
  }

  @Override
  public LotteryMapper get() {
    return newInstance();
  }

  public static LotteryMapper newInstance() {
    return new LotteryMapper();
  }
}
