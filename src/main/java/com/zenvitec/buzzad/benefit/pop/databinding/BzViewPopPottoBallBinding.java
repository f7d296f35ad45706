/*
 * Binds the iconView and textView children of the bz_view_pop_potto_ball layout, whose root is a
 * FrameLayout. Callers either inflate the layout, with optional attachment to a parent, or pass an
 * existing root to bind. bind checks iconView and then textView, and builds the binding only when
 * both are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.goggles.Native;

public final class BzViewPopPottoBallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  private BzViewPopPottoBallBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopPottoBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopPottoBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only, and addView below performs any attachment.
    View root = inflater.inflate(R.layout.bz_view_pop_potto_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopPottoBallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iconView is looked up first, so when both children are missing the reported id is
      // iconView.
      id = R.id.iconView;
      ImageView iconView = (ImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both children have been found.
      return new BzViewPopPottoBallBinding((FrameLayout) rootView, iconView, textView);
    }
    // The saved id is turned into a resource name and appended to the Native.a string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55")
        .concat(missingId));
  }
}
