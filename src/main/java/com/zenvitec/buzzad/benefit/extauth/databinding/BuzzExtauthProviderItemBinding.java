/*
 * Binds one row of the buzz_extauth_provider_item layout: a LinearLayout root with a provider icon
 * and a provider name. inflate builds a row, optionally attaches it to a parent, and passes the
 * root to bind. bind finds the icon and then the name. It returns a binding only when both exist,
 * and otherwise throws NullPointerException naming the first id that is missing.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BuzzExtauthProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authProviderIcon;

  /**
   * Non-null on every binding, because bind throws before construction if this view is absent.
   */
  @NonNull
  public final TextView authProviderName;

  private BuzzExtauthProviderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authProviderIcon, @NonNull TextView authProviderName) {
    this.rootView = rootView;
    this.authProviderIcon = authProviderIcon;
    this.authProviderName = authProviderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout params.
    // Attaching is left to the caller's flag, so it can be deferred. With attachToParent true, the
    // parent must not be null.
    View root = inflater.inflate(R.layout.buzz_extauth_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthProviderItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.authProviderIcon;
      // The icon is checked before the name. If both are missing, the error reports only
      // authProviderIcon.
      ImageView authProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (authProviderIcon == null) {
        break missingId;
      }

      id = R.id.authProviderName;
      // A view under this id that is not a TextView throws ClassCastException here rather than
      // taking the break.
      TextView authProviderName = ViewBindings.findChildViewById(rootView, id);
      if (authProviderName == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must be a LinearLayout for this cast.
      return new BuzzExtauthProviderItemBinding((LinearLayout) rootView, authProviderIcon,
          authProviderName);
    }
    // id holds the constant of the failed lookup. A missing name yields a resource name ending in
    // id/authProviderName, appended to Native.a's result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
