/*
 * Binds the bst_fragment_point_redemption_history layout: a ConstraintLayout root holding an
 * ErrorView, a RecyclerView for the history rows and a ProgressBar. inflate builds the tree and
 * defers to bind, which resolves the three children in a fixed order and throws on the first one
 * that is absent. The instance only stores the references it was given.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.library.ui.ErrorView;
import com.goggles.Native;

public final class BstFragmentPointRedemptionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView pointHistoryRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private BstFragmentPointRedemptionHistoryBinding(@NonNull ConstraintLayout root,
      @NonNull ErrorView errorView, @NonNull RecyclerView pointHistoryRecyclerView,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.errorView = errorView;
    this.pointHistoryRecyclerView = pointHistoryRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BstFragmentPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstFragmentPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root just when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.bst_fragment_point_redemption_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstFragmentPointRedemptionHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in the order errorView, pointHistoryRecyclerView, progressBar, and the block is
    // left at the first null. For example, if errorView exists but the other two do not, the error
    // names pointHistoryRecyclerView, because id still holds that value when the break happens.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.pointHistoryRecyclerView;
      RecyclerView pointHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pointHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views. The cast needs a ConstraintLayout
      // root, or a ClassCastException is thrown.
      return new BstFragmentPointRedemptionHistoryBinding((ConstraintLayout) rootView, errorView,
          pointHistoryRecyclerView, progressBar);
    }
    // getResourceName throws Resources.NotFoundException for an id the app's resources do not
    // know; in that case the NullPointerException below is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
