/*
 * Wraps the root FrameLayout of the bz_external_auth_comeback_dummy_activity layout behind the
 * ViewBinding interface and exposes no child views. Both inflate overloads end in bind, which only
 * checks the root for null and casts it to FrameLayout.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BzExternalAuthComebackDummyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BzExternalAuthComebackDummyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthComebackDummyActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthComebackDummyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it; the add happens below only when asked.
    View root = inflater.inflate(R.layout.bz_external_auth_comeback_dummy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthComebackDummyActivityBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with a NullPointerException before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException(Native.a("000029171c39d72225cb5edb2b64d357d4cc3519"));
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new BzExternalAuthComebackDummyActivityBinding((FrameLayout) rootView);
  }
}
