/*
 * Binds a campaign action layout whose ConstraintLayout root holds an action button text and a
 * status text. bind finds the two texts by id and then exposes the root a second time as
 * campaignAction. inflate just feeds a fresh view tree to bind.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstCampaignActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView actionStatusTextView;

  /**
   * Same object as rootView, so getRoot and this field both give the root layout.
   */
  @NonNull
  public final ConstraintLayout campaignAction;

  private BstCampaignActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull TextView actionStatusTextView,
      @NonNull ConstraintLayout campaignAction) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionStatusTextView = actionStatusTextView;
    this.campaignAction = campaignAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstCampaignActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCampaignActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, never by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bst_campaign_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCampaignActionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionStatusTextView;
      TextView actionStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionStatusTextView == null) {
        break missingId;
      }

      // The root is its own campaignAction view, taken by cast because findChildViewById only
      // searches descendants. A root that is not a ConstraintLayout throws ClassCastException
      // here, after both text lookups.
      ConstraintLayout campaignAction = (ConstraintLayout) rootView;

      return new BstCampaignActionBinding((ConstraintLayout) rootView, actionButton,
          actionStatusTextView, campaignAction);
    }
    // The only ids that can reach this point are actionButton and actionStatusTextView, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
