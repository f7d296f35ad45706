/*
 * Binds a layout whose root is a FrameLayout wrapping one inner FrameLayout, exposed as
 * interstitialBoxContent. The inflate overloads inflate the layout, optionally attach it, and pass
 * the root to bind. bind is the only constructor call, and it throws before constructing when the
 * child is absent, so interstitialBoxContent is never null on a returned binding.
 */
package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.cashblock.library.component.adsvise.R;
import com.goggles.Native;

public final class AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout interstitialBoxContent;

  private AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding(
      @NonNull FrameLayout rootView, @NonNull FrameLayout interstitialBoxContent) {
    this.rootView = rootView;
    this.interstitialBoxContent = interstitialBoxContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent, and bind
    // would then search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_interstitial_box_300x250, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding bind(
      @NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.interstitial_box_content;
      FrameLayout interstitialBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (interstitialBoxContent == null) {
        break missingId;
      }

      // The outer cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new AcbLibraryComponentAdsviseContainerInterstitialBox300x250Binding((FrameLayout) rootView,
          interstitialBoxContent);
    }
    // Only the break reaches this point, so id is the identifier that was not found. For example,
    // a missing interstitial_box_content yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00001da6a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87")
        .concat(missingId));
  }
}
