/*
 * Gives typed access to the views of the bst_attendance_campaign_v2_view layout: a ScrollView
 * whose subtree holds nine named views, among them the calendar, action, notice, banner and
 * secret-reward views. inflate creates the tree and hands it to bind. bind fetches the views in
 * field order and stops at the first absent one, so a returned binding always has all nine fields
 * set. getRoot returns the ScrollView itself.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarSequenceView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView;
import com.zenvitec.booster.internal.feature.component.ImageBanners;
import com.zenvitec.booster.internal.feature.component.SecretReward;
import com.goggles.Native;

/**
 * View binding for bst_attendance_campaign_v2_view.
 */
public final class BstAttendanceCampaignV2ViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bottomRibbonBannerLayout;

  @NonNull
  public final CalendarSequenceView calendarView;

  @NonNull
  public final CampaignActionView campaignActionView;

  @NonNull
  public final ImageView centerImageView;

  @NonNull
  public final ImageBanners imageBanners;

  @NonNull
  public final CampaignNoticeView noticeView;

  @NonNull
  public final SecretReward secretReward;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final LinearLayout topRibbonBannerLayout;

  private BstAttendanceCampaignV2ViewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomRibbonBannerLayout,
      @NonNull CalendarSequenceView calendarView,
      @NonNull CampaignActionView campaignActionView,
      @NonNull ImageView centerImageView,
      @NonNull ImageBanners imageBanners,
      @NonNull CampaignNoticeView noticeView,
      @NonNull SecretReward secretReward,
      @NonNull TextView shareButton,
      @NonNull LinearLayout topRibbonBannerLayout) {
    this.rootView = rootView;
    this.bottomRibbonBannerLayout = bottomRibbonBannerLayout;
    this.calendarView = calendarView;
    this.campaignActionView = campaignActionView;
    this.centerImageView = centerImageView;
    this.imageBanners = imageBanners;
    this.noticeView = noticeView;
    this.secretReward = secretReward;
    this.shareButton = shareButton;
    this.topRibbonBannerLayout = topRibbonBannerLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BstAttendanceCampaignV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no layout params come from a parent and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstAttendanceCampaignV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself. parent only supplies layout params, and addView
    // below attaches the tree when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bst_attendance_campaign_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstAttendanceCampaignV2ViewBinding bind(@NonNull View rootView) {
    // Shared by all nine lookups and left at the id that failed, so the throw below can name it;
    // for example, if bottomRibbonBannerLayout is found but calendarView is not, id is
    // R.id.calendarView when the block is left.
    int id;
    missingId: {
      id = R.id.bottomRibbonBannerLayout;
      LinearLayout bottomRibbonBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRibbonBannerLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but another class ends in a ClassCastException rather than reaching the
      // missing-view path.
      CalendarSequenceView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.campaignActionView;
      CampaignActionView campaignActionView = ViewBindings.findChildViewById(rootView, id);
      if (campaignActionView == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      ImageView centerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.imageBanners;
      ImageBanners imageBanners = ViewBindings.findChildViewById(rootView, id);
      if (imageBanners == null) {
        break missingId;
      }

      id = R.id.noticeView;
      CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.secretReward;
      SecretReward secretReward = ViewBindings.findChildViewById(rootView, id);
      if (secretReward == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.topRibbonBannerLayout;
      LinearLayout topRibbonBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRibbonBannerLayout == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView; any other root passes the lookups and then
      // fails here.
      return new BstAttendanceCampaignV2ViewBinding((ScrollView) rootView, bottomRibbonBannerLayout, calendarView, campaignActionView, centerImageView, imageBanners, noticeView, secretReward, shareButton, topRibbonBannerLayout);
    }
    // getResourceName gives the full name of the missing id in package:type/entry form, the
    // calendarView entry in the example above, and it is appended to the text from Native.a before
    // the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
