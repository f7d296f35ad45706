/*
 * Binds the dynamic banner layout, whose root FrameLayout is itself the banner container, so no
 * child lookup is needed. inflate creates the view and passes it to bind, which only checks for
 * null and casts.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout feedDynamicBannerContainer;

  private ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedDynamicBannerContainer) {
    this.rootView = rootView;
    this.feedDynamicBannerContainer = feedDynamicBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that the inflated root, not the parent, reaches
    // bind. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_item_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding bind(@NonNull View rootView) {
    // A null view is rejected with NullPointerException despite the annotation, so a caller
    // passing an unchecked view fails here rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException(Native.a("0000239a1d1d104a396ff5276adb5175bbc232d4"));
    }

    // The container field and the root are the same view object. A root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout feedDynamicBannerContainer = (FrameLayout) rootView;

    return new ZenvitecFeedFragmentBenefitHubItemDynamicBannerBinding((FrameLayout) rootView,
        feedDynamicBannerContainer);
  }
}
