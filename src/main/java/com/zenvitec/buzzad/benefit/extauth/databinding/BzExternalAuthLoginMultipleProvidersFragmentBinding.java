/*
 * Binds the bz_external_auth_login_multiple_providers_fragment layout, exposing its LinearLayout
 * root, three TextViews and one RecyclerView as final fields. Both inflate overloads end in bind,
 * which looks up the four children in a fixed order and stops at the first absent one. The
 * constructor is private and bind calls it only once all four are found, so the public fields are
 * never null.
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

import com.zenvitec.buzzad.benefit.extauth.R;
import com.goggles.Native;

public final class BzExternalAuthLoginMultipleProvidersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInstall;

  @NonNull
  public final RecyclerView authProvidersView;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final TextView title;

  private BzExternalAuthLoginMultipleProvidersFragmentBinding(@NonNull LinearLayout rootView,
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
  public static BzExternalAuthLoginMultipleProvidersFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthLoginMultipleProvidersFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_external_auth_login_multiple_providers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthLoginMultipleProvidersFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it names the view that was
    // missing.
    int id;
    // Children are checked in the order appInstall, authProvidersView, termsOfService, title; when
    // several are missing only the first is reported, so with both title and appInstall absent the
    // error names appInstall.
    missingId: {
      id = R.id.appInstall;
      TextView appInstall = rootView.findViewById(id);
      if (appInstall == null) {
        break missingId;
      }

      id = R.id.authProvidersView;
      // The result is cast to RecyclerView on assignment, so a view of another type under this id
      // throws ClassCastException instead of taking the missing path.
      RecyclerView authProvidersView = rootView.findViewById(id);
      if (authProvidersView == null) {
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

      return new BzExternalAuthLoginMultipleProvidersFragmentBinding((LinearLayout) rootView,
          appInstall, authProvidersView, termsOfService, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
