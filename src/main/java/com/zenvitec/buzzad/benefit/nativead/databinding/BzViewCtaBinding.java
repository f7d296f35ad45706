/*
 * Binds the views of the bz_view_cta layout to typed fields, so callers reach the reward image,
 * the padding view, the CTA text and the reward text without doing their own lookups. Both inflate
 * overloads end in bind. bind looks up each child id in turn and either builds the binding or
 * throws on the first id it can't find. The instance holds only these references and never changes
 * after construction.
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

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.media.ParticipatableImageView;
import com.goggles.Native;

public final class BzViewCtaBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of any other type
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ParticipatableImageView imageReward;

    @NonNull
    public final View rewardPadding;

    @NonNull
    public final TextView textCta;

    @NonNull
    public final TextView textReward;

    private BzViewCtaBinding(@NonNull LinearLayout rootView, @NonNull ParticipatableImageView imageReward, @NonNull View rewardPadding, @NonNull TextView textCta, @NonNull TextView textReward) {
        this.rootView = rootView;
        this.imageReward = imageReward;
        this.rewardPadding = rewardPadding;
        this.textCta = textCta;
        this.textReward = textReward;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BzViewCtaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewCtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means the parent only supplies layout params during inflation, and
        // attaching is done by hand below. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.bz_view_cta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzViewCtaBinding bind(@NonNull View rootView) {
        // On the first missing view, break out and report its id.
        int id;
        // Ids are checked in field order, so when several are missing only the first is named; for
        // example, imageReward is reported before textCta.
        missingId: {
            id = R.id.imageReward;
            ParticipatableImageView imageReward = (ParticipatableImageView) rootView.findViewById(id);
            if (imageReward == null) {
                break missingId;
            }

            id = R.id.rewardPadding;
            View rewardPadding = rootView.findViewById(id);
            if (rewardPadding == null) {
                break missingId;
            }

            id = R.id.textCta;
            TextView textCta = (TextView) rootView.findViewById(id);
            if (textCta == null) {
                break missingId;
            }

            id = R.id.textReward;
            TextView textReward = (TextView) rootView.findViewById(id);
            if (textReward == null) {
                break missingId;
            }

            return new BzViewCtaBinding((LinearLayout) rootView, imageReward, rewardPadding,
                    textCta, textReward);
        }
        // The message is the Native.a string joined with the full resource name of the id that was
        // set last before the break.
        throw new NullPointerException(Native.a("00002916a1f4ed528a4e748dc582190e3f1ed050da08f3095261881fc5997e65290f8a55").concat(rootView.getResources().getResourceName(id)));
    }
}
