/*
 * Binds bst_item_campaign: a ConstraintLayout root with two text views, for label and name, and
 * two image views, for icon and tab button. inflate builds the tree and defers to bind, which
 * resolves the four children in a fixed order and throws with the missing view's resource name if
 * any is absent. The object itself only holds the references.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstItemCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView campaignLabelTextView;

  @NonNull
  public final TextView campaignNameTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView tabButtonImageView;

  private BstItemCampaignBinding(@NonNull ConstraintLayout root,
      @NonNull TextView campaignLabelTextView, @NonNull TextView campaignNameTextView,
      @NonNull ImageView iconImageView, @NonNull ImageView tabButtonImageView) {
    this.root = root;
    this.campaignLabelTextView = campaignLabelTextView;
    this.campaignNameTextView = campaignNameTextView;
    this.iconImageView = iconImageView;
    this.tabButtonImageView = tabButtonImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BstItemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout params unset until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstItemCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false fits the root to the parent's layout params without
    // adding it. The addView below attaches it only on request, so it is never added twice.
    View root = inflater.inflate(R.layout.bst_item_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstItemCampaignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order of checks: campaignLabelTextView, campaignNameTextView, iconImageView,
      // tabButtonImageView. For example, with only the name text view and the tab button missing,
      // the error names campaignNameTextView, because the block exits at the first null.
      id = R.id.campaignLabelTextView;
      TextView campaignLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignLabelTextView == null) {
        break missingId;
      }

      id = R.id.campaignNameTextView;
      TextView campaignNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      // Both image views are typed as ImageView, so a view with this id that is not an ImageView
      // fails at the cast inside findChildViewById rather than returning null.
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.tabButtonImageView;
      ImageView tabButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonImageView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or a ClassCastException is thrown.
      return new BstItemCampaignBinding((ConstraintLayout) rootView, campaignLabelTextView,
          campaignNameTextView, iconImageView, tabButtonImageView);
    }
    // The same id that caused the break is turned into a resource name here, so the message
    // pinpoints the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
