/*
 * Gives the benefit hub's event button layout typed references to its description text and icon.
 * Either inflate overload builds the tree and passes the root to bind, which finds both children
 * by id, description first, and throws naming the first one absent.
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
 * An event button of the benefit hub (the daily reward).
 */
public final class ZenvitecFeedFragmentBenefitHubEventButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventButtonDescription;

  @NonNull
  public final ImageView eventButtonIcon;

  private ZenvitecFeedFragmentBenefitHubEventButtonBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView eventButtonDescription,
      @NonNull ImageView eventButtonIcon) {
    this.rootView = rootView;
    this.eventButtonDescription = eventButtonDescription;
    this.eventButtonIcon = eventButtonIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubEventButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to build params from, the root's layout attributes are left unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubEventButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Params come from parent while attaching stays manual, so the same root reaches bind whether
    // or not it was added.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_event_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubEventButtonBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search keeps it pointing at the view that failed once the block is
    // left.
    missingId: {
      id = R.id.eventButtonDescription;
      TextView eventButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonDescription == null) {
        break missingId;
      }

      id = R.id.eventButtonIcon;
      // The generic lookup returns the view as an ImageView, so a view with this id of another
      // type throws ClassCastException.
      ImageView eventButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventButtonIcon == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentBenefitHubEventButtonBinding((LinearLayout) rootView,
          eventButtonDescription,
          eventButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
