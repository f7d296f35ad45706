/*
 * Wraps the bst_fragment_my_rewards layout, whose root is a FrameLayout, and keeps a typed
 * reference to its myRewardsList LinearLayout. Both inflate overloads build the view tree and pass
 * it to bind, which looks the child up once and builds the instance; bind can also be called on a
 * tree inflated elsewhere.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstFragmentMyRewardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout myRewardsList;

  private BstFragmentMyRewardsBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout myRewardsList) {
    this.root = root;
    this.myRewardsList = myRewardsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BstFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_width and layout_height into
    // layout params, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params. Attaching is left to the check below, so the tree is added once.
    View root = inflater.inflate(R.layout.bst_fragment_my_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstFragmentMyRewardsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.myRewardsList;
      LinearLayout myRewardsList = ViewBindings.findChildViewById(rootView, id);
      if (myRewardsList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new BstFragmentMyRewardsBinding((FrameLayout) rootView, myRewardsList);
    }
    // The id still holds the lookup that failed, so the name points at the exact missing view, in
    // package:type/entry form ending in id/myRewardsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
