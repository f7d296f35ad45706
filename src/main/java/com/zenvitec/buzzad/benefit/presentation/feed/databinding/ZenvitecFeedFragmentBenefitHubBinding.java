/*
 * Wraps the benefit hub screen, rooted in a FrameLayout: two RecyclerViews, a click guard view, a
 * header frame, a pop-up container frame, and two included sections held as bindings of their own.
 * bind finds each child by id in field order. An included section is found as a plain View and
 * then handed to its own binding's bind, so a hub binding is built only when every direct lookup
 * and both nested binds return.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * The benefit hub screen: its header, filters and list, its event buttons, the toast, and the
 * container that pop-ups open in.
 */
public final class ZenvitecFeedFragmentBenefitHubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView benefitHubList;
  /**
   * Typed as a plain View, so bind takes any view class under this id.
   */
  @NonNull
  public final View clickGuard;

  /**
   * The binding of an included section rather than a view; its views are reached through this
   * object.
   */
  @NonNull
  public final ZenvitecFeedFragmentBenefitHubEventButtonBinding eventZoneDailyReward;

  @NonNull
  public final RecyclerView filterList;
  @NonNull
  public final FrameLayout headerLayout;
  @NonNull
  public final FrameLayout popUpViewContainer;

  /**
   * Also an included section's binding, built from the view found under toastLayout.
   */
  @NonNull
  public final ZenvitecFeedFragmentBenefitHubToastBinding toastLayout;

  private ZenvitecFeedFragmentBenefitHubBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView benefitHubList,
      @NonNull View clickGuard,
      @NonNull ZenvitecFeedFragmentBenefitHubEventButtonBinding eventZoneDailyReward,
      @NonNull RecyclerView filterList,
      @NonNull FrameLayout headerLayout,
      @NonNull FrameLayout popUpViewContainer,
      @NonNull ZenvitecFeedFragmentBenefitHubToastBinding toastLayout) {
    this.rootView = rootView;
    this.benefitHubList = benefitHubList;
    this.clickGuard = clickGuard;
    this.eventZoneDailyReward = eventZoneDailyReward;
    this.filterList = filterList;
    this.headerLayout = headerLayout;
    this.popUpViewContainer = popUpViewContainer;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens next, and a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first missing id, and the message carries its name. With
    // benefitHubList and clickGuard found but eventZoneDailyReward missing, the error names
    // eventZoneDailyReward, and filterList is never searched.
    missingId: {
      id = R.id.benefitHubList;
      RecyclerView benefitHubList = ViewBindings.findChildViewById(rootView, id);
      if (benefitHubList == null) {
        break missingId;
      }
      id = R.id.clickGuard;
      View clickGuard = ViewBindings.findChildViewById(rootView, id);
      if (clickGuard == null) {
        break missingId;
      }

      id = R.id.eventZoneDailyReward;
      View eventZoneDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (eventZoneDailyReward == null) {
        break missingId;
      }
      // The included section is bound here, between lookups, so anything this nested bind throws
      // leaves the method before filterList is searched.
      ZenvitecFeedFragmentBenefitHubEventButtonBinding binding_eventZoneDailyReward = ZenvitecFeedFragmentBenefitHubEventButtonBinding.bind(eventZoneDailyReward);

      id = R.id.filterList;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.popUpViewContainer;
      FrameLayout popUpViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (popUpViewContainer == null) {
        break missingId;
      }

      id = R.id.toastLayout;
      View toastLayout = ViewBindings.findChildViewById(rootView, id);
      if (toastLayout == null) {
        break missingId;
      }
      // The toast section is bound last, after every direct lookup has succeeded.
      ZenvitecFeedFragmentBenefitHubToastBinding binding_toastLayout = ZenvitecFeedFragmentBenefitHubToastBinding.bind(toastLayout);

      // The root is cast only here, after every lookup, so a wrong root type shows up as
      // ClassCastException instead of a missing-view message.
      return new ZenvitecFeedFragmentBenefitHubBinding((FrameLayout) rootView,
          benefitHubList,
          clickGuard,
          binding_eventZoneDailyReward,
          filterList,
          headerLayout,
          popUpViewContainer,
          binding_toastLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
