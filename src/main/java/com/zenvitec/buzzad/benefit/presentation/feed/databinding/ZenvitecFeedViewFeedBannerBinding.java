/*
 * Wraps the feed banner layout, whose FrameLayout root has no child fields, so the binding holds
 * only that root. inflate inflates the layout and bind casts the root into a new binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

/**
 * There are no child lookups, so creating a binding cannot fail on a missing id, only on a null
 * root or a root of the wrong type.
 */
public final class ZenvitecFeedViewFeedBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ZenvitecFeedViewFeedBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null; with attachToRoot false, inflate returns
    // the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedBannerBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here because no child lookup runs that would otherwise
    // reject a null root; it throws NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException(Native.a("0000239a1d1d104a396ff5276adb5175bbc232d4"));
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new ZenvitecFeedViewFeedBannerBinding((FrameLayout) rootView);
  }
}
