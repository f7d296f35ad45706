/*
 * Wraps the close button layout, which has no bound children, so the holder carries only its
 * LinearLayout root. It is used on its own through inflate. The pop-enable dialog binding also
 * uses it by passing an included view to bind.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is bound. Passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_modal_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException here instead of reaching the cast.
    if (rootView == null) {
      throw new NullPointerException(Native.a("0000239a1d1d104a396ff5276adb5175bbc232d4"));
    }

    // Any view that is not a LinearLayout throws ClassCastException. This includes an included
    // close button found by the dialog binding.
    return new ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding((LinearLayout) rootView);
  }
}
