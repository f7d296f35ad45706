/*
 * Binds the pop-enable dialog: a ConstraintLayout root with a card, a title, a description, an OK
 * button of type ZenvitecShrinkLayout and an included close button. bind looks up the five
 * children in order. For the close button, it wraps the found view in its own binding through the
 * close-button binding's bind. The first child not found stops the lookup, and its resource name
 * goes into the thrown exception. The holder is built only after all five children are found.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzresource.ZenvitecShrinkLayout;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding rather than a view; its getRoot gives the close button's LinearLayout.
   */
  @NonNull
  public final ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding popEnableDialogCloseButton;

  @NonNull
  public final TextView popEnableDialogDescription;

  @NonNull
  public final ZenvitecShrinkLayout popEnableDialogOKButton;

  @NonNull
  public final TextView popEnableDialogTitle;

  private ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView,
      @NonNull ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding popEnableDialogCloseButton,
      @NonNull TextView popEnableDialogDescription,
      @NonNull ZenvitecShrinkLayout popEnableDialogOKButton, @NonNull TextView popEnableDialogTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.popEnableDialogCloseButton = popEnableDialogCloseButton;
    this.popEnableDialogDescription = popEnableDialogDescription;
    this.popEnableDialogOKButton = popEnableDialogOKButton;
    this.popEnableDialogTitle = popEnableDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the dialog root for bind. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_pop_enable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    // For example, if the description is missing, the card and close button have already been
    // found and the nested binding built. The break then leaves id at
    // R.id.popEnableDialogDescription.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.popEnableDialogCloseButton;
      // Held as a plain View because it is only passed on to the nested bind.
      View popEnableDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popEnableDialogCloseButton == null) {
        break missingId;
      }
      // The nested bind casts the found view to LinearLayout. An included view of another type
      // throws ClassCastException here, before the later children are searched.
      ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding binding_popEnableDialogCloseButton = ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding.bind(popEnableDialogCloseButton);

      id = R.id.popEnableDialogDescription;
      TextView popEnableDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (popEnableDialogDescription == null) {
        break missingId;
      }

      id = R.id.popEnableDialogOKButton;
      // The found view must be a ZenvitecShrinkLayout, otherwise this assignment throws
      // ClassCastException.
      ZenvitecShrinkLayout popEnableDialogOKButton = ViewBindings.findChildViewById(rootView, id);
      if (popEnableDialogOKButton == null) {
        break missingId;
      }

      id = R.id.popEnableDialogTitle;
      TextView popEnableDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (popEnableDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding((ConstraintLayout) rootView,
          cardView, binding_popEnableDialogCloseButton, popEnableDialogDescription,
          popEnableDialogOKButton, popEnableDialogTitle);
    }
    // The message is Native.a's output for a fixed argument, with the missing id's full resource
    // name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
