/*
 * Wraps the daily reward stamp page, rooted in a FrameLayout, and holds ten child views: a banner,
 * close and tooltip buttons, a description, a tooltip message, the stamp list, and a notice area
 * with its own button, back button and list. inflate builds the root from the layout. bind looks
 * each child up by id in field order, so callers get either a binding whose fields are all set or
 * a NullPointerException.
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
import com.zenvitec.buzzbanner.BuzzBannerView;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Binds the daily reward stamp page: the stamps, the tooltip, the notices and a banner.
 */
public final class BzvFragmentFeedDailyRewardDetailPageBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the view bind was given, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The finder in bind is generic, so a view under this id of another class fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final BuzzBannerView buzzBannerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView noticeBackButton;

  @NonNull
  public final TextView noticeButton;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final LinearLayout noticeList;

  @NonNull
  public final LinearLayout stampListLayout;

  @NonNull
  public final ImageView tooltipButton;

  @NonNull
  public final TextView tooltipMessage;

  private BzvFragmentFeedDailyRewardDetailPageBinding(@NonNull FrameLayout rootView, @NonNull BuzzBannerView buzzBannerView, @NonNull ImageView closeButton, @NonNull TextView description, @NonNull ImageView noticeBackButton, @NonNull TextView noticeButton, @NonNull LinearLayout noticeLayout, @NonNull LinearLayout noticeList, @NonNull LinearLayout stampListLayout, @NonNull ImageView tooltipButton, @NonNull TextView tooltipMessage) {
    this.rootView = rootView;
    this.buzzBannerView = buzzBannerView;
    this.closeButton = closeButton;
    this.description = description;
    this.noticeBackButton = noticeBackButton;
    this.noticeButton = noticeButton;
    this.noticeLayout = noticeLayout;
    this.noticeList = noticeList;
    this.stampListLayout = stampListLayout;
    this.tooltipButton = tooltipButton;
    this.tooltipMessage = tooltipMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from buzzBannerView to tooltipMessage and stop at the first gap. If every lookup
    // through noticeButton succeeds and noticeLayout is missing, id holds R.id.noticeLayout when
    // the break leaves the block, and the four later children are never searched.
    missingId: {
      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.noticeBackButton;
      ImageView noticeBackButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeBackButton == null) {
        break missingId;
      }

      id = R.id.noticeButton;
      TextView noticeButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeList;
      LinearLayout noticeList = ViewBindings.findChildViewById(rootView, id);
      if (noticeList == null) {
        break missingId;
      }

      id = R.id.stampListLayout;
      LinearLayout stampListLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampListLayout == null) {
        break missingId;
      }

      id = R.id.tooltipButton;
      ImageView tooltipButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipButton == null) {
        break missingId;
      }

      id = R.id.tooltipMessage;
      TextView tooltipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tooltipMessage == null) {
        break missingId;
      }

      // This line runs only when all ten lookups succeed. The root is cast here, so a root of
      // another type throws ClassCastException, not the missing-view error.
      return new BzvFragmentFeedDailyRewardDetailPageBinding((FrameLayout) rootView, buzzBannerView, closeButton, description, noticeBackButton, noticeButton, noticeLayout, noticeList, stampListLayout, tooltipButton, tooltipMessage);
    }
    // The int id becomes its resource name, so the exception text names the child that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
