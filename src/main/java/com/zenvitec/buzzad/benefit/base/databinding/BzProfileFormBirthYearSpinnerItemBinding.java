/*
 * Binds a spinner item layout whose only view is its TextView root; `bind` needs no id lookups and
 * exposes that one view through both `getRoot` and `text1`.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.goggles.Native;

public final class BzProfileFormBirthYearSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private BzProfileFormBirthYearSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, then added by hand when `attachToParent` is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_profile_form_birth_year_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and produce a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException(Native.a("000029171c39d72225cb5edb2b64d357d4cc3519"));
    }

    // Any TextView subclass passes the cast; for other view classes the cast throws
    // ClassCastException.
    return new BzProfileFormBirthYearSpinnerItemBinding((TextView) rootView,
         (TextView) rootView);
  }
}
