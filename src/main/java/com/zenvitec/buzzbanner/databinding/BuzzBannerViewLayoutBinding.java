/*
 * Turns the banner layout resource into typed views. `inflate` builds the view tree and hands it
 * to `bind`, which finds the single banner child by id and wraps it together with the root, or
 * throws when that child is absent.
 */
package com.zenvitec.buzzbanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.cashblock.unit.adcash.view.BannerAdView;
import com.zenvitec.buzzbanner.R;
import com.goggles.Native;

public final class BuzzBannerViewLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BannerAdView bannerAdView;

  private BuzzBannerViewLayoutBinding(ConstraintLayout rootView,
      BannerAdView bannerAdView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BuzzBannerViewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzBannerViewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that attaching happens only through `addView` below, which
    // needs a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.buzz_banner_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzBannerViewLayoutBinding bind(View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error path while keeping `id`
    // set.
    missingId: {
      id = R.id.bannerAdView;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      // The root must be a `ConstraintLayout`, or this cast fails.
      return new BuzzBannerViewLayoutBinding((ConstraintLayout) rootView, bannerAdView);
    }
    // The missing view's resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00003436a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
