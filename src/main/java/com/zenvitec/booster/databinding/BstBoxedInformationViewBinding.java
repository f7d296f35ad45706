/*
 * Provides typed access to an information box layout: a LinearLayout root wrapping a CardView,
 * three text views and an image view. inflate builds the view from the layout resource and passes
 * it to bind. bind resolves the five children by id one after another, stopping at the first
 * absent one and throwing a NullPointerException that carries its resource name. Every field is
 * final and set once by the private constructor, so a binding always refers to one inflated view
 * tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstBoxedInformationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView infoCardView;

  @NonNull
  public final TextView infoDenominatorTextView;

  @NonNull
  public final TextView infoGuideTextView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final TextView infoTextView;

  private BstBoxedInformationViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView infoCardView, @NonNull TextView infoDenominatorTextView,
      @NonNull TextView infoGuideTextView, @NonNull ImageView infoImageView,
      @NonNull TextView infoTextView) {
    this.rootView = rootView;
    this.infoCardView = infoCardView;
    this.infoDenominatorTextView = infoDenominatorTextView;
    this.infoGuideTextView = infoGuideTextView;
    this.infoImageView = infoImageView;
    this.infoTextView = infoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstBoxedInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so this overload never calls addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstBoxedInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; attachment is the explicit addView below. A
    // null parent with attachToParent true therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.bst_boxed_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstBoxedInformationViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.infoCardView;
      // findChildViewById searches below rootView, so the card must be a descendant; if it were
      // the root, it would not be found here.
      CardView infoCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoCardView == null) {
        break missingId;
      }

      id = R.id.infoDenominatorTextView;
      TextView infoDenominatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoDenominatorTextView == null) {
        break missingId;
      }

      id = R.id.infoGuideTextView;
      TextView infoGuideTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoGuideTextView == null) {
        break missingId;
      }

      id = R.id.infoImageView;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      return new BstBoxedInformationViewBinding((LinearLayout) rootView, infoCardView,
          infoDenominatorTextView, infoGuideTextView, infoImageView, infoTextView);
    }
    // If, say, infoGuideTextView is absent, id equals R.id.infoGuideTextView here, and
    // getResourceName yields its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
