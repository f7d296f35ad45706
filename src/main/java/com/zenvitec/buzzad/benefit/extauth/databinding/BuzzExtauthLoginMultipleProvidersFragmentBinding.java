/*
 * Binds the buzz_extauth_login_multiple_providers_fragment layout. It holds a LinearLayout root
 * with three TextViews and a RecyclerView. Both inflate overloads create the view tree and pass
 * its root to bind. bind looks up the four children in a fixed order, and stops at the first one
 * missing. It either returns a binding holding all five views or throws NullPointerException
 * naming that first missing id. Every public field is therefore non-null on any binding that
 * exists.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BuzzExtauthLoginMultipleProvidersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInstall;

  /**
   * The RecyclerView that lists the providers; its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView authProvidersView;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  private BuzzExtauthLoginMultipleProvidersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appInstall, @NonNull RecyclerView authProvidersView,
      @NonNull TextView termsOfService, @NonNull TextView title) {
    this.rootView = rootView;
    this.appInstall = appInstall;
    this.authProvidersView = authProvidersView;
    this.termsOfService = termsOfService;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzExtauthLoginMultipleProvidersFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzExtauthLoginMultipleProvidersFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params, since attachment is done separately. A
    // request to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.buzz_extauth_login_multiple_providers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzExtauthLoginMultipleProvidersFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, if both termsOfService and title
      // are missing, the error names termsOfService because it is checked first.
      id = R.id.appInstall;
      TextView appInstall = ViewBindings.findChildViewById(rootView, id);
      if (appInstall == null) {
        break missingId;
      }

      id = R.id.authProvidersView;
      // The generic lookup casts to the variable's type. A child with this id that is not a
      // RecyclerView throws ClassCastException instead of breaking out.
      RecyclerView authProvidersView = ViewBindings.findChildViewById(rootView, id);
      if (authProvidersView == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root must be a LinearLayout for
      // this cast.
      return new BuzzExtauthLoginMultipleProvidersFragmentBinding((LinearLayout) rootView,
          appInstall, authProvidersView, termsOfService, title);
    }
    // id holds whichever constant was assigned just before the break. For example, a missing
    // appInstall gives a name ending in id/appInstall, appended to Native.a's result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87") + missingId);
  }
}
