/*
 * View binding for the call-to-action layout: a LinearLayout root holding a reward image, a
 * padding view, the CTA text and the reward text. bind looks up all four by id in that order. It
 * either returns a binding holding them or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.media.ParticipatableImageView;
import com.goggles.Native;

public final class BuzzNativeViewCtaBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * findChildViewById returns a generic type, and the assignment casts it to
     * ParticipatableImageView. A view with this id but of another class therefore fails with
     * ClassCastException rather than returning null.
     */
    public final ParticipatableImageView imageReward;

    /**
     * Typed as a plain View, so a view of any class with this id is accepted.
     */
    public final View rewardPadding;

    public final TextView textCta;

    public final TextView textReward;

    private BuzzNativeViewCtaBinding(LinearLayout rootView, ParticipatableImageView imageReward,
            View rewardPadding, TextView textCta, TextView textReward) {
        this.rootView = rootView;
        this.imageReward = imageReward;
        this.rewardPadding = rewardPadding;
        this.textCta = textCta;
        this.textReward = textReward;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuzzNativeViewCtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuzzNativeViewCtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added manually, so bind always sees the layout root. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.buzz_native_view_cta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuzzNativeViewCtaBinding bind(@NonNull View rootView) {
        int id;
        // Example: if imageReward and rewardPadding are found but textCta is not, the break leaves
        // id at R.id.textCta, and textReward is never searched.
        missingId: {
            id = R.id.imageReward;
            ParticipatableImageView imageReward = ViewBindings.findChildViewById(rootView, id);
            if (imageReward == null) {
                break missingId;
            }

            id = R.id.rewardPadding;
            View rewardPadding = ViewBindings.findChildViewById(rootView, id);
            if (rewardPadding == null) {
                break missingId;
            }

            id = R.id.textCta;
            TextView textCta = ViewBindings.findChildViewById(rootView, id);
            if (textCta == null) {
                break missingId;
            }

            id = R.id.textReward;
            TextView textReward = ViewBindings.findChildViewById(rootView, id);
            if (textReward == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // four lookups have passed.
            return new BuzzNativeViewCtaBinding((LinearLayout) rootView, imageReward, rewardPadding,
                    textCta, textReward);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a( "00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87")
                .concat(missingId));
    }
}
