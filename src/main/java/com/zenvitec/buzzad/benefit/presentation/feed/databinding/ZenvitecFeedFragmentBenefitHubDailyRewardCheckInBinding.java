/*
 * Wraps the daily reward check-in sheet, rooted in a FrameLayout: a close button, call-to-action
 * text, a description, and a do-not-show-today row holding a checkbox image. inflate builds the
 * root from the layout. bind resolves the five children by id in field order and throws
 * NullPointerException naming the first one absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * The daily reward check-in sheet.
 */
public final class ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final TextView description;

  /**
   * Typed as ImageView rather than a checkbox widget, so this binding holds no checked state; only
   * the image can be reached here.
   */
  @NonNull
  public final ImageView doNotShowTodayCheckBoxImage;

  @NonNull
  public final LinearLayout doNotShowTodayLayout;

  private ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull TextView ctaButton,
      @NonNull TextView description,
      @NonNull ImageView doNotShowTodayCheckBoxImage,
      @NonNull LinearLayout doNotShowTodayLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ctaButton = ctaButton;
    this.description = description;
    this.doNotShowTodayCheckBoxImage = doNotShowTodayCheckBoxImage;
    this.doNotShowTodayLayout = doNotShowTodayLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root is created detached and without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root layout params; attaching is done below, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_daily_reward_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up. When description is found and
    // doNotShowTodayCheckBoxImage is not, the break leaves id on the checkbox image, and
    // doNotShowTodayLayout is never searched.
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

      id = R.id.doNotShowTodayCheckBoxImage;
      ImageView doNotShowTodayCheckBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowTodayCheckBoxImage == null) {
        break missingId;
      }

      id = R.id.doNotShowTodayLayout;
      LinearLayout doNotShowTodayLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowTodayLayout == null) {
        break missingId;
      }

      // All five children were found. Casting the root throws ClassCastException if the layout's
      // root is of another type.
      return new ZenvitecFeedFragmentBenefitHubDailyRewardCheckInBinding((FrameLayout) rootView,
          closeButton,
          ctaButton,
          description,
          doNotShowTodayCheckBoxImage,
          doNotShowTodayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
