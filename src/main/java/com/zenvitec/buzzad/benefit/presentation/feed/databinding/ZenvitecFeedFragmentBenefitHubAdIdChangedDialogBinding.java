/*
 * Wraps a ConstraintLayout dialog with close and confirm text buttons. inflate builds the root and
 * hands it to bind, which requires both buttons and throws NullPointerException naming the first
 * one missing. Both root fields end up holding the view bind was given.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * The dialog that asks whether to reload the feed after the advertising id changed.
 */
public final class ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field. The public rootView below holds the same ConstraintLayout, because
   * bind passes the one root in both places.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout rootView;

  private ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView closeButton,
      @NonNull TextView confirmButton,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root layout params; attaching happens next, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_ad_id_changed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup stops at the first missing button, with id still naming it. If closeButton is
    // found and confirmButton is not, the message names confirmButton's resource.
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // No lookup is made for the root itself: the view passed to bind is cast and reused as
      // rootView, so a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding((ConstraintLayout) rootView,
          closeButton,
          confirmButton,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
