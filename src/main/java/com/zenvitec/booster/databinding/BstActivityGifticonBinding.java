/*
 * Binds bst_activity_gifticon, finding closeTextView, imageView and imageViewContainer by id
 * beneath a ConstraintLayout root. bind stops at the first missing id and throws a
 * NullPointerException carrying that id's resource name. Otherwise it returns a holder whose
 * fields never change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstActivityGifticonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imageViewContainer;

  private BstActivityGifticonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeTextView, @NonNull ImageView imageView,
      @NonNull LinearLayout imageViewContainer) {
    this.rootView = rootView;
    this.closeTextView = closeTextView;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstActivityGifticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false; attaching is done separately by addView, which needs
   * a non-null parent.
   */
  @NonNull
  public static BstActivityGifticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_activity_gifticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityGifticonBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error message can name it.
    int id;
    // Lookup order is closeTextView, imageView, imageViewContainer; if imageView is missing,
    // imageViewContainer is never searched and id stays R.id.imageView.
    missingId: {
      id = R.id.closeTextView;
      TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      LinearLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      // The root is cast only after all three children are found.
      return new BstActivityGifticonBinding((ConstraintLayout) rootView, closeTextView, imageView,
          imageViewContainer);
    }
    // getResourceName converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
