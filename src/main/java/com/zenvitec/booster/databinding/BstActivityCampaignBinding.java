/*
 * Binds the campaign activity layout. inflate inflates bst_activity_campaign and passes the root
 * to bind, which finds the toolbar, container, error view and progress bar beneath it by id and
 * stores them in a holder whose fields never change. bind throws a NullPointerException naming the
 * first missing id. The root must be a ConstraintLayout and is exposed twice, as rootView and
 * campaignActivity.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.ErrorView;
import com.zenvitec.booster.internal.library.ui.Toolbar;
import com.goggles.Native;

public final class BstActivityCampaignBinding implements ViewBinding {
  /**
   * Same view as campaignActivity; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout campaignActivity;

  @NonNull
  public final Toolbar campaignToolbar;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProgressBar progressBar;

  private BstActivityCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout campaignActivity, @NonNull Toolbar campaignToolbar,
      @NonNull FrameLayout containerView, @NonNull ErrorView errorView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.campaignActivity = campaignActivity;
    this.campaignToolbar = campaignToolbar;
    this.containerView = containerView;
    this.errorView = errorView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstActivityCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the view
   * itself when attachToParent is true; parent must be non-null in that case or addView throws.
   */
  @NonNull
  public static BstActivityCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_activity_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityCampaignBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException.
    ConstraintLayout campaignActivity = (ConstraintLayout) rootView;

    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Each break leaves the labeled block at the first missing child and skips the rest. For
    // example, with the toolbar present but containerView absent, id is R.id.containerView when
    // control reaches the throw.
    missingId: {
      id = R.id.campaignToolbar;
      Toolbar campaignToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignToolbar == null) {
        break missingId;
      }

      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new BstActivityCampaignBinding((ConstraintLayout) rootView, campaignActivity,
          campaignToolbar, containerView, errorView, progressBar);
    }
    // getResourceName turns the numeric id into its resource name, which is appended to a fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
