/*
 * Gives the benefit hub's error item layout typed references to its title, description and retry
 * text views. Either inflate overload builds the tree and hands its root to bind. bind checks
 * description, title and retry in that order and throws for the first one absent, so a caller
 * never gets a binding with a null field.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * The benefit hub list's error item.
 */
public final class ZenvitecFeedFragmentBenefitHubErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView retryButton;

  private ZenvitecFeedFragmentBenefitHubErrorViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView errorDescription,
      @NonNull TextView errorTitle,
      @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but not attaching lets parent shape the root's layout params without
    // adding the view twice. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path, with id still holding the
    // id that was searched for.
    missingId: {
      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentBenefitHubErrorViewBinding((LinearLayout) rootView,
          errorDescription,
          errorTitle,
          retryButton);
    }
    // For example, if only retryButton is absent, the first two checks pass, id holds
    // R.id.retryButton, and the message ends with package:id/retryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
