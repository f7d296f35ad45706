/*
 * Binds the ad network banner item layout to typed references for its container, call-to-action,
 * icon, media container, title and description views. inflate creates the view tree and passes its
 * root to bind. bind looks up each child by id in a fixed order, and the first absent child aborts
 * binding with a NullPointerException naming that id. The FrameLayout root appears both as getRoot
 * and as containerView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzresource.ZenvitecCtaView;
import com.goggles.Native;

/**
 * Instances exist only through bind, so every field is guaranteed non-null once a binding has been
 * returned.
 */
public final class ZenvitecFeedViewFeedAdnBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself rather than to a child; bind obtains it by cast.
   */
  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ZenvitecCtaView ctaView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final CardView mediaViewContainer;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout titleLayout;

  private ZenvitecFeedViewFeedAdnBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerView, @NonNull ZenvitecCtaView ctaView,
      @NonNull ImageView imageIcon, @NonNull CardView mediaViewContainer,
      @NonNull TextView textDescription, @NonNull TextView textTitle,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.ctaView = ctaView;
    this.imageIcon = imageIcon;
    this.mediaViewContainer = mediaViewContainer;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedViewFeedAdnBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedAdnBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root, which bind needs; the manual
    // addView afterwards requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_adn_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedAdnBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup and not checked for null, since it is the root passed in; a root
      // that is not a FrameLayout fails here with ClassCastException before any id is tried.
      FrameLayout containerView = (FrameLayout) rootView;

      id = R.id.ctaView;
      // From here on, each lookup that returns null breaks to the throw below. Because the order
      // is fixed, ctaView is reported ahead of any later missing view.
      ZenvitecCtaView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.mediaViewContainer;
      CardView mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all six child lookups returned views; containerView and the root field
      // end up as the same object.
      return new ZenvitecFeedViewFeedAdnBannerBinding((FrameLayout) rootView, containerView, ctaView,
          imageIcon, mediaViewContainer, textDescription, textTitle, titleLayout);
    }
    // id still holds the last id attempted, which is the missing one; for example, a missing
    // titleLayout produces a message ending in id/titleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
