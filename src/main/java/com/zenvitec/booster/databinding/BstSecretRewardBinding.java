/*
 * Binds the bst_secret_reward layout, a ConstraintLayout root holding two SecretRewardItem views.
 * Both inflate overloads call bind, which requires both children. bind throws a
 * NullPointerException naming the first missing id, so a returned binding always has both fields
 * set.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.zenvitec.booster.internal.feature.component.SecretRewardItem;
import com.goggles.Native;

public final class BstSecretRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project view class, so the layout element with this id must be a SecretRewardItem; another
   * view type under this id throws ClassCastException during bind.
   */
  @NonNull
  public final SecretRewardItem left;

  @NonNull
  public final SecretRewardItem right;

  private BstSecretRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecretRewardItem left, @NonNull SecretRewardItem right) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BstSecretRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstSecretRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_secret_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstSecretRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left;
      // left is looked up first; if it is absent, the break skips the right lookup and the error
      // names left.
      SecretRewardItem left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      SecretRewardItem right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root is cast directly; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new BstSecretRewardBinding((ConstraintLayout) rootView, left, right);
    }
    // id still holds the id that failed its lookup, resolved here to a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
  }
}
