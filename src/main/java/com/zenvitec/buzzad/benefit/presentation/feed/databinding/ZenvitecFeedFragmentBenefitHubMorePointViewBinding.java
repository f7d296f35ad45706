/*
 * Binds the more-point card: a CardView root holding a description text and a Lottie animation
 * icon. Both inflate paths end in bind. bind looks up the description and then the icon under the
 * root, and throws with the resource name of the first missing id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.airbnb.lottie.LottieAnimationView;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubMorePointViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView morePointDescription;

  @NonNull
  public final LottieAnimationView morePointIcon;

  private ZenvitecFeedFragmentBenefitHubMorePointViewBinding(@NonNull CardView rootView,
      @NonNull TextView morePointDescription, @NonNull LottieAnimationView morePointIcon) {
    this.rootView = rootView;
    this.morePointDescription = morePointDescription;
    this.morePointIcon = morePointIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is added by hand, and only when asked, because inflating with attachToRoot
    // true would return the parent. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_more_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubMorePointViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    // Order matters for reporting. When the description is missing, the icon is not searched and
    // the error names morePointDescription, even if the icon is absent as well.
    missingId: {
      id = R.id.morePointDescription;
      TextView morePointDescription = ViewBindings.findChildViewById(rootView, id);
      if (morePointDescription == null) {
        break missingId;
      }

      id = R.id.morePointIcon;
      LottieAnimationView morePointIcon = ViewBindings.findChildViewById(rootView, id);
      if (morePointIcon == null) {
        break missingId;
      }

      // Both children exist at this point; the root must still be a CardView, or the cast throws
      // ClassCastException.
      return new ZenvitecFeedFragmentBenefitHubMorePointViewBinding((CardView) rootView,
          morePointDescription, morePointIcon);
    }
    // The resource name of the last id tried is appended to the message from Native.a.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
