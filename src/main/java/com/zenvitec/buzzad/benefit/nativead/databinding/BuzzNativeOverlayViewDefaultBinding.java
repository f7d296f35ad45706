/*
 * View binding for the default overlay layout. It resembles the banner style but adds two Space
 * dividers alongside the description text, image and Lottie views. inflate builds the layout, and
 * bind gathers five children by id, reusing the root ConstraintLayout as overlayContentView. bind
 * stops at the first missing child with a NullPointerException naming it.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.airbnb.lottie.LottieAnimationView;
import com.goggles.Native;

public final class BuzzNativeOverlayViewDefaultBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because no child lookup is made for it.
     */
    public final ConstraintLayout overlayContentView;

    /**
     * Space views draw nothing, so their only effect is on layout spacing.
     */
    public final Space overlayDescriptionDivider;

    public final AppCompatTextView overlayDescriptionTextView;

    public final Space overlayImageDivider;

    public final ImageView overlayImageView;

    public final LottieAnimationView overlayLottieView;

    private BuzzNativeOverlayViewDefaultBinding(ConstraintLayout rootView,
            ConstraintLayout overlayContentView, Space overlayDescriptionDivider,
            AppCompatTextView overlayDescriptionTextView, Space overlayImageDivider,
            ImageView overlayImageView, LottieAnimationView overlayLottieView) {
        this.rootView = rootView;
        this.overlayContentView = overlayContentView;
        this.overlayDescriptionDivider = overlayDescriptionDivider;
        this.overlayDescriptionTextView = overlayDescriptionTextView;
        this.overlayImageDivider = overlayImageDivider;
        this.overlayImageView = overlayImageView;
        this.overlayLottieView = overlayLottieView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuzzNativeOverlayViewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuzzNativeOverlayViewDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind gets the layout's own root. When attachToParent
        // is true, parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.buzz_native_overlay_view_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuzzNativeOverlayViewDefaultBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and a break jumps past the return with id still on the
        // failed view. Example: if both description views are found but overlayImageDivider is
        // not, id is R.id.overlayImageDivider at the throw, and the image and Lottie views are
        // never searched.
        missingId: {
            // Casting the root here throws ClassCastException before any lookup if the layout root
            // is not a ConstraintLayout.
            ConstraintLayout overlayContentView = (ConstraintLayout) rootView;

            id = R.id.overlayDescriptionDivider;
            Space overlayDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
            if (overlayDescriptionDivider == null) {
                break missingId;
            }

            id = R.id.overlayDescriptionTextView;
            AppCompatTextView overlayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (overlayDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.overlayImageDivider;
            Space overlayImageDivider = ViewBindings.findChildViewById(rootView, id);
            if (overlayImageDivider == null) {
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

            // Reached only when all five lookups succeeded.
            return new BuzzNativeOverlayViewDefaultBinding((ConstraintLayout) rootView, overlayContentView,
                    overlayDescriptionDivider, overlayDescriptionTextView, overlayImageDivider,
                    overlayImageView, overlayLottieView);
        }
        // The error text is the Native.a prefix joined with the resource name of the first missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a( "00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87")
                .concat(missingId));
    }
}
