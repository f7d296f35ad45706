/*
 * Gives the benefit hub header layout typed references to its inquiry button image and total
 * points text. Either inflate overload builds the tree and passes the root to bind, which finds
 * both children or throws naming the first one absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * The benefit hub header: the total reward and the inquiry button.
 */
public final class ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inquiryButton;

  @NonNull
  public final TextView totalPointsTextView;

  private ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView inquiryButton,
      @NonNull TextView totalPointsTextView) {
    this.rootView = rootView;
    this.inquiryButton = inquiryButton;
    this.totalPointsTextView = totalPointsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent while the view stays unattached. It is added below only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view not found; inquiryButton is
    // checked first.
    missingId: {
      id = R.id.inquiryButton;
      ImageView inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.totalPointsTextView;
      TextView totalPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsTextView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view exception.
      return new ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding((LinearLayout) rootView,
          inquiryButton,
          totalPointsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
