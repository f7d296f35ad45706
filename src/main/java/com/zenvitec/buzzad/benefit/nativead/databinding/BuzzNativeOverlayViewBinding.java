/*
 * View binding for the overlay container layout, which holds two ViewStubs, one for the banner
 * style and one default. bind fetches both by id and throws with the missing id's name if either
 * is absent.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.goggles.Native;

public final class BuzzNativeOverlayViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * These fields keep the ViewStub objects themselves. Once a stub is inflated, it removes
     * itself from the hierarchy, so the field then points at a detached stub rather than the
     * inflated content.
     */
    public final ViewStub bannerStyleViewStub;

    public final ViewStub defaultViewStub;

    private BuzzNativeOverlayViewBinding(ConstraintLayout rootView, ViewStub bannerStyleViewStub,
            ViewStub defaultViewStub) {
        this.rootView = rootView;
        this.bannerStyleViewStub = bannerStyleViewStub;
        this.defaultViewStub = defaultViewStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuzzNativeOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuzzNativeOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added by hand, so bind receives the layout root. With
        // attachToParent true, a null parent causes a NullPointerException at addView.
        View root = inflater.inflate(R.layout.buzz_native_overlay_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuzzNativeOverlayViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, with bannerStyleViewStub first. A break leaves id on the stub that
        // failed, so if both stubs are missing, only the banner style id is named.
        missingId: {
            id = R.id.bannerStyleViewStub;
            ViewStub bannerStyleViewStub = ViewBindings.findChildViewById(rootView, id);
            if (bannerStyleViewStub == null) {
                break missingId;
            }

            id = R.id.defaultViewStub;
            ViewStub defaultViewStub = ViewBindings.findChildViewById(rootView, id);
            if (defaultViewStub == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is
            // reached only after both stubs were found.
            return new BuzzNativeOverlayViewBinding((ConstraintLayout) rootView, bannerStyleViewStub,
                    defaultViewStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a( "00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87")
                .concat(missingId));
    }
}
