/*
 * Holds the root FrameLayout of the bz_external_auth_dummy_activity layout for ViewBinding callers
 * and exposes no child views. Inflation goes through bind, which rejects a null root and casts it.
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

public final class BzExternalAuthDummyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BzExternalAuthDummyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthDummyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthDummyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_external_auth_dummy_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the
    // one-argument inflate passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthDummyActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(Native.a("000029171c39d72225cb5edb2b64d357d4cc3519"));
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new BzExternalAuthDummyActivityBinding((FrameLayout) rootView);
  }
}
