/*
 * Binds bst_opt_in_marketing_campaign_view: a ConstraintLayout root holding a campaign image, an
 * ErrorView, a move button shown as a TextView, a CampaignNoticeView and a ProgressBar. inflate
 * builds the tree and passes it to bind, which resolves the five children in a fixed order. The
 * first missing child ends bind with an exception carrying that child's resource name.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView;
import com.zenvitec.booster.internal.library.ui.ErrorView;
import com.goggles.Native;

public final class BstOptInMarketingCampaignViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView campaignImageView;

  @NonNull
  public final ErrorView errorView;

  /**
   * Declared as a TextView, so the move button is any TextView with this id rather than a Button
   * subtype.
   */
  @NonNull
  public final TextView moveButton;

  /**
   * The lookup casts to CampaignNoticeView, so a view with this id of another type throws
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final CampaignNoticeView noticeView;

  @NonNull
  public final ProgressBar progressBar;

  private BstOptInMarketingCampaignViewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView campaignImageView, @NonNull ErrorView errorView,
      @NonNull TextView moveButton, @NonNull CampaignNoticeView noticeView,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.campaignImageView = campaignImageView;
    this.errorView = errorView;
    this.moveButton = moveButton;
    this.noticeView = noticeView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BstOptInMarketingCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate leaves the root's layout params for the container it is added to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstOptInMarketingCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the addView below attaches the root when
    // requested.
    View root = inflater.inflate(R.layout.bst_opt_in_marketing_campaign_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstOptInMarketingCampaignViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Order of checks: campaignImageView, errorView, moveButton, noticeView, progressBar. For
      // example, if moveButton and progressBar are both missing, the error names moveButton,
      // because the block exits at the first null.
      id = R.id.campaignImageView;
      ImageView campaignImageView = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.moveButton;
      TextView moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = R.id.noticeView;
      CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a ConstraintLayout root.
      return new BstOptInMarketingCampaignViewBinding((ConstraintLayout) rootView,
          campaignImageView, errorView, moveButton, noticeView, progressBar);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources lack, in which
    // case the message below is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
