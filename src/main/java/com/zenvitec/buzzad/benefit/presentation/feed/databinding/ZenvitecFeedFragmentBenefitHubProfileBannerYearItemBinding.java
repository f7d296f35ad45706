/*
 * Binds the profile banner year item, whose whole layout is a single TextView root with no
 * children to look up. inflate creates it, and bind only null-checks and casts it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubProfileBannerYearItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ZenvitecFeedFragmentBenefitHubProfileBannerYearItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerYearItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerYearItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the TextView and not the parent. It is attached
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_profile_banner_year_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerYearItemBinding bind(
      @NonNull View rootView) {
    // A null view throws NullPointerException here instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException(Native.a("0000239a1d1d104a396ff5276adb5175bbc232d4"));
    }

    // The layout root must be a TextView, or this cast throws ClassCastException.
    return new ZenvitecFeedFragmentBenefitHubProfileBannerYearItemBinding((TextView) rootView);
  }
}
