/*
 * Binds the bz_external_auth_fragment layout, keeping its LinearLayout root and the FrameLayout
 * child with id container. Either inflate path ends in bind, which finds container among the
 * root's descendants and fails with a NullPointerException naming the id if it is absent.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BzExternalAuthFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  private BzExternalAuthFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attachToRoot stays false
    // and the add is done explicitly below.
    View root = inflater.inflate(R.layout.bz_external_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BzExternalAuthFragmentBinding((LinearLayout) rootView, container);
    }
    // Reached only through break, when container was not found; the message ends with the id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
