/*
 * Binds one bz_external_auth_provider_item layout, a LinearLayout holding an ImageView icon and a
 * TextView name, both exposed as final fields. inflate takes the parent so the root gets its
 * layout params, and leaves attaching to the attachToParent flag. bind finds the two children by
 * id and throws NullPointerException naming whichever is missing first.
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

import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BzExternalAuthProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authProviderIcon;

  @NonNull
  public final TextView authProviderName;

  private BzExternalAuthProviderItemBinding(@NonNull LinearLayout rootView,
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
  public static BzExternalAuthProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_external_auth_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthProviderItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the name; if both are absent the error reports authProviderIcon.
    missingId: {
      id = R.id.authProviderIcon;
      ImageView authProviderIcon = rootView.findViewById(id);
      if (authProviderIcon == null) {
        break missingId;
      }

      id = R.id.authProviderName;
      TextView authProviderName = rootView.findViewById(id);
      if (authProviderName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new BzExternalAuthProviderItemBinding((LinearLayout) rootView, authProviderIcon,
          authProviderName);
    }
    // getResourceName turns the integer id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
