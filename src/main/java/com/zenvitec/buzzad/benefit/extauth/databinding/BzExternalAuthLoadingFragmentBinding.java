/*
 * Wraps the bz_external_auth_loading_fragment layout: its LinearLayout root and an ImageView with
 * id throbber. Inflation delegates to bind, which finds throbber by id and either builds the
 * binding or throws NullPointerException ending in the id's resource name.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BzExternalAuthLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once at construction; bind never passes null here.
   */
  @NonNull
  public final ImageView throbber;

  private BzExternalAuthLoadingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView throbber) {
    this.rootView = rootView;
    this.throbber = throbber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes layout params against parent without adding the
    // view; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bz_external_auth_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthLoadingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also searches descendants, so throbber need not be a direct child of the
      // root.
      id = R.id.throbber;
      ImageView throbber = rootView.findViewById(id);
      if (throbber == null) {
        break missingId;
      }

      return new BzExternalAuthLoadingFragmentBinding((LinearLayout) rootView, throbber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
