/*
 * Binds the default pop toolbar layout, whose root is a LinearLayout holding toolbarLeftLayout and
 * toolbarRightMenuLayout. The inflate methods build the view tree and delegate to bind. bind
 * resolves the two containers in order and throws a NullPointerException naming the first id that
 * is absent. A returned binding therefore always holds both containers.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.goggles.Native;

public final class BzViewPopToolbarDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbarLeftLayout;

  @NonNull
  public final RelativeLayout toolbarRightMenuLayout;

  /**
   * Called only from bind, after both containers have passed their null checks.
   */
  private BzViewPopToolbarDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbarLeftLayout, @NonNull RelativeLayout toolbarRightMenuLayout) {
    this.rootView = rootView;
    this.toolbarLeftLayout = toolbarLeftLayout;
    this.toolbarRightMenuLayout = toolbarRightMenuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root receives layout params for that parent type, while attachment
    // stays with the addView call.
    View root = inflater.inflate(R.layout.bz_view_pop_toolbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopToolbarDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // toolbarLeftLayout must be a LinearLayout and toolbarRightMenuLayout a RelativeLayout. A
      // matching id on a view of another type throws ClassCastException rather than reporting a
      // missing id.
      id = R.id.toolbarLeftLayout;
      LinearLayout toolbarLeftLayout = (LinearLayout) rootView.findViewById(id);
      if (toolbarLeftLayout == null) {
        break missingId;
      }

      id = R.id.toolbarRightMenuLayout;
      RelativeLayout toolbarRightMenuLayout = (RelativeLayout) rootView.findViewById(id);
      if (toolbarRightMenuLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a root of another type fails at this
      // line.
      return new BzViewPopToolbarDefaultBinding((LinearLayout) rootView, toolbarLeftLayout,
          toolbarRightMenuLayout);
    }
    // The exception message is the Native.a string followed by the resource name of whichever id
    // was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55")
        .concat(missingId));
  }
}
