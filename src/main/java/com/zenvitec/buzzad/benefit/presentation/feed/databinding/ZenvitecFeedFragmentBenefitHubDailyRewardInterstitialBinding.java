/*
 * Gives the daily reward interstitial layout typed references to its ad card, background, banner
 * and close button, found once instead of by repeated tree searches. Either inflate overload
 * builds the tree and passes its root to bind. bind looks the children up in a fixed order and
 * throws on the first one missing. The ad card and close button are wrapped in turn by their own
 * binding classes, whose bind runs inside this one.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbanner.BuzzBannerView;

/**
 * The ad shown after the daily reward check-in, with a banner under it.
 */
public final class ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubItemAdBinding adLayout;

  @NonNull
  public final View background;

  @NonNull
  public final BuzzBannerView buzzBannerView;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding closeButton;

  private ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding(
      @NonNull FrameLayout rootView,
      @NonNull ZenvitecFeedFragmentBenefitHubItemAdBinding adLayout,
      @NonNull View background,
      @NonNull BuzzBannerView buzzBannerView,
      @NonNull ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding closeButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.background = background;
    this.buzzBannerView = buzzBannerView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets its layout params from parent.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_daily_reward_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so leaving the block on a null result leaves id naming
    // the missing view.
    missingId: {
      id = R.id.adLayout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      // The ad item binding casts this view to NativeAdView and throws its own exception for a
      // missing card child, so that failure surfaces before background is checked.
      ZenvitecFeedFragmentBenefitHubItemAdBinding binding_adLayout = ZenvitecFeedFragmentBenefitHubItemAdBinding.bind(adLayout);

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding binding_closeButton = ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding.bind(closeButton);

      return new ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding((FrameLayout) rootView,
          binding_adLayout,
          background,
          buzzBannerView,
          binding_closeButton);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing banner yields
    // a message ending in id/buzzBannerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
