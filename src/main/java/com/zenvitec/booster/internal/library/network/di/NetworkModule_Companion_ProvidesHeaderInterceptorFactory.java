/*
 * Produces the OkHttp Interceptor from a Context and a HeaderBuilder, the type that
 * NetworkModule_Companion_ProvideHeaderBuilderFactory returns. get() fetches both values from the
 * stored Providers and passes them through the static method to
 * NetworkModule.Companion.providesHeaderInterceptor. The static method throws if the result is
 * null.
 */
package com.zenvitec.booster.internal.library.network.di;

import android.content.Context;

import com.zenvitec.booster.internal.library.network.HeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_Companion_ProvidesHeaderInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<HeaderBuilder> headerBuilderProvider;

  public NetworkModule_Companion_ProvidesHeaderInterceptorFactory(Provider<Context> contextProvider,
      Provider<HeaderBuilder> headerBuilderProvider) {
    this.contextProvider = contextProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public Interceptor get() {
    // Both providers are queried on every get(), the Context first. Each call therefore runs the
    // module method again.
    return providesHeaderInterceptor(contextProvider.get(), headerBuilderProvider.get());
  }

  public static NetworkModule_Companion_ProvidesHeaderInterceptorFactory create(
      Provider<Context> contextProvider, Provider<HeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_Companion_ProvidesHeaderInterceptorFactory(contextProvider, headerBuilderProvider);
  }

  /**
   * Being static, this lets a caller that already holds a Context and a HeaderBuilder build the
   * interceptor with the same null check.
   */
  public static Interceptor providesHeaderInterceptor(Context context,
      HeaderBuilder headerBuilder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesHeaderInterceptor(context, headerBuilder));
  }
}
