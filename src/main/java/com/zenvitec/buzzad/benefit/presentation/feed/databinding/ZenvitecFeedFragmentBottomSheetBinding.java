/*
 * Binds a bottom sheet layout to typed fields: a ConstraintLayout root holding a BuzzBannerView
 * and a FrameLayout container. The inflate overloads inflate the layout resource and send the new
 * root to bind. Bind looks up the two children by id in order, casts the root and builds the
 * binding. The first child that is absent stops the lookups and is named in a
 * NullPointerException.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbanner.BuzzBannerView;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuzzBannerView buzzBannerView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ZenvitecFeedFragmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzBannerView buzzBannerView, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.buzzBannerView = buzzBannerView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so parent only supplies layout parameters and the result is the new
   * root. The root is then attached with addView when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static ZenvitecFeedFragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The banner is checked first. If both children are missing, the message names the banner's
      // id and the container is never looked up.
      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Casting only after both lookups means a root that is not a ConstraintLayout surfaces as a
      // ClassCastException.
      return new ZenvitecFeedFragmentBottomSheetBinding((ConstraintLayout) rootView, buzzBannerView,
          fragmentContainer);
    }
    // id is either the banner's or the container's id, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
