/*
 * Builds the HeaderBuilder from a String and an AuthorizationTokenManager. get() pulls one value
 * from each stored Provider and passes them to the static provideHeaderBuilder. That method
 * forwards to NetworkModule.Companion.provideHeaderBuilder and throws if the module method returns
 * null.
 */
package com.zenvitec.booster.internal.library.network.di;

import com.zenvitec.booster.internal.library.network.HeaderBuilder;
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_Companion_ProvideHeaderBuilderFactory implements Factory<HeaderBuilder> {
  /**
   * The binding that supplies this String decides what it holds. This class passes the value
   * through unchanged as the first argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<AuthorizationTokenManager> authorizationTokenManagerProvider;

  public NetworkModule_Companion_ProvideHeaderBuilderFactory(Provider<String> stringProvider,
      Provider<AuthorizationTokenManager> authorizationTokenManagerProvider) {
    this.stringProvider = stringProvider;
    this.authorizationTokenManagerProvider = authorizationTokenManagerProvider;
  }

  @Override
  public HeaderBuilder get() {
    // The String is fetched before the token manager because Java evaluates arguments left to
    // right. If fetching the String throws, the token manager is never fetched.
    return provideHeaderBuilder(stringProvider.get(), authorizationTokenManagerProvider.get());
  }

  public static NetworkModule_Companion_ProvideHeaderBuilderFactory create(
      Provider<String> stringProvider,
      Provider<AuthorizationTokenManager> authorizationTokenManagerProvider) {
    return new NetworkModule_Companion_ProvideHeaderBuilderFactory(stringProvider, authorizationTokenManagerProvider);
  }

  public static HeaderBuilder provideHeaderBuilder(String str,
      AuthorizationTokenManager authorizationTokenManager) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHeaderBuilder(str, authorizationTokenManager));
  }
}
