/*
 * Wraps a layout whose root is itself an ImageView, so there are no child views to look up.
 * inflate creates the view without attaching it, adds it to the parent if asked, and passes it to
 * bind. bind only rejects null and casts.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.goggles.Native;

public final class BzViewPopUtilityItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private BzViewPopUtilityItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopUtilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopUtilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ImageView itself; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bz_view_pop_utility_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopUtilityItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(Native.a("000029171c39d72225cb5edb2b64d357d4cc3519"));
    }

    // A root that is not an ImageView makes this cast throw ClassCastException.
    return new BzViewPopUtilityItemBinding((ImageView) rootView);
  }
}
