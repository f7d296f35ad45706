/*
 * Binds a scroll-to-top layout, a CardView root holding one icon ImageView, to typed fields. The
 * inflate overloads inflate the layout resource and pass the new root to bind. Bind looks up the
 * icon by id, casts the root to CardView and builds the binding; if the icon is absent, it throws
 * a NullPointerException naming the id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView scrollToTopIcon;

  private ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding(@NonNull CardView rootView,
      @NonNull ImageView scrollToTopIcon) {
    this.rootView = rootView;
    this.scrollToTopIcon = scrollToTopIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false so that the result is the new root, then calls addView
   * itself. Passing attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_scroll_to_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding bind(@NonNull View rootView) {
    // Looks up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.scrollToTopIcon;
      ImageView scrollToTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopIcon == null) {
        break missingId;
      }

      // The CardView cast happens only after the icon is found. A root of any other type throws
      // ClassCastException.
      return new ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding((CardView) rootView, scrollToTopIcon);
    }
    // With only one lookup, id here is always the icon's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
