/*
 * Binds the bz_view_custom_preview_message layout, whose root is a NativeArticleView. bind exposes
 * that root both as getRoot and as bzPopMessageNativeArticle. It then finds four children in a
 * fixed order: layoutButton, logoImage, textDescription and textTitle. A binding is built only
 * when all four lookups succeed. The first missing child ends the search, and its resource name is
 * placed in a NullPointerException.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;
import com.goggles.Native;

public final class BzViewCustomPreviewMessageBinding implements ViewBinding {
  @NonNull
  private final NativeArticleView rootView;

  /**
   * Refers to the same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final NativeArticleView bzPopMessageNativeArticle;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewCustomPreviewMessageBinding(@NonNull NativeArticleView rootView,
      @NonNull NativeArticleView bzPopMessageNativeArticle, @NonNull RelativeLayout layoutButton,
      @NonNull ImageView logoImage, @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bzPopMessageNativeArticle = bzPopMessageNativeArticle;
    this.layoutButton = layoutButton;
    this.logoImage = logoImage;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached, and the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.bz_view_custom_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root of the wrong type fails with ClassCastException before
      // any child lookup runs.
      NativeArticleView bzPopMessageNativeArticle = (NativeArticleView) rootView;
      // layoutButton must be a RelativeLayout and logoImage an ImageView. A view with the right id
      // but another type throws ClassCastException instead of taking the null path.
      id = R.id.layoutButton;
      RelativeLayout layoutButton = (RelativeLayout) rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      // Each lookup first stores its id, so that the error path can name the view that broke out
      // of the block.
      id = R.id.logoImage;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reaching this line means all four children were found. The root cast repeats the one above
      // and cannot fail.
      return new BzViewCustomPreviewMessageBinding((NativeArticleView) rootView,
          bzPopMessageNativeArticle, layoutButton, logoImage, textDescription, textTitle);
    }
    // getResourceName turns the saved id into its package:type/entry name, which is appended to
    // the Native.a string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55")
        .concat(missingId));
  }
}
