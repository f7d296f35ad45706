/*
 * Binds the bst_stamp_campaign_view layout, a ScrollView root with one required LinearLayout
 * child. Both inflate overloads go through bind, which returns a binding only when that child is
 * found and otherwise throws with its resource name.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstStampCampaignViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child looked up; bind fails if the layout lacks this id or gives it a type other than
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout campaignDetailLayout;

  private BstStampCampaignViewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout campaignDetailLayout) {
    this.rootView = rootView;
    this.campaignDetailLayout = campaignDetailLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BstStampCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstStampCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; addView attaches it afterwards and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bst_stamp_campaign_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstStampCampaignViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, this id is the only one that can reach the error path.
    missingId: {
      id = R.id.campaignDetailLayout;
      LinearLayout campaignDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetailLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here.
      return new BstStampCampaignViewBinding((ScrollView) rootView, campaignDetailLayout);
    }
    // Reached only if campaignDetailLayout was not found; its full resource name is appended to
    // the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
