/*
 * Binds the bz_external_auth_login_single_provider_fragment layout, keeping its LinearLayout root
 * and seven children, text views, icon images and a ZenvitecButton, as final fields. Both inflate
 * overloads delegate to bind, which finds each child by id in a fixed order and builds the binding
 * only when all seven exist. A missing child ends the lookup early and raises NullPointerException
 * carrying that id's resource name.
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
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;
import com.goggles.Native;

public final class BzExternalAuthLoginSingleProviderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInstall;

  @NonNull
  public final ImageView authProviderIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ZenvitecButton loginButton;

  @NonNull
  public final ImageView publisherIcon;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields.
   */
  private BzExternalAuthLoginSingleProviderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appInstall, @NonNull ImageView authProviderIcon,
      @NonNull TextView description, @NonNull ZenvitecButton loginButton,
      @NonNull ImageView publisherIcon, @NonNull TextView termsOfService,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appInstall = appInstall;
    this.authProviderIcon = authProviderIcon;
    this.description = description;
    this.loginButton = loginButton;
    this.publisherIcon = publisherIcon;
    this.termsOfService = termsOfService;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthLoginSingleProviderFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthLoginSingleProviderFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the explicit addView below; the inflater itself never attaches,
    // and parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.bz_external_auth_login_single_provider_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthLoginSingleProviderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run appInstall, authProviderIcon, description, loginButton, publisherIcon,
    // termsOfService, title; a break at any step leaves id on that view, so with only
    // publisherIcon and title missing the error names publisherIcon.
    missingId: {
      id = R.id.appInstall;
      TextView appInstall = rootView.findViewById(id);
      if (appInstall == null) {
        break missingId;
      }

      id = R.id.authProviderIcon;
      // Both icons are typed as ImageView, so any ImageView subclass placed under these ids also
      // satisfies the lookup.
      ImageView authProviderIcon = rootView.findViewById(id);
      if (authProviderIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // loginButton must be a ZenvitecButton. A plain Button under this id fails the implicit cast
      // on assignment.
      id = R.id.loginButton;
      ZenvitecButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.publisherIcon;
      ImageView publisherIcon = rootView.findViewById(id);
      if (publisherIcon == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = rootView.findViewById(id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked until here; a root of another type throws
      // ClassCastException even after all children were found.
      return new BzExternalAuthLoginSingleProviderFragmentBinding((LinearLayout) rootView,
          appInstall, authProviderIcon, description, loginButton, publisherIcon, termsOfService,
          title);
    }
    // Only break statements reach this point, so id always refers to a view for which findViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
