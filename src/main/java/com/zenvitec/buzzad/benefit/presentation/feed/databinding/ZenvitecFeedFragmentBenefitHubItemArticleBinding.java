/*
 * Inflates the article item layout and binds its description text, icon image, title text and
 * title row, so callers reach these views without looking them up again. Both inflate overloads
 * end in bind, which searches for each child in a fixed order. It builds the holder only when all
 * four children are found, and otherwise throws with the resource name of the first missing id.
 * The root must be a FrameLayout for the final cast to succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.goggles.Native;

public final class ZenvitecFeedFragmentBenefitHubItemArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adDescriptionText;

  @NonNull
  public final ImageView adIconImage;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final LinearLayout layoutTitle;

  private ZenvitecFeedFragmentBenefitHubItemArticleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adDescriptionText, @NonNull ImageView adIconImage,
      @NonNull TextView adTitleText, @NonNull LinearLayout layoutTitle) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adTitleText = adTitleText;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemArticleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to resolve against, and the
    // returned view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemArticleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because inflate with true returns the
    // parent instead of the new root, and bind needs the root. The parent still supplies layout
    // params. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemArticleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported.
    int id;
    // id always holds the id being checked, so a break leaves the first missing id behind. For
    // example, if the icon is absent, id stays at R.id.adIconImage and the title and title row are
    // never searched.
    missingId: {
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

      id = R.id.adTitleText;
      TextView adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentBenefitHubItemArticleBinding((FrameLayout) rootView,
          adDescriptionText, adIconImage, adTitleText, layoutTitle);
    }
    // getResourceName gives the full package:type/entry name. The exception message is Native.a's
    // result for a fixed argument with that name appended by concat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
