/*
 * Binds the textDescription and textTitle views of the bz_view_anonymous_message layout, whose
 * root is a ConstraintLayout. inflate passes the new root to bind. bind returns a binding only
 * when both ids resolve under that root, and otherwise throws a NullPointerException naming the
 * missing id. The child ids match those used by the ad message binding, but each class inflates
 * its own layout resource.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.goggles.Native;

public final class BzViewAnonymousMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewAnonymousMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewAnonymousMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewAnonymousMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, and addView below attaches it only when asked. Calling
    // addView with a null parent would fail, so attachToParent true needs a real parent.
    View root = inflater.inflate(R.layout.bz_view_anonymous_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewAnonymousMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one so that the error path can
    // report it.
    missingId: {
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

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new BzViewAnonymousMessageBinding((ConstraintLayout) rootView, textDescription,
          textTitle);
    }
    // getResourceName turns the saved numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55")
        .concat(missingId));
  }
}
