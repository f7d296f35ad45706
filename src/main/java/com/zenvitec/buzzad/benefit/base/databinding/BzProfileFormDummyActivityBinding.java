/*
 * Wraps a layout that has only a FrameLayout root and no bound children, so `bind` merely checks
 * for null and casts; `getRoot` is the only way to reach the view.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.goggles.Native;

public final class BzProfileFormDummyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BzProfileFormDummyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzProfileFormDummyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzProfileFormDummyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater only uses the parent for layout parameters, leaving the
    // explicit `addView` below as the single place the root is added.
    View root = inflater.inflate(R.layout.bz_profile_form_dummy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzProfileFormDummyActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(Native.a("000029171c39d72225cb5edb2b64d357d4cc3519"));
    }

    // A root of any class other than FrameLayout or its subclasses throws ClassCastException here.
    return new BzProfileFormDummyActivityBinding((FrameLayout) rootView);
  }
}
