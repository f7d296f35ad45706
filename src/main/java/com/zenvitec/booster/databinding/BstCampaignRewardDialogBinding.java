/*
 * Binds the bst_campaign_reward_dialog layout to typed fields for a close image, a confirm button
 * text, description and title text, and the dialog's root layout. inflate creates the layout and
 * passes its root to bind, which looks up four children in order and returns the binding. If a
 * child is missing, bind throws a NullPointerException naming it. rewardDialogLayout is not looked
 * up; it is the root itself.
 */
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.booster.R;
import com.goggles.Native;

public final class BstCampaignRewardDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView descriptionTextView;

    /**
     * Same object as rootView: bind assigns the root to this field as well.
     */
    @NonNull
    public final ConstraintLayout rewardDialogLayout;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so instances exist only once bind has found every child.
     */
    private BstCampaignRewardDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeImageView, @NonNull TextView confirmButton,
            @NonNull TextView descriptionTextView, @NonNull ConstraintLayout rewardDialogLayout,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.confirmButton = confirmButton;
        this.descriptionTextView = descriptionTextView;
        this.rewardDialogLayout = rewardDialogLayout;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BstCampaignRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone inflation without a parent or attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BstCampaignRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params only, then attaches by hand so bind receives
        // the layout root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.bst_campaign_reward_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BstCampaignRewardDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Suppose closeImageView and confirmButton are found but descriptionTextView is missing:
        // the break leaves id at R.id.descriptionTextView, titleTextView is never checked, and the
        // throw names the description view.
        missingId: {
            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            // Taken from the root, not looked up, so it never sets id and can never be the view
            // reported as missing. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout rewardDialogLayout = (ConstraintLayout) rootView;

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            return new BstCampaignRewardDialogBinding((ConstraintLayout) rootView, closeImageView,
                    confirmButton, descriptionTextView, rewardDialogLayout, titleTextView);
        }
        // Reached only through a break, with id set to the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Native.a("00002399a69c17900e79e78f433f9c508fdb194badf9208ee7d426e0a4935c206c1f7b87").concat(missingId));
    }
}
