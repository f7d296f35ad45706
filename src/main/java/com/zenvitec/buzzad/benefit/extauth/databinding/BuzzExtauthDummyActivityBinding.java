/*
 * Gives typed access to the root FrameLayout of the buzz_extauth_dummy_activity layout. Both
 * inflate overloads inflate the layout and hand the root to bind, which rejects null and casts it.
 * The binding holds nothing but that root.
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

public final class BuzzExtauthDummyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BuzzExtauthDummyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthDummyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthDummyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view. Adding happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_extauth_dummy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthDummyActivityBinding bind(@NonNull View rootView) {
    // No child lookup follows, so without this check a null root would only surface later, at
    // getRoot.
    if (rootView == null) {
      throw new NullPointerException(Native.a("0000239a1d1d104a396ff5276adb5175bbc232d4"));
    }

    return new BuzzExtauthDummyActivityBinding((FrameLayout) rootView);
  }
}
