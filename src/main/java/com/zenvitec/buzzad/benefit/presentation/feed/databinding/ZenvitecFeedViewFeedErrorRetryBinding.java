/*
 * Gives the feed's error-and-retry layout typed references to its image, title, description and
 * retry button. Either inflate overload builds the tree and passes the root to bind. bind looks
 * the four children up in the order description, image, retry button, title, and throws naming the
 * first one absent, so a returned binding has no null field.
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

/**
 * Binds the feed's retrying error view: an image, a title, a description and the retry button.
 */
public final class ZenvitecFeedViewFeedErrorRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedErrorDescriptionView;

  @NonNull
  public final ImageView feedErrorImageView;

  @NonNull
  public final TextView feedErrorRetryButton;

  @NonNull
  public final TextView feedErrorTitleView;

  private ZenvitecFeedViewFeedErrorRetryBinding(@NonNull LinearLayout rootView, @NonNull TextView feedErrorDescriptionView, @NonNull ImageView feedErrorImageView, @NonNull TextView feedErrorRetryButton, @NonNull TextView feedErrorTitleView) {
    this.rootView = rootView;
    this.feedErrorDescriptionView = feedErrorDescriptionView;
    this.feedErrorImageView = feedErrorImageView;
    this.feedErrorRetryButton = feedErrorRetryButton;
    this.feedErrorTitleView = feedErrorTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewFeedErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into params until a later
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater only borrows parent for layout params.
    // The addView below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedErrorRetryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.feedErrorDescriptionView;
      TextView feedErrorDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorDescriptionView == null) {
        break missingId;
      }

      id = R.id.feedErrorImageView;
      // The lookup is generic, so a view with this id that is not an ImageView throws
      // ClassCastException on assignment.
      ImageView feedErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorImageView == null) {
        break missingId;
      }

      id = R.id.feedErrorRetryButton;
      TextView feedErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorRetryButton == null) {
        break missingId;
      }

      id = R.id.feedErrorTitleView;
      TextView feedErrorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (feedErrorTitleView == null) {
        break missingId;
      }

      return new ZenvitecFeedViewFeedErrorRetryBinding((LinearLayout) rootView, feedErrorDescriptionView, feedErrorImageView, feedErrorRetryButton, feedErrorTitleView);
    }
    // For example, with feedErrorRetryButton absent, the description and image lookups pass, id
    // becomes R.id.feedErrorRetryButton, and the message ends in id/feedErrorRetryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
