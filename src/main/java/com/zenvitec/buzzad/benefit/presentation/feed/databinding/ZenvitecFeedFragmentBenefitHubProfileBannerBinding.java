/*
 * Binds the profile banner: a LinearLayout root with a close button image, a description text and
 * an icon image. inflate creates the layout and passes its root to bind. bind finds the three
 * children in that order and throws with the first missing one's resource name, so a returned
 * holder never has a null child.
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
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubProfileBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileBannerCloseButton;

  @NonNull
  public final TextView profileBannerDescription;

  @NonNull
  public final ImageView profileBannerIcon;

  private ZenvitecFeedFragmentBenefitHubProfileBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView profileBannerCloseButton, @NonNull TextView profileBannerDescription,
      @NonNull ImageView profileBannerIcon) {
    this.rootView = rootView;
    this.profileBannerCloseButton = profileBannerCloseButton;
    this.profileBannerDescription = profileBannerDescription;
    this.profileBannerIcon = profileBannerIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the banner root itself. Attaching then goes
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_profile_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    // The close button is checked first. If it and the icon are both absent, the error names
    // profileBannerCloseButton, because the loop of checks stops at the first null.
    missingId: {
      id = R.id.profileBannerCloseButton;
      ImageView profileBannerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerCloseButton == null) {
        break missingId;
      }

      id = R.id.profileBannerDescription;
      TextView profileBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerDescription == null) {
        break missingId;
      }

      id = R.id.profileBannerIcon;
      ImageView profileBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerIcon == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ZenvitecFeedFragmentBenefitHubProfileBannerBinding((LinearLayout) rootView,
          profileBannerCloseButton, profileBannerDescription, profileBannerIcon);
    }
    // Native.a's result for a fixed argument is prefixed to the full resource name held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
