/*
 * Gives typed access to the bst_point_fragment layout, whose ConstraintLayout root holds three
 * TextViews and one ImageView. Both inflate overloads funnel into bind, and bind can also wrap a
 * view inflated elsewhere from the same layout. bind checks each required child in a set order and
 * returns a binding only when all of them are found. Otherwise it throws, with a message that
 * names the first missing id.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstPointFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView goToHistoryImageView;

  @NonNull
  public final TextView pointAmountTextView;

  /**
   * Refers to the root view itself, filled by a cast in bind rather than by a child lookup, so it
   * is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout pointLayout;

  @NonNull
  public final TextView pointUnitTextView;

  private BstPointFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull ImageView goToHistoryImageView,
      @NonNull TextView pointAmountTextView, @NonNull ConstraintLayout pointLayout,
      @NonNull TextView pointUnitTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.goToHistoryImageView = goToHistoryImageView;
    this.pointAmountTextView = pointAmountTextView;
    this.pointLayout = pointLayout;
    this.pointUnitTextView = pointUnitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no container-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from it;
    // the manual addView below does the attaching. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.bst_point_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstPointFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was missing. If pointAmountTextView is absent, for instance,
    // pointUnitTextView is never searched for.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.goToHistoryImageView;
      ImageView goToHistoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToHistoryImageView == null) {
        break missingId;
      }

      id = R.id.pointAmountTextView;
      TextView pointAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointAmountTextView == null) {
        break missingId;
      }

      // Uses the root as pointLayout instead of searching for it; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout pointLayout = (ConstraintLayout) rootView;

      id = R.id.pointUnitTextView;
      TextView pointUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointUnitTextView == null) {
        break missingId;
      }

      return new BstPointFragmentBinding((ConstraintLayout) rootView, descriptionTextView,
          goToHistoryImageView, pointAmountTextView, pointLayout, pointUnitTextView);
    }
    // Only a break gets here; the numeric id is resolved to its full resource name so the thrown
    // NullPointerException identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
