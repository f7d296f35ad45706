/*
 * Inflates or binds the bz_external_auth_error_fragment layout and keeps its LinearLayout root and
 * the retryButton child found by id. Both inflate overloads delegate to bind, which looks up the
 * child and throws NullPointerException naming the resource when it is absent.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;
import com.goggles.Native;

public final class BzExternalAuthErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZenvitecButton retryButton;

  /**
   * Private, so every instance comes from bind after retryButton has been found.
   */
  private BzExternalAuthErrorFragmentBinding(@NonNull LinearLayout rootView,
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
  public static BzExternalAuthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bz_external_auth_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthErrorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw below with id
    // still holding the missing view's resource id.
    missingId: {
      id = R.id.retryButton;
      ZenvitecButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      return new BzExternalAuthErrorFragmentBinding((LinearLayout) rootView, retryButton);
    }
    // getResourceName gives the full package:type/entry name of that id, which concat appends to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(missingId));
  }
}
