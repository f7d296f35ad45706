/*
 * Binds a layout whose root is a FrameLayout holding one ImageView, exposing the image as
 * bannerHouseContent and the frame as the root. Both inflate methods end in bind, and bind is the
 * only place an instance is built, so a returned binding never holds a null child.
 */
package com.zenrovel.cashblock.library.component.adsvise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.cashblock.library.component.adsvise.R;
import com.goggles.Native;

public final class AcbLibraryComponentAdsviseContainerBannerHouseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerHouseContent;

  private AcbLibraryComponentAdsviseContainerBannerHouseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bannerHouseContent) {
    this.rootView = rootView;
    this.bannerHouseContent = bannerHouseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; attaching on the next line keeps root as the inflated layout rather
    // than the parent.
    View root = inflater.inflate(R.layout.acb_library_component_adsvise_container_banner_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbLibraryComponentAdsviseContainerBannerHouseBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner_house_content;
      ImageView bannerHouseContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerHouseContent == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new AcbLibraryComponentAdsviseContainerBannerHouseBinding((FrameLayout) rootView,
          bannerHouseContent);
    }
    // Only the break above reaches this point, so id still holds the identifier whose lookup
    // returned null, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Native.a("00001da6a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87")
        .concat(missingId));
  }
}
