/*
 * Binds the feed error layout, a LinearLayout root with a title, a description and an image. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the three children
 * by id in a fixed order and builds the binding only when all three are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

/**
 * The fields are final and set only by the private constructor, which bind calls once every lookup
 * has succeeded.
 */
public final class ZenvitecFeedViewFeedErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedErrorDescription;

  @NonNull
  public final ImageView feedErrorImageView;

  @NonNull
  public final TextView feedErrorTitle;

  private ZenvitecFeedViewFeedErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedErrorDescription, @NonNull ImageView feedErrorImageView,
      @NonNull TextView feedErrorTitle) {
    this.rootView = rootView;
    this.feedErrorDescription = feedErrorDescription;
    this.feedErrorImageView = feedErrorImageView;
    this.feedErrorTitle = feedErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewFeedErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the LinearLayout root; when attachToParent is
    // true, that root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedErrorBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block bypasses the return and reaches the throw, with id
    // identifying the failed lookup.
    missingId: {
      id = R.id.feedErrorDescription;
      TextView feedErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorDescription == null) {
        break missingId;
      }

      id = R.id.feedErrorImageView;
      ImageView feedErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorImageView == null) {
        break missingId;
      }

      id = R.id.feedErrorTitle;
      TextView feedErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ZenvitecFeedViewFeedErrorBinding((LinearLayout) rootView, feedErrorDescription,
          feedErrorImageView, feedErrorTitle);
    }
    // For example, if the description and the title are both missing, only feedErrorDescription is
    // reported, since it is looked up first, and the message ends with its
    // package:id/feedErrorDescription name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
