/*
 * Binds a calendar container layout: a ConstraintLayout root holding a FrameLayout wrapper and a
 * GridLayout. inflate builds the tree and passes it to bind. bind looks up the two children by id
 * and constructs the binding, or throws a NullPointerException naming the first missing one.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout calendarWrapperLayout;

  /**
   * The GridLayout is only located here. bind adds no cells, so any grid content comes from the
   * layout resource or from later calls.
   */
  @NonNull
  public final GridLayout gridLayout;

  private BstCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout calendarWrapperLayout, @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.calendarWrapperLayout = calendarWrapperLayout;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView does it; a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.bst_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCalendarViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.calendarWrapperLayout;
      FrameLayout calendarWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarWrapperLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      return new BstCalendarViewBinding((ConstraintLayout) rootView, calendarWrapperLayout,
          gridLayout);
    }
    // If calendarWrapperLayout is missing, the gridLayout lookup never runs, so only the wrapper's
    // name appears even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
