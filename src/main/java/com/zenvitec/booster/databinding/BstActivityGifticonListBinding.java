/*
 * Binds bst_activity_gifticon_list, a ConstraintLayout root that holds a FrameLayout container and
 * a Toolbar. bind looks up containerView and then toolbar, throwing a NullPointerException with
 * the resource name of the first one it cannot find.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.Toolbar;
import com.goggles.Native;

public final class BstActivityGifticonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final Toolbar toolbar;

  private BstActivityGifticonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstActivityGifticonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the inflated root is added to parent by addView, so parent must
   * be non-null then.
   */
  @NonNull
  public static BstActivityGifticonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_activity_gifticon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityGifticonListBinding bind(@NonNull View rootView) {
    // Set before each lookup so it identifies whichever view was not found.
    int id;
    missingId: {
      id = R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both children exist; the root is cast to ConstraintLayout here.
      return new BstActivityGifticonListBinding((ConstraintLayout) rootView, containerView,
          toolbar);
    }
    // Converts the failed id into its resource name and appends it to a fixed prefix for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
