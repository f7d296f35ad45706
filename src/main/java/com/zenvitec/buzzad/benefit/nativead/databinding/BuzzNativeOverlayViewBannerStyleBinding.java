/*
 * View binding for the banner-style overlay layout. inflate builds the layout, and bind collects
 * its typed child views, failing fast if any expected id is absent. The root ConstraintLayout
 * doubles as overlayContentView. The description text, image and Lottie animation views are looked
 * up by id in that order.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.airbnb.lottie.LottieAnimationView;
import com.goggles.Native;

public final class BuzzNativeOverlayViewBannerStyleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind reuses the root rather than searching for a child.
     */
    public final ConstraintLayout overlayContentView;

    public final AppCompatTextView overlayDescriptionTextView;

    public final ImageView overlayImageView;

    public final LottieAnimationView overlayLottieView;

    private BuzzNativeOverlayViewBannerStyleBinding(ConstraintLayout rootView,
            ConstraintLayout overlayContentView, AppCompatTextView overlayDescriptionTextView,
            ImageView overlayImageView, LottieAnimationView overlayLottieView) {
        this.rootView = rootView;
        this.overlayContentView = overlayContentView;
        this.overlayDescriptionTextView = overlayDescriptionTextView;
        this.overlayImageView = overlayImageView;
        this.overlayLottieView = overlayLottieView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuzzNativeOverlayViewBannerStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuzzNativeOverlayViewBannerStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so inflate returns the
        // layout's own root instead of the parent; parent still supplies the layout params. When
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.buzz_native_overlay_view_banner_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuzzNativeOverlayViewBannerStyleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to that view's id,
        // which skips the return. Example: if the text view is found but overlayImageView is not,
        // id holds R.id.overlayImageView at the throw, so the first missing view in lookup order
        // is the one reported.
        missingId: {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout, and this
            // happens before any id lookup.
            ConstraintLayout overlayContentView = (ConstraintLayout) rootView;

            id = R.id.overlayDescriptionTextView;
            AppCompatTextView overlayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (overlayDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.overlayImageView;
            ImageView overlayImageView = ViewBindings.findChildViewById(rootView, id);
            if (overlayImageView == null) {
                break missingId;
            }

            id = R.id.overlayLottieView;
            LottieAnimationView overlayLottieView = ViewBindings.findChildViewById(rootView, id);
            if (overlayLottieView == null) {
                break missingId;
            }

            return new BuzzNativeOverlayViewBannerStyleBinding((ConstraintLayout) rootView, overlayContentView,
                    overlayDescriptionTextView, overlayImageView, overlayLottieView);
        }
        // The message is a prefix returned by Native.a followed by the resource name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a( "00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87")
                .concat(missingId));
    }
}
