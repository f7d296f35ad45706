/*
 * Wraps the benefit hub filter item layout, whose root is itself the TextView it exposes. bind
 * therefore performs no child lookup and cannot report a missing id, but any other root type makes
 * its cast throw ClassCastException.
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

/**
 * A filter chip of the benefit hub.
 */
public final class ZenvitecFeedFragmentBenefitHubFilterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ZenvitecFeedFragmentBenefitHubFilterItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no params until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here. The view is added to it below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFilterItemBinding bind(@NonNull View rootView) {
    return new ZenvitecFeedFragmentBenefitHubFilterItemBinding((TextView) rootView);
  }
}
