/*
 * Binds the buzz_extauth_error_fragment layout: a LinearLayout root and one required retry button
 * child. inflate builds the view tree and delegates to bind. bind looks the button up by id and
 * either returns the binding or throws with the id's resource name.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.extauth.ZenvitecButton;
import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BuzzExtauthErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction, because bind refuses to create a binding unless the button was
   * found.
   */
  @NonNull
  public final ZenvitecButton retryButton;

  private BuzzExtauthErrorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZenvitecButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.buzz_extauth_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthErrorFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.retryButton;
      // The lookup searches below rootView. A view found under this id that is not the expected
      // button type throws ClassCastException instead of giving null.
      ZenvitecButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new BuzzExtauthErrorFragmentBinding((LinearLayout) rootView, retryButton);
    }
    // The id still holds the constant of the failed lookup, so the name reported looks like
    // package:id/retryButton. The exception message is Native.a's result followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
