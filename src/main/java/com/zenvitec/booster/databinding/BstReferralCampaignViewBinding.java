/*
 * Wraps the bst_referral_campaign_view layout, whose ScrollView root contains a detail column and
 * many referral and navigation views. Both inflate overloads call bind. bind resolves thirteen
 * children by id in a fixed order, takes the root itself as scrollView, and returns a binding only
 * when every lookup succeeds. Several fields use this module's own view classes, so the layout
 * must declare those exact types for the ids used. If one is absent, the thrown
 * NullPointerException names the first missing id.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView;
import com.zenvitec.booster.internal.feature.component.BoxedInformationListView;
import com.zenvitec.booster.internal.library.ui.Button;
import com.goggles.Native;

public final class BstReferralCampaignViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout campaignDetailLayout;

  @NonNull
  public final CampaignInfoView campaignInfoView;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final TextView copyMessageDescriptionTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView inputReferralCodeGuideTextView;

  @NonNull
  public final TextView navigateGuideMessageTextView;

  /**
   * Typed as CardView, so the layout element with this id must be a CardView or a subclass of it.
   */
  @NonNull
  public final CardView navigateLayout;

  @NonNull
  public final TextView navigateText;

  @NonNull
  public final CampaignNoticeView noticeView;

  @NonNull
  public final BoxedInformationListView referralBoxedInformationView;

  @NonNull
  public final CardView referralCodeView;

  /**
   * The same object as rootView; bind fills it by casting the root rather than searching for it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button shareButton;

  private BstReferralCampaignViewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout campaignDetailLayout, @NonNull CampaignInfoView campaignInfoView,
      @NonNull TextView codeTextView, @NonNull TextView copyMessageDescriptionTextView,
      @NonNull TextView descriptionTextView, @NonNull TextView inputReferralCodeGuideTextView,
      @NonNull TextView navigateGuideMessageTextView, @NonNull CardView navigateLayout,
      @NonNull TextView navigateText, @NonNull CampaignNoticeView noticeView,
      @NonNull BoxedInformationListView referralBoxedInformationView,
      @NonNull CardView referralCodeView, @NonNull ScrollView scrollView,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.campaignDetailLayout = campaignDetailLayout;
    this.campaignInfoView = campaignInfoView;
    this.codeTextView = codeTextView;
    this.copyMessageDescriptionTextView = copyMessageDescriptionTextView;
    this.descriptionTextView = descriptionTextView;
    this.inputReferralCodeGuideTextView = inputReferralCodeGuideTextView;
    this.navigateGuideMessageTextView = navigateGuideMessageTextView;
    this.navigateLayout = navigateLayout;
    this.navigateText = navigateText;
    this.noticeView = noticeView;
    this.referralBoxedInformationView = referralBoxedInformationView;
    this.referralCodeView = referralCodeView;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BstReferralCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstReferralCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bst_referral_campaign_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstReferralCampaignViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are missing. If both
    // codeTextView and noticeView are absent, the break happens at codeTextView, and the message
    // names only that one.
    missingId: {
      id = R.id.campaignDetailLayout;
      LinearLayout campaignDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailLayout == null) {
        break missingId;
      }

      id = R.id.campaignInfoView;
      // findChildViewById is generic and the result is cast to the declared type, so a view with
      // this id of another class throws ClassCastException here, not the missing-id
      // NullPointerException.
      CampaignInfoView campaignInfoView = ViewBindings.findChildViewById(rootView, id);
      if (campaignInfoView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.copyMessageDescriptionTextView;
      TextView copyMessageDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (copyMessageDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.inputReferralCodeGuideTextView;
      TextView inputReferralCodeGuideTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputReferralCodeGuideTextView == null) {
        break missingId;
      }

      id = R.id.navigateGuideMessageTextView;
      TextView navigateGuideMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigateGuideMessageTextView == null) {
        break missingId;
      }

      id = R.id.navigateLayout;
      CardView navigateLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigateLayout == null) {
        break missingId;
      }

      id = R.id.navigateText;
      TextView navigateText = ViewBindings.findChildViewById(rootView, id);
      if (navigateText == null) {
        break missingId;
      }

      id = R.id.noticeView;
      CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.referralBoxedInformationView;
      // Another project view class; the same type rule applies: the layout's element for this id
      // must be a BoxedInformationListView.
      BoxedInformationListView referralBoxedInformationView = ViewBindings.findChildViewById(rootView, id);
      if (referralBoxedInformationView == null) {
        break missingId;
      }

      id = R.id.referralCodeView;
      CardView referralCodeView = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeView == null) {
        break missingId;
      }

      // The root serves as scrollView and is not looked up; if the root is not a ScrollView, this
      // cast throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.shareButton;
      // Button here is com.zenvitec.booster.internal.library.ui.Button, so the layout must use that
      // class for shareButton.
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // rootView and scrollView receive the same object, so the binding holds two references to
      // one view.
      return new BstReferralCampaignViewBinding((ScrollView) rootView, campaignDetailLayout,
          campaignInfoView, codeTextView, copyMessageDescriptionTextView, descriptionTextView,
          inputReferralCodeGuideTextView, navigateGuideMessageTextView, navigateLayout, navigateText,
          noticeView, referralBoxedInformationView, referralCodeView, scrollView, shareButton);
    }
    // Only a break reaches this; getResourceName turns the int id into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
