/*
 * Binds a layout whose root is itself a single CheckedTextView, so no child lookups take place:
 * `bind` checks the view for null and stores it both as the root and as `text1`.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.goggles.Native;

public final class BzProfileFormBirthYearSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private BzProfileFormBirthYearSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerDropdownItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_profile_form_birth_year_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzProfileFormBirthYearSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null argument is rejected here with
    // an explicit NullPointerException.
    if (rootView == null) {
      throw new NullPointerException(Native.a("000029171c39d72225cb5edb2b64d357d4cc3519"));
    }

    // The same view is passed twice, so `text1` and `getRoot` return one object; a root that is
    // not a CheckedTextView throws ClassCastException.
    return new BzProfileFormBirthYearSpinnerDropdownItemBinding((CheckedTextView) rootView,
         (CheckedTextView) rootView);
  }
}
