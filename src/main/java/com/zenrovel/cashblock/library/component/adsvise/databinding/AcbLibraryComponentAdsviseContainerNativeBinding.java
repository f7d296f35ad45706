/*
 * Binds a layout whose root is an AdPopcornSSPNativeAd, exposed both as the root and as
 * adsviseNativeContainer. The inflate overloads inflate the layout, optionally attach it, and pass
 * the root to bind, which performs no child lookup. bind only rejects null and casts, so an
 * unexpected root type shows up as a ClassCastException.
 */
package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrovel.cashblock.library.component.adsvise.R;
import com.goggles.Native;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;

public final class AcbLibraryComponentAdsviseContainerNativeBinding implements ViewBinding {
  @NonNull
  private final AdPopcornSSPNativeAd rootView;

  @NonNull
  public final AdPopcornSSPNativeAd adsviseNativeContainer;

  private AcbLibraryComponentAdsviseContainerNativeBinding(@NonNull AdPopcornSSPNativeAd rootView,
      @NonNull AdPopcornSSPNativeAd adsviseNativeContainer) {
    this.rootView = rootView;
    this.adsviseNativeContainer = adsviseNativeContainer;
  }

  @Override
  @NonNull
  public AdPopcornSSPNativeAd getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerNativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerNativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerNativeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Without this check, a null rootView would cast cleanly to null and produce a binding whose
      // fields are null.
      throw new NullPointerException(Native.a("00001da71d1d104a396ff5276adb5175bbc232d4"));
    }

    // Requires the view to be an AdPopcornSSPNativeAd; any other class throws ClassCastException
    // here.
    AdPopcornSSPNativeAd adsviseNativeContainer = (AdPopcornSSPNativeAd) rootView;

    return new AcbLibraryComponentAdsviseContainerNativeBinding((AdPopcornSSPNativeAd) rootView,
        adsviseNativeContainer);
  }
}
