/*
 * Holds typed references to the views of the bz_potto_fragment layout, so callers can reach them
 * without repeated lookups. Callers get an instance by inflating through either inflate method,
 * both of which end in bind, or by passing an already inflated root straight to bind. bind looks
 * up the twelve required child ids in a fixed order and returns a populated binding only when
 * every one is found. Otherwise it throws a NullPointerException whose message ends with the
 * resource name of the first missing id. All fields are final and are set once in the private
 * constructor.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.goggles.Native;

public final class BzPottoFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final LinearLayout dailyStatusItemsContainer;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final DefaultCtaView placeholderButton;

  @NonNull
  public final FrameLayout placeholderCustomContainer;

  @NonNull
  public final DefaultCtaView placeholderDrawButton;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final ImageView pottoBackground;

  @NonNull
  public final CoordinatorLayout snackbarLocation;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tutorialButton;

  /**
   * Only bind calls this, and bind has already null-checked every argument, so no field of a
   * constructed binding is null.
   */
  private BzPottoFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout body, @NonNull LinearLayout dailyStatusItemsContainer,
      @NonNull FrameLayout nativeAdContainer, @NonNull DefaultCtaView placeholderButton,
      @NonNull FrameLayout placeholderCustomContainer, @NonNull DefaultCtaView placeholderDrawButton,
      @NonNull LinearLayout placeholderLayout, @NonNull ImageView pottoBackground,
      @NonNull CoordinatorLayout snackbarLocation, @NonNull TextView title,
      @NonNull ImageView tutorialButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.body = body;
    this.dailyStatusItemsContainer = dailyStatusItemsContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.placeholderButton = placeholderButton;
    this.placeholderCustomContainer = placeholderCustomContainer;
    this.placeholderDrawButton = placeholderDrawButton;
    this.placeholderLayout = placeholderLayout;
    this.pottoBackground = pottoBackground;
    this.snackbarLocation = snackbarLocation;
    this.title = title;
    this.tutorialButton = tutorialButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BzPottoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static BzPottoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent. The inflater still returns the layout root itself rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.bz_potto_fragment, parent, false);
    // Attaching with addView here, instead of through inflate, keeps the inflated root as the
    // value handed to bind, and the params built above stay with it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. The root must be a FrameLayout, or the cast in the
   * final constructor call throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static BzPottoFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies exactly the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, which skips
    // construction. Reaching the end of the block means every lookup succeeded. findViewById
    // searches the root and all its descendants, so a view nested at any depth is found.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = (LinearLayout) rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.dailyStatusItemsContainer;
      LinearLayout dailyStatusItemsContainer = (LinearLayout) rootView.findViewById(id);
      if (dailyStatusItemsContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = (FrameLayout) rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.placeholderButton;
      DefaultCtaView placeholderButton = (DefaultCtaView) rootView.findViewById(id);
      if (placeholderButton == null) {
        break missingId;
      }

      id = R.id.placeholderCustomContainer;
      FrameLayout placeholderCustomContainer = (FrameLayout) rootView.findViewById(id);
      if (placeholderCustomContainer == null) {
        break missingId;
      }

      id = R.id.placeholderDrawButton;
      DefaultCtaView placeholderDrawButton = (DefaultCtaView) rootView.findViewById(id);
      if (placeholderDrawButton == null) {
        break missingId;
      }

      id = R.id.placeholderLayout;
      LinearLayout placeholderLayout = (LinearLayout) rootView.findViewById(id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.pottoBackground;
      ImageView pottoBackground = (ImageView) rootView.findViewById(id);
      if (pottoBackground == null) {
        break missingId;
      }

      id = R.id.snackbarLocation;
      CoordinatorLayout snackbarLocation = (CoordinatorLayout) rootView.findViewById(id);
      if (snackbarLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tutorialButton;
      ImageView tutorialButton = (ImageView) rootView.findViewById(id);
      if (tutorialButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as the two DefaultCtaView buttons, would compile but wire the wrong fields.
      return new BzPottoFragmentBinding((FrameLayout) rootView, backButton, body,
          dailyStatusItemsContainer, nativeAdContainer, placeholderButton,
          placeholderCustomContainer, placeholderDrawButton, placeholderLayout, pottoBackground,
          snackbarLocation, title, tutorialButton);
    }
    // getResourceName gives the id in package:type/entry form, so a missing title view is reported
    // with the entry name title.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the string returned by Native.a, so the message ends with
    // the missing id. No binding is returned on this path, so callers never receive a partially
    // filled one.
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55")
        .concat(missingId));
  }
}
