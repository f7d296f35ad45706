/*
 * Wraps the daily reward check-in layout, whose root must be a LinearLayout, and holds its close
 * button, call-to-action text and description. inflate builds the view and passes it to bind. bind
 * looks the three children up in a fixed order and either builds the binding or throws
 * NullPointerException naming the first view it cannot find.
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
 * Binds the daily reward check-in page: its description, check-in button and close button.
 */
public final class BzvFragmentFeedDailyRewardCheckInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final TextView description;

  private BzvFragmentFeedDailyRewardCheckInBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView ctaButton, @NonNull TextView description) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ctaButton = ctaButton;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent gives the root its layout params without taking it in.
    // The addView below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardCheckInBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still set to that child. With closeButton present and
    // ctaButton absent, the error names ctaButton's resource, and description is never searched.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new BzvFragmentFeedDailyRewardCheckInBinding((LinearLayout) rootView, closeButton, ctaButton, description);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
