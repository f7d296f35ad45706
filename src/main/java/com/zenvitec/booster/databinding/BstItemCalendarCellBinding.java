/*
 * Binds bst_item_calendar_cell: a LinearLayout root holding a CardView cell, a day label, a bottom
 * label and a highlight icon. inflate builds the tree and calls bind, which looks the four views
 * up by id in a fixed order and throws on the first one missing. The instance keeps typed
 * references that a caller sets up once per cell instead of searching the tree again.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstItemCalendarCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final CardView cellLayout;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final ImageView highlightIconImageView;

  /**
   * bind is the only caller and passes only non-null views, so every field below is set once and
   * never null.
   */
  private BstItemCalendarCellBinding(@NonNull LinearLayout root,
      @NonNull TextView bottomTextView, @NonNull CardView cellLayout, @NonNull TextView dayTextView,
      @NonNull ImageView highlightIconImageView) {
    this.root = root;
    this.bottomTextView = bottomTextView;
    this.cellLayout = cellLayout;
    this.dayTextView = dayTextView;
    this.highlightIconImageView = highlightIconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BstItemCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstItemCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the cell; adding it is left to the attachToParent
    // check.
    View root = inflater.inflate(R.layout.bst_item_calendar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstItemCalendarCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run bottomTextView, cellLayout, dayTextView, highlightIconImageView, and the block
      // is left at the first null. If both dayTextView and highlightIconImageView were absent, the
      // error would name dayTextView only.
      id = R.id.bottomTextView;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.cellLayout;
      // cellLayout is searched like the others, so it must be a descendant of the root, not the
      // root itself.
      CardView cellLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout == null) {
        break missingId;
      }

      id = R.id.dayTextView;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.highlightIconImageView;
      ImageView highlightIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightIconImageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new BstItemCalendarCellBinding((LinearLayout) rootView, bottomTextView, cellLayout,
          dayTextView, highlightIconImageView);
    }
    // Because id was set just before the failed lookup, the resource name identifies the view that
    // was missing; an id unknown to the resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
