/*
 * Wraps the feed dynamic banner layout, whose only bound view is its FrameLayout root, exposed
 * both through getRoot and as feedDynamicBannerContainer. inflate inflates the layout and passes
 * the root to bind. bind rejects a null root, then casts it once for each reference.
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

public final class ZenvitecFeedViewFeedDynamicBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; it is the container that callers put banner content into, since the
   * layout binds no other child.
   */
  @NonNull
  public final FrameLayout feedDynamicBannerContainer;

  private ZenvitecFeedViewFeedDynamicBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedDynamicBannerContainer) {
    this.rootView = rootView;
    this.feedDynamicBannerContainer = feedDynamicBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewFeedDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_dynamic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedDynamicBannerBinding bind(@NonNull View rootView) {
    // No id lookup runs in this bind, so a null root is rejected explicitly here with
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException(Native.a("0000239a1d1d104a396ff5276adb5175bbc232d4"));
    }

    // Derived from the root by cast rather than by an id search, so there is no missing-id case; a
    // non-FrameLayout root throws ClassCastException.
    FrameLayout feedDynamicBannerContainer = (FrameLayout) rootView;

    return new ZenvitecFeedViewFeedDynamicBannerBinding((FrameLayout) rootView,
        feedDynamicBannerContainer);
  }
}
