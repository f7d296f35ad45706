/*
 * Binds the bz_view_pop_feed_header layout, which has a FrameLayout root and one required child,
 * customPreviewMessageLayout. inflate creates the tree, attaches it only when asked, and passes
 * the root to bind. bind returns a binding when the child is found, and otherwise throws a
 * NullPointerException naming that id.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.goggles.Native;

public final class BzViewPopFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout customPreviewMessageLayout;

  private BzViewPopFeedHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout customPreviewMessageLayout) {
    this.rootView = rootView;
    this.customPreviewMessageLayout = customPreviewMessageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the FrameLayout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.bz_view_pop_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break always means customPreviewMessageLayout was missing.
      id = R.id.customPreviewMessageLayout;
      LinearLayout customPreviewMessageLayout = (LinearLayout) rootView.findViewById(id);
      if (customPreviewMessageLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here after
      // the lookup has succeeded.
      return new BzViewPopFeedHeaderBinding((FrameLayout) rootView, customPreviewMessageLayout);
    }
    // The name of the missing id is appended to the Native.a string to form the message of the
    // thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55")
        .concat(missingId));
  }
}
