package com.zenvitec.buzzad.benefit.presentation.notification.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush;
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush_MembersInjector;
import com.zenvitec.buzzad.benefit.presentation.notification.LaunchActivityLifecycleObserver;
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

import dagger.internal.Preconditions;

public final class DaggerPushComponent {
  private DaggerPushComponent() {
  }

  public static PushComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PushComponent.Factory {
    @Override
    public PushComponent create(Context context, String appId, PushConfig pushConfig,
        PrivacyPolicyManager privacyPolicyManager) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(pushConfig);
      Preconditions.checkNotNull(privacyPolicyManager);
      return new PushComponentImpl(context, appId, pushConfig, privacyPolicyManager);
    }
  }

  /**
   * Nothing is scoped: each inject builds a new lifecycle observer.
   */
  private static final class PushComponentImpl implements PushComponent {
    private final Context context;

    private final String appId;

    private final PushConfig pushConfig;

    private final PrivacyPolicyManager privacyPolicyManager;

    private PushComponentImpl(Context contextParam, String appIdParam, PushConfig pushConfigParam,
        PrivacyPolicyManager privacyPolicyManagerParam) {
      this.context = contextParam;
      this.appId = appIdParam;
      this.pushConfig = pushConfigParam;
      this.privacyPolicyManager = privacyPolicyManagerParam;
    }

    @Override
    public void inject(BuzzAdPush buzzAdPush) {
      injectBuzzAdPush(buzzAdPush);
    }

    @Override
    public Context context() {
      return context;
    }

    private BuzzAdPush injectBuzzAdPush(BuzzAdPush instance) {
      BuzzAdPush_MembersInjector.injectAppId(instance, appId);
      BuzzAdPush_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager);
      BuzzAdPush_MembersInjector.injectLaunchActivityLifecycleObserver(instance, new LaunchActivityLifecycleObserver());
      BuzzAdPush_MembersInjector.injectPushConfig(instance, pushConfig);
      return instance;
    }
  }
}
