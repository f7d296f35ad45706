/*
 * Dagger member injector that fills the injected fields of BuzzAdPush. It holds one provider per
 * field, and injectMembers pulls a value from each and writes it into the matching package-visible
 * field, in the order app id, privacy policy manager, lifecycle observer, push config. No value is
 * checked here, so a null push config is only caught by the BuzzAdPush constructor.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuzzAdPush_MembersInjector implements MembersInjector<BuzzAdPush> {
  /**
   * Providers are stored instead of values, so each injectMembers call reads them anew.
   */
  private final Provider<String> appIdProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider;

  private final Provider<PushConfig> pushConfigProvider;

  public BuzzAdPush_MembersInjector(Provider<String> appIdProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider,
      Provider<PushConfig> pushConfigProvider) {
    this.appIdProvider = appIdProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.launchActivityLifecycleObserverProvider = launchActivityLifecycleObserverProvider;
    this.pushConfigProvider = pushConfigProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BuzzAdPush> create(Provider<String> appIdProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<LaunchActivityLifecycleObserver> launchActivityLifecycleObserverProvider,
      Provider<PushConfig> pushConfigProvider) {
    return new BuzzAdPush_MembersInjector(appIdProvider, privacyPolicyManagerProvider, launchActivityLifecycleObserverProvider, pushConfigProvider);
  }

  /**
   * The AppId qualifier matches the one on the field, tying this to the String binding for the app
   * id.
   */
  @AppId
  public static void injectAppId(BuzzAdPush instance, String appId) {
    instance.appId = appId;
  }

  public static void injectPrivacyPolicyManager(BuzzAdPush instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  public static void injectLaunchActivityLifecycleObserver(BuzzAdPush instance,
      LaunchActivityLifecycleObserver launchActivityLifecycleObserver) {
    instance.launchActivityLifecycleObserver = launchActivityLifecycleObserver;
  }

  public static void injectPushConfig(BuzzAdPush instance, PushConfig pushConfig) {
    instance.pushConfig = pushConfig;
  }

  @Override
  public void injectMembers(BuzzAdPush instance) {
    // Each provider's get is called once per injection; a provider that throws leaves the later
    // fields unset.
    injectAppId(instance, appIdProvider.get());
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectLaunchActivityLifecycleObserver(instance, launchActivityLifecycleObserverProvider.get());
    injectPushConfig(instance, pushConfigProvider.get());
  }
}
