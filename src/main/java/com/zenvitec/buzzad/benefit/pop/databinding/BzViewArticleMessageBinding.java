/*
 * Binds the bz_view_article_message layout, whose root is itself a NativeArticleView. bind exposes
 * that root twice, through getRoot and as bzPopMessageNativeArticle. It also looks up the
 * textDescription and textTitle children inside it. Inflation flows through inflate into bind, and
 * a missing child makes bind throw a NullPointerException naming its id.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;
import com.goggles.Native;

public final class BzViewArticleMessageBinding implements ViewBinding {
  @NonNull
  private final NativeArticleView rootView;

  /**
   * Set from the root itself in bind, so it is the same object as rootView, not a separate child
   * view.
   */
  @NonNull
  public final NativeArticleView bzPopMessageNativeArticle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewArticleMessageBinding(@NonNull NativeArticleView rootView,
      @NonNull NativeArticleView bzPopMessageNativeArticle, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bzPopMessageNativeArticle = bzPopMessageNativeArticle;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewArticleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewArticleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the NativeArticleView root rather than parent, because attachment is
    // deferred to the addView below.
    View root = inflater.inflate(R.layout.bz_view_article_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewArticleMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when both text views exist. No null check is needed here, because
      // this is rootView itself.
      NativeArticleView bzPopMessageNativeArticle = (NativeArticleView) rootView;
      id = R.id.textDescription;
      // Searching from the NativeArticleView finds these text views anywhere inside it.
      TextView textDescription = (TextView) rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same cast already succeeded at the top of the
      // block.
      return new BzViewArticleMessageBinding((NativeArticleView) rootView,
          bzPopMessageNativeArticle, textDescription, textTitle);
    }
    // Reached only through a break, when id holds either textDescription or textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55")
        .concat(missingId));
  }
}
