/*
 * Binds the views of a profile bottom sheet layout to typed final fields: a birth-year spinner, a
 * close image, title and description texts, a two-button gender radio group and a submit layout.
 * Either inflate overload inflates the layout resource and hands the new root to bind. Bind
 * resolves the ten children by id in field order and only builds the binding once all of them are
 * found. The fields then hold fixed references into that one view tree, so the binding reflects
 * the tree exactly as it was when bind ran.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzresource.ZenvitecShrinkLayout;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same ConstraintLayout both here and to the public
   * rootView field, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout profileBottomSheetDialogBirthYearLayout;

  @NonNull
  public final Spinner profileBottomSheetDialogBirthYearSpinner;

  @NonNull
  public final ImageView profileBottomSheetDialogCloseButton;

  @NonNull
  public final TextView profileBottomSheetDialogDescription;

  @NonNull
  public final RadioButton profileBottomSheetDialogGenderFemaleRadioButton;

  @NonNull
  public final LinearLayout profileBottomSheetDialogGenderLayout;

  @NonNull
  public final RadioButton profileBottomSheetDialogGenderMaleRadioButton;

  @NonNull
  public final RadioGroup profileBottomSheetDialogGenderRadioGroup;

  @NonNull
  public final ZenvitecShrinkLayout profileBottomSheetDialogSubmitButton;

  @NonNull
  public final TextView profileBottomSheetDialogTitle;

  /**
   * Public handle to the root, identical to the private root field. Holders of the binding can
   * reach the root through it without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor itself stores the references without any checks.
   */
  private ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding(
      @NonNull ConstraintLayout root, @NonNull LinearLayout profileBottomSheetDialogBirthYearLayout,
      @NonNull Spinner profileBottomSheetDialogBirthYearSpinner,
      @NonNull ImageView profileBottomSheetDialogCloseButton,
      @NonNull TextView profileBottomSheetDialogDescription,
      @NonNull RadioButton profileBottomSheetDialogGenderFemaleRadioButton,
      @NonNull LinearLayout profileBottomSheetDialogGenderLayout,
      @NonNull RadioButton profileBottomSheetDialogGenderMaleRadioButton,
      @NonNull RadioGroup profileBottomSheetDialogGenderRadioGroup,
      @NonNull ZenvitecShrinkLayout profileBottomSheetDialogSubmitButton,
      @NonNull TextView profileBottomSheetDialogTitle,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.profileBottomSheetDialogBirthYearLayout = profileBottomSheetDialogBirthYearLayout;
    this.profileBottomSheetDialogBirthYearSpinner = profileBottomSheetDialogBirthYearSpinner;
    this.profileBottomSheetDialogCloseButton = profileBottomSheetDialogCloseButton;
    this.profileBottomSheetDialogDescription = profileBottomSheetDialogDescription;
    this.profileBottomSheetDialogGenderFemaleRadioButton = profileBottomSheetDialogGenderFemaleRadioButton;
    this.profileBottomSheetDialogGenderLayout = profileBottomSheetDialogGenderLayout;
    this.profileBottomSheetDialogGenderMaleRadioButton = profileBottomSheetDialogGenderMaleRadioButton;
    this.profileBottomSheetDialogGenderRadioGroup = profileBottomSheetDialogGenderRadioGroup;
    this.profileBottomSheetDialogSubmitButton = profileBottomSheetDialogSubmitButton;
    this.profileBottomSheetDialogTitle = profileBottomSheetDialogTitle;
    this.rootView = rootView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Uses a null parent and no attach. The root comes back detached, and the layout parameters
   * written on its XML root are not resolved against any container.
   */
  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that parent can generate layout parameters, but always passes false
   * for attach. With attach true, the inflater would return the parent instead of the new root,
   * and bind needs the new root.
   */
  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_profile_bottom_sheet_dialog, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    // With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding bind(
      @NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // throw below. The block cannot finish normally because it ends in a return.
    missingId: {
      // Checks run in field order. If both the spinner and the title were absent, the message
      // would name the spinner, because it is tried second and the tenth check is never reached.
      id = R.id.profileBottomSheetDialogBirthYearLayout;
      LinearLayout profileBottomSheetDialogBirthYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogBirthYearLayout == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogBirthYearSpinner;
      Spinner profileBottomSheetDialogBirthYearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogBirthYearSpinner == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogCloseButton;
      ImageView profileBottomSheetDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogDescription;
      TextView profileBottomSheetDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogDescription == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogGenderFemaleRadioButton;
      RadioButton profileBottomSheetDialogGenderFemaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogGenderFemaleRadioButton == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogGenderLayout;
      LinearLayout profileBottomSheetDialogGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogGenderLayout == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogGenderMaleRadioButton;
      RadioButton profileBottomSheetDialogGenderMaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogGenderMaleRadioButton == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogGenderRadioGroup;
      RadioGroup profileBottomSheetDialogGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogSubmitButton;
      ZenvitecShrinkLayout profileBottomSheetDialogSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogSubmitButton == null) {
        break missingId;
      }

      id = R.id.profileBottomSheetDialogTitle;
      TextView profileBottomSheetDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomSheetDialogTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root of another type therefore
      // surfaces as a ClassCastException rather than the missing-id message.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding(root, profileBottomSheetDialogBirthYearLayout,
          profileBottomSheetDialogBirthYearSpinner, profileBottomSheetDialogCloseButton, profileBottomSheetDialogDescription,
          profileBottomSheetDialogGenderFemaleRadioButton, profileBottomSheetDialogGenderLayout,
          profileBottomSheetDialogGenderMaleRadioButton, profileBottomSheetDialogGenderRadioGroup,
          profileBottomSheetDialogSubmitButton, profileBottomSheetDialogTitle, root);
    }
    // Converts the numeric id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so the exception tells the caller which id the
    // layout lacks.
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
