/*
 * Binds the textDescription and textTitle views of the bz_view_custom_pedometer_preview_message
 * layout, whose root is a ConstraintLayout. The inflate methods create the view tree, optionally
 * add it to a parent, and delegate to bind. bind resolves both children in order and constructs
 * the binding only when neither is null. Otherwise it throws a NullPointerException whose message
 * ends with the missing id's resource name.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.goggles.Native;

public final class BzViewCustomPedometerPreviewMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewCustomPedometerPreviewMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewCustomPedometerPreviewMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewCustomPedometerPreviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. The root is not attached by the inflater
    // itself, so attachToParent controls attachment alone through addView.
    View root = inflater.inflate(R.layout.bz_view_custom_pedometer_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewCustomPedometerPreviewMessageBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup stops the search. For example, if only textTitle is absent, the
    // textDescription lookup succeeds, id then becomes textTitle, and the break reports textTitle.
    missingId: {
      id = R.id.textDescription;
      TextView textDescription = (TextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout requires the bound root to be that type; another type throws
      // ClassCastException here.
      return new BzViewCustomPedometerPreviewMessageBinding((ConstraintLayout) rootView,
          textDescription, textTitle);
    }
    // The resource name of the failing id is appended to the Native.a string to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55")
        .concat(missingId));
  }
}
