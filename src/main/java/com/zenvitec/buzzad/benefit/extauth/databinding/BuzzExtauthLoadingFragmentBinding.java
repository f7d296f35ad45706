/*
 * Binds the buzz_extauth_loading_fragment layout: a LinearLayout root holding an ImageView with id
 * throbber. inflate produces the view tree and calls bind. bind looks up the image, returns a
 * binding holding both views, or throws NullPointerException naming the absent id.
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
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BuzzExtauthLoadingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guaranteed non-null, since bind throws rather than build a binding without it.
   */
  @NonNull
  public final ImageView throbber;

  private BuzzExtauthLoadingFragmentBinding(@NonNull LinearLayout rootView,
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
  public static BuzzExtauthLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attachment here; the parent only shapes
    // layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.buzz_extauth_loading_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthLoadingFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.throbber;
      // The search covers the root's descendants. A throbber id bound to a non-ImageView throws
      // ClassCastException instead of reaching the null branch.
      ImageView throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a LinearLayout, else
      // ClassCastException.
      return new BuzzExtauthLoadingFragmentBinding((LinearLayout) rootView, throbber);
    }
    // Reached only after the break, with id equal to R.id.throbber. The message is Native.a's
    // result plus that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
