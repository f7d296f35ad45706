/*
 * Binds the privacy policy layout, whose ConstraintLayout root holds two image views, a grant
 * button and three text views, to public fields. `inflate` inflates the layout unattached, adds it
 * to the parent on request, and hands it to `bind`. `bind` looks up the six views one after
 * another and returns a binding only if each exists. Otherwise it throws a NullPointerException
 * that ends with the resource name of the first id it could not find.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;
import com.goggles.Native;

public final class BzViewPrivacyPolicyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView privacyPolicyCheckImageView;

  @NonNull
  public final ImageView privacyPolicyExitButton;

  @NonNull
  public final Button privacyPolicyGrantButton;

  @NonNull
  public final TextView privacyPolicyLinkTextView;

  @NonNull
  public final TextView privacyPolicyRequiredTextView;

  @NonNull
  public final TextView privacyPolicyTitleTextView;

  /**
   * The constructor is private, so instances come only from `bind`, which returns one only after
   * every field's view was found.
   */
  private BzViewPrivacyPolicyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView privacyPolicyCheckImageView, @NonNull ImageView privacyPolicyExitButton,
      @NonNull Button privacyPolicyGrantButton, @NonNull TextView privacyPolicyLinkTextView,
      @NonNull TextView privacyPolicyRequiredTextView,
      @NonNull TextView privacyPolicyTitleTextView) {
    this.rootView = rootView;
    this.privacyPolicyCheckImageView = privacyPolicyCheckImageView;
    this.privacyPolicyExitButton = privacyPolicyExitButton;
    this.privacyPolicyGrantButton = privacyPolicyGrantButton;
    this.privacyPolicyLinkTextView = privacyPolicyLinkTextView;
    this.privacyPolicyRequiredTextView = privacyPolicyRequiredTextView;
    this.privacyPolicyTitleTextView = privacyPolicyTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which is null when called from the one-argument `inflate`, is passed only for
    // layout parameters; attaching is left to the check below.
    View root = inflater.inflate(R.layout.bz_view_privacy_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPrivacyPolicyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, so with several views missing
    // only the first one's name is reported.
    missingId: {
      id = R.id.privacyPolicyCheckImageView;
      ImageView privacyPolicyCheckImageView = (ImageView) rootView.findViewById(id);
      if (privacyPolicyCheckImageView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyExitButton;
      ImageView privacyPolicyExitButton = (ImageView) rootView.findViewById(id);
      if (privacyPolicyExitButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyGrantButton;
      // Cast to Button; a different view class under this id throws ClassCastException instead of
      // the missing-id error.
      Button privacyPolicyGrantButton = (Button) rootView.findViewById(id);
      if (privacyPolicyGrantButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLinkTextView;
      TextView privacyPolicyLinkTextView = (TextView) rootView.findViewById(id);
      if (privacyPolicyLinkTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyRequiredTextView;
      TextView privacyPolicyRequiredTextView = (TextView) rootView.findViewById(id);
      if (privacyPolicyRequiredTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTitleTextView;
      TextView privacyPolicyTitleTextView = (TextView) rootView.findViewById(id);
      if (privacyPolicyTitleTextView == null) {
        break missingId;
      }

      // All six views were found; the root must be a ConstraintLayout for this cast to succeed.
      return new BzViewPrivacyPolicyFragmentBinding((ConstraintLayout) rootView,
          privacyPolicyCheckImageView, privacyPolicyExitButton, privacyPolicyGrantButton,
          privacyPolicyLinkTextView, privacyPolicyRequiredTextView, privacyPolicyTitleTextView);
    }
    // For example, a missing `privacyPolicyLinkTextView` leaves `id` at
    // `R.id.privacyPolicyLinkTextView`, whose resource name is concatenated onto the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
