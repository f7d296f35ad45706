/*
 * Exposes PopModule's method that builds the custom preview message HTTP client from a Retrofit.
 * It has two forms: an instance Factory that reads the Retrofit from a provider on each get, and a
 * static method that DaggerPopComponent calls directly with its stored Retrofit. Both end in the
 * module call, and a null result raises NullPointerException through checkNotNullFromProvides.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PopModule_ProvideCustomPreviewMessageHttpClientFactory implements Factory<CustomPreviewMessageHttpClient> {
  private final PopModule popModule;

  private final Provider<Retrofit> retrofitProvider;

  public PopModule_ProvideCustomPreviewMessageHttpClientFactory(PopModule popModule,
      Provider<Retrofit> retrofitProvider) {
    this.popModule = popModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomPreviewMessageHttpClient get() {
    // The Retrofit provider is read, and the module called again, on every get.
    return provideCustomPreviewMessageHttpClient(popModule, retrofitProvider.get());
  }

  public static PopModule_ProvideCustomPreviewMessageHttpClientFactory create(PopModule popModule,
      Provider<Retrofit> retrofitProvider) {
    return new PopModule_ProvideCustomPreviewMessageHttpClientFactory(popModule, retrofitProvider);
  }

  public static CustomPreviewMessageHttpClient provideCustomPreviewMessageHttpClient(
      PopModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomPreviewMessageHttpClient(retrofit));
  }
}
