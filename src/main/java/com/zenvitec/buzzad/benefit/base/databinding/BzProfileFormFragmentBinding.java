/*
 * Binds the profile form layout: a LinearLayout root with a birth-year spinner, a gender
 * RadioGroup with two radio buttons, guide texts, and skip and submit buttons of the project's own
 * button class. `inflate` creates the tree and passes it to `bind`, which fetches all eight views
 * by id in a fixed order. It builds the binding only when every one is found. The first missing id
 * ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;
import com.goggles.Native;

public final class BzProfileFormFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner birthYear;

  @NonNull
  public final TextView birthYearGuide;

  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final TextView genderGuide;

  @NonNull
  public final RadioButton radioMan;

  @NonNull
  public final RadioButton radioWoman;

  @NonNull
  public final ZenvitecButton skipButton;

  @NonNull
  public final ZenvitecButton submitButton;

  private BzProfileFormFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner birthYear, @NonNull TextView birthYearGuide,
      @NonNull RadioGroup gender, @NonNull TextView genderGuide, @NonNull RadioButton radioMan,
      @NonNull RadioButton radioWoman, @NonNull ZenvitecButton skipButton,
      @NonNull ZenvitecButton submitButton) {
    this.rootView = rootView;
    this.birthYear = birthYear;
    this.birthYearGuide = birthYearGuide;
    this.gender = gender;
    this.genderGuide = genderGuide;
    this.radioMan = radioMan;
    this.radioWoman = radioWoman;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzProfileFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzProfileFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_profile_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` receives the freshly inflated root, so a layout that lacks one of the expected ids
    // fails here rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static BzProfileFormFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below; `id` is
    // assigned before every lookup so it names the view that was missing.
    missingId: {
      id = R.id.birthYear;
      // `findViewById` searches the root and all its descendants, so these views may sit at any
      // depth of the layout.
      AppCompatSpinner birthYear = (AppCompatSpinner) rootView.findViewById(id);
      if (birthYear == null) {
        break missingId;
      }

      id = R.id.birthYearGuide;
      TextView birthYearGuide = (TextView) rootView.findViewById(id);
      if (birthYearGuide == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = (RadioGroup) rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderGuide;
      TextView genderGuide = (TextView) rootView.findViewById(id);
      if (genderGuide == null) {
        break missingId;
      }

      id = R.id.radioMan;
      RadioButton radioMan = (RadioButton) rootView.findViewById(id);
      if (radioMan == null) {
        break missingId;
      }

      id = R.id.radioWoman;
      RadioButton radioWoman = (RadioButton) rootView.findViewById(id);
      if (radioWoman == null) {
        break missingId;
      }

      id = R.id.skipButton;
      // A view found under this id but of another class throws ClassCastException here, not the
      // missing-id exception.
      ZenvitecButton skipButton = (ZenvitecButton) rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ZenvitecButton submitButton = (ZenvitecButton) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new BzProfileFormFragmentBinding((LinearLayout) rootView, birthYear, birthYearGuide,
          gender, genderGuide, radioMan, radioWoman, skipButton, submitButton);
    }
    // Only a break leads here; for example, if `radioWoman` is absent, `id` still equals
    // `R.id.radioWoman` and its name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
