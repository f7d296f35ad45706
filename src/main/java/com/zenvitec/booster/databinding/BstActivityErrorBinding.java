/*
 * Binds bst_activity_error, finding its ErrorView and then its Toolbar by id beneath a
 * ConstraintLayout root. Both inflate overloads end in bind, which throws a NullPointerException
 * naming the first id it cannot find. The root is kept both as rootView and as errorActivity.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.ErrorView;
import com.zenvitec.booster.internal.library.ui.Toolbar;
import com.goggles.Native;

public final class BstActivityErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorActivity;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final Toolbar toolbar;

  private BstActivityErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorActivity, @NonNull ErrorView errorView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorActivity = errorActivity;
    this.errorView = errorView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the view is added to parent after inflation, so parent must not
   * be null; the single-argument overload passes null and false.
   */
  @NonNull
  public static BstActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityErrorBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another type fails with ClassCastException before any
    // missing child is reported.
    ConstraintLayout errorActivity = (ConstraintLayout) rootView;

    // Updated before each lookup, so it names the failed id if a break occurs.
    int id;
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BstActivityErrorBinding((ConstraintLayout) rootView, errorActivity, errorView,
          toolbar);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
