/*
 * Binds a layout whose root is itself an AdPopcornSSPNativeAd, so the root and sspNativeAdview are
 * the same object. The inflate overloads pass the inflated root to bind, which null-checks and
 * casts it without looking up any child ids. A layout with any other root class fails at the cast.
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

public final class AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding implements ViewBinding {
  @NonNull
  private final AdPopcornSSPNativeAd rootView;

  @NonNull
  public final AdPopcornSSPNativeAd sspNativeAdview;

  private AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding(
      @NonNull AdPopcornSSPNativeAd rootView, @NonNull AdPopcornSSPNativeAd sspNativeAdview) {
    this.rootView = rootView;
    this.sspNativeAdview = sspNativeAdview;
  }

  @Override
  @NonNull
  public AdPopcornSSPNativeAd getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_interstitial_native_320x480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding bind(
      @NonNull View rootView) {
    if (rootView == null) {
      // A null argument would pass the cast unchanged and produce a binding with null fields, so
      // it is stopped here.
      throw new NullPointerException(Native.a("00001da71d1d104a396ff5276adb5175bbc232d4"));
    }

    // This throws ClassCastException unless the view is an AdPopcornSSPNativeAd.
    AdPopcornSSPNativeAd sspNativeAdview = (AdPopcornSSPNativeAd) rootView;

    // Both arguments are the same reference, because the bound view is the layout root itself.
    return new AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding((AdPopcornSSPNativeAd) rootView,
        sspNativeAdview);
  }
}
