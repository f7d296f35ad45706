/*
 * Wraps the root FrameLayout of the buzz_extauth_comeback_dummy_activity layout in a typed
 * binding. Both inflate overloads end in bind, which only checks for null and casts, because this
 * binding holds no child views.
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

public final class BuzzExtauthComebackDummyActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BuzzExtauthComebackDummyActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthComebackDummyActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthComebackDummyActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_extauth_comeback_dummy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthComebackDummyActivityBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException(Native.a("0000239a1d1d104a396ff5276adb5175bbc232d4"));
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new BuzzExtauthComebackDummyActivityBinding((FrameLayout) rootView);
  }
}
