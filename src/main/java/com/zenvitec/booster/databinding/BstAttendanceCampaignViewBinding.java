/*
 * Gives typed access to the views of the bst_attendance_campaign_view layout: a ScrollView root
 * and five views under it for the calendar, action, info, image and notice parts. bind is the only
 * place that builds the binding, and inflate funnels into it. bind returns an object only after
 * every lookup has found its view.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CalendarSequenceView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActionView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignInfoView;
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignNoticeView;
import com.goggles.Native;

/**
 * View binding for bst_attendance_campaign_view.
 */
public final class BstAttendanceCampaignViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalendarSequenceView calendarView;

  @NonNull
  public final CampaignActionView campaignActionView;

  @NonNull
  public final CampaignInfoView campaignInfoView;

  @NonNull
  public final ImageView centerImageView;

  @NonNull
  public final CampaignNoticeView noticeView;

  private BstAttendanceCampaignViewBinding(@NonNull ScrollView rootView,
      @NonNull CalendarSequenceView calendarView,
      @NonNull CampaignActionView campaignActionView,
      @NonNull CampaignInfoView campaignInfoView,
      @NonNull ImageView centerImageView,
      @NonNull CampaignNoticeView noticeView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.campaignActionView = campaignActionView;
    this.campaignInfoView = campaignInfoView;
    this.centerImageView = centerImageView;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, so attaching happens only through
    // addView below; passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.bst_attendance_campaign_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstAttendanceCampaignViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup, so when a lookup returns null the break leaves id
    // pointing at that view; with calendarView present and campaignActionView absent, the error
    // names campaignActionView and the later three are never searched.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarSequenceView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.campaignActionView;
      CampaignActionView campaignActionView = ViewBindings.findChildViewById(rootView, id);
      if (campaignActionView == null) {
        break missingId;
      }

      id = R.id.campaignInfoView;
      CampaignInfoView campaignInfoView = ViewBindings.findChildViewById(rootView, id);
      if (campaignInfoView == null) {
        break missingId;
      }

      id = R.id.centerImageView;
      ImageView centerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.noticeView;
      CampaignNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ScrollView for the cast to
      // succeed.
      return new BstAttendanceCampaignViewBinding((ScrollView) rootView, calendarView, campaignActionView, campaignInfoView, centerImageView, noticeView);
    }
    // Builds the error from the missing id's resource name, appended to the Native.a text, and
    // throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
