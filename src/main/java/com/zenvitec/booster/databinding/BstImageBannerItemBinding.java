/*
 * Binds bst_image_banner_item, whose whole layout is a single ImageView, so the root from getRoot
 * is the only reference the binding holds. inflate creates the view, and bind wraps it without any
 * child lookup.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstImageBannerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  private BstImageBannerItemBinding(@NonNull ImageView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static BstImageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstImageBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_image_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstImageBannerItemBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this null test is bind's only check. A null rootView
    // throws with the Native.a string as its message before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException(Native.a("0000239a1d1d104a396ff5276adb5175bbc232d4"));
    }

    // Throws ClassCastException if the view passed in is not an ImageView.
    return new BstImageBannerItemBinding((ImageView) rootView);
  }
}
