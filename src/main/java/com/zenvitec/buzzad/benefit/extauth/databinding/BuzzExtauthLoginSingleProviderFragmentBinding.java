/*
 * Binds the buzz_extauth_login_single_provider_fragment layout. It holds a LinearLayout root with
 * seven required children: four TextViews, two ImageViews and a login button. inflate creates the
 * view tree and hands its root to bind. bind checks each child id in declaration order and throws
 * NullPointerException naming the first id it cannot find. Otherwise it returns a binding whose
 * public fields are all non-null.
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

import com.zenvitec.buzzad.benefit.extauth.ZenvitecButton;
import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BuzzExtauthLoginSingleProviderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInstall;

  @NonNull
  public final ImageView authProviderIcon;

  @NonNull
  public final TextView description;

  /**
   * Uses the project's own button type rather than a platform widget, so the layout must declare
   * that same type under loginButton.
   */
  @NonNull
  public final ZenvitecButton loginButton;

  @NonNull
  public final ImageView publisherIcon;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  private BuzzExtauthLoginSingleProviderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appInstall, @NonNull ImageView authProviderIcon,
      @NonNull TextView description, @NonNull ZenvitecButton loginButton,
      @NonNull ImageView publisherIcon, @NonNull TextView termsOfService, @NonNull TextView title) {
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
  public static BuzzExtauthLoginSingleProviderFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthLoginSingleProviderFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the parent only determines layout params for the root. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.buzz_extauth_login_single_provider_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthLoginSingleProviderFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The checks run in a fixed order: appInstall, authProviderIcon, description, loginButton,
      // publisherIcon, termsOfService, title. With both description and title absent, only
      // description is reported.
      id = R.id.appInstall;
      TextView appInstall = ViewBindings.findChildViewById(rootView, id);
      if (appInstall == null) {
        break missingId;
      }

      id = R.id.authProviderIcon;
      // Each typed lookup casts to its variable's type. An id bound to a view of another class
      // fails with ClassCastException before the null test.
      ImageView authProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (authProviderIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // Must be a ZenvitecButton; a view of another type under this id throws ClassCastException.
      ZenvitecButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.publisherIcon;
      ImageView publisherIcon = ViewBindings.findChildViewById(rootView, id);
      if (publisherIcon == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      // Title is checked last, so it is reported only when all six earlier views were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root cast still requires the layout's top-level view to
      // be a LinearLayout.
      return new BuzzExtauthLoginSingleProviderFragmentBinding((LinearLayout) rootView, appInstall,
          authProviderIcon, description, loginButton, publisherIcon, termsOfService, title);
    }
    // At this point id equals the constant assigned just before the failing check. A missing
    // publisherIcon, for example, yields a name ending in id/publisherIcon, added after Native.a's
    // result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
