/*
 * Gives typed access to the two views of the bst_stamp_item layout: a bottom text and a center
 * icon inside a LinearLayout root. inflate passes the new tree to bind, which finds both views or
 * throws, so a binding is never made with one of them missing.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

/**
 * View binding for bst_stamp_item.
 */
public final class BstStampItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final ImageView centerIconImageView;

  private BstStampItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTextView,
      @NonNull ImageView centerIconImageView) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.centerIconImageView = centerIconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstStampItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstStampItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachment is left to addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bst_stamp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstStampItemBinding bind(@NonNull View rootView) {
    int id;
    // If bottomTextView is absent, the block is left at once with id set to it, and
    // centerIconImageView is not searched.
    missingId: {
      id = R.id.bottomTextView;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.centerIconImageView;
      ImageView centerIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerIconImageView == null) {
        break missingId;
      }

      return new BstStampItemBinding((LinearLayout) rootView, bottomTextView, centerIconImageView);
    }
    // The missing id's resource name is appended to the Native.a text for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
