/*
 * Gives the native ad item layout typed references to its parts: call-to-action, icon, media,
 * title, description, the clickable area, and two price layouts with their texts. Either inflate
 * overload builds the tree and hands its root to bind, which looks up each child in declaration
 * order and throws naming the first one absent. The root must be a NativeAdView and is exposed
 * twice, as getRoot() and as nativeAdView. The daily reward interstitial binding calls bind on its
 * ad card, so a change here also changes what that layout must contain.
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
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

/**
 * A native ad item of the benefit hub, with the price block of shopping ads.
 */
public final class ZenvitecFeedFragmentBenefitHubItemAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final DefaultCtaView adCtaView;

  @NonNull
  public final TextView adDescriptionText;

  @NonNull
  public final ImageView adIconImage;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final LinearLayout clickableArea;

  @NonNull
  public final LinearLayout cpsLayout;

  @NonNull
  public final TextView discountPercentageText;

  @NonNull
  public final LinearLayout excpsLayout;

  /**
   * Same object as rootView, because bind casts the root rather than searching for a child.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  private ZenvitecFeedFragmentBenefitHubItemAdBinding(
      @NonNull NativeAdView rootView,
      @NonNull DefaultCtaView adCtaView,
      @NonNull TextView adDescriptionText,
      @NonNull ImageView adIconImage,
      @NonNull MediaView adMediaView,
      @NonNull TextView adTitleText,
      @NonNull LinearLayout clickableArea,
      @NonNull LinearLayout cpsLayout,
      @NonNull TextView discountPercentageText,
      @NonNull LinearLayout excpsLayout,
      @NonNull NativeAdView nativeAdView,
      @NonNull TextView originalPriceText,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.adCtaView = adCtaView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTitleText = adTitleText;
    this.clickableArea = clickableArea;
    this.cpsLayout = cpsLayout;
    this.discountPercentageText = discountPercentageText;
    this.excpsLayout = excpsLayout;
    this.nativeAdView = nativeAdView;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Params come from parent but adding stays manual; passing attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it naming the view not found.
    // Eleven children are required and none is optional.
    missingId: {
      id = R.id.adCtaView;
      // The generic lookup casts to DefaultCtaView at this assignment, so a view with this id of
      // another type throws ClassCastException instead of reaching the null check.
      DefaultCtaView adCtaView = ViewBindings.findChildViewById(rootView, id);
      if (adCtaView == null) {
        break missingId;
      }

      id = R.id.adDescriptionText;
      TextView adDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionText == null) {
        break missingId;
      }

      id = R.id.adIconImage;
      ImageView adIconImage = ViewBindings.findChildViewById(rootView, id);
      if (adIconImage == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      MediaView adMediaView = ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.adTitleText;
      TextView adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      id = R.id.clickableArea;
      LinearLayout clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.cpsLayout;
      // cpsLayout and excpsLayout are both required, so a layout lacking either one fails bind.
      LinearLayout cpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpsLayout == null) {
        break missingId;
      }

      id = R.id.discountPercentageText;
      TextView discountPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageText == null) {
        break missingId;
      }

      id = R.id.excpsLayout;
      LinearLayout excpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (excpsLayout == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, so id still holds R.id.excpsLayout. A root that is
      // not a NativeAdView throws ClassCastException here and never reaches the missing-view
      // message.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so each field of the new binding is non-null.
      return new ZenvitecFeedFragmentBenefitHubItemAdBinding((NativeAdView) rootView,
          adCtaView,
          adDescriptionText,
          adIconImage,
          adMediaView,
          adTitleText,
          clickableArea,
          cpsLayout,
          discountPercentageText,
          excpsLayout,
          nativeAdView,
          originalPriceText,
          priceText);
    }
    // For example, if only priceText is missing, ten lookups pass, id is R.id.priceText, and the
    // message ends with package:id/priceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
