/*
 * Binds an in-app landing layout to typed fields: a FrameLayout root holding back and option
 * images, a plain progress-bar background view, a title text and a FrameLayout named for a web
 * view fragment. The inflate overloads inflate the layout resource and hand the root to bind. Bind
 * resolves the five children by id in field order, casts the root and builds the binding. The
 * first child it cannot find is named in a NullPointerException, and the later ones are not
 * searched.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

public final class ZenvitecFeedFragmentInappLandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView optionButton;

  /**
   * Typed as plain View, so this id accepts any view class. The image, text and frame fields would
   * instead fail with ClassCastException if their ids held another view type.
   */
  @NonNull
  public final View progressbarBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout webViewFragmentContainer;

  private ZenvitecFeedFragmentInappLandingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView optionButton,
      @NonNull View progressbarBackground, @NonNull TextView title,
      @NonNull FrameLayout webViewFragmentContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.optionButton = optionButton;
    this.progressbarBackground = progressbarBackground;
    this.title = title;
    this.webViewFragmentContainer = webViewFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentInappLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so parent only supplies layout parameters and the new root is
   * returned for bind. addView then attaches it when asked, which requires parent to be non-null.
   */
  @NonNull
  public static ZenvitecFeedFragmentInappLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_inapp_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentInappLandingBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView, not the whole window. An id of
      // the same value elsewhere does not satisfy these lookups, and a missing backButton stops
      // the search before the other four.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.optionButton;
      ImageView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.progressbarBackground;
      View progressbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressbarBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webViewFragmentContainer;
      FrameLayout webViewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewFragmentContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so it is reached only when all five children exist.
      return new ZenvitecFeedFragmentInappLandingBinding((FrameLayout) rootView, backButton,
          optionButton, progressbarBackground, title, webViewFragmentContainer);
    }
    // id names whichever of the five lookups failed, because each id is assigned just before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
